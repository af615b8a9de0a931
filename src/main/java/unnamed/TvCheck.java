package unnamed;

public final class TvCheck
  extends kotlin.jvm.internal.Lambda<Boolean>
  implements kotlin.jvm.functions.Function0<Boolean>
{
  public static final TvCheck INSTANCE = new TvCheck();

  @Override
  public final Boolean invoke()
  {
    // True only when the flavor equals "tv"; any other value gives false.
    return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(BuildInfo.getFlavorType(), "tv"));
  }

  public TvCheck()
  {
    super(0);
  }
}
