package unnamed;

public final class ReleaseCheck
  extends kotlin.jvm.internal.Lambda<Boolean>
  implements kotlin.jvm.functions.Function0<Boolean>
{
  public static final ReleaseCheck INSTANCE = new ReleaseCheck();

  @Override
  public final Boolean invoke()
  {
    // True only when the build type equals "release"; any other value gives false.
    return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(BuildInfo.getBuildType(), "release"));
  }

  public ReleaseCheck()
  {
    super(0);
  }
}
