package unnamed;

public final class DebugCheck
  extends kotlin.jvm.internal.Lambda<Boolean>
  implements kotlin.jvm.functions.Function0<Boolean>
{
  public static final DebugCheck INSTANCE = new DebugCheck();

  @Override
  public final Boolean invoke()
  {
    // True only when the build type equals "debug"; any other value gives false.
    return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(BuildInfo.getBuildType(), "debug"));
  }

  public DebugCheck()
  {
    super(0);
  }
}
