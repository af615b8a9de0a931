package dk.tallazo.tv2regionerne.core_ui_mobile;

/** The data binding variable ids of core_ui_mobile, as its DataBinderMapperImpl names them. */
public class BR {
  public static final int _all = 0;

  public static final int background = 1;

  public static final int contentView = 2;

  public static final int props = 3;

  public static final int theme = 4;

  public static final int viewModel = 5;
}
