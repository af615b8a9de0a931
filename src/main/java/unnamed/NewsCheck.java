package unnamed;

public final class NewsCheck
  extends kotlin.jvm.internal.Lambda<Boolean>
  implements kotlin.jvm.functions.Function0<Boolean>
{
  public static final NewsCheck INSTANCE = new NewsCheck();

  @Override
  public final Boolean invoke()
  {
    // True only when the flavor equals "news"; any other value gives false.
    return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(BuildInfo.getFlavorType(), "news"));
  }

  public NewsCheck()
  {
    super(0);
  }
}
