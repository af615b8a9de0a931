package unnamed;

public final class DebugCheck
  extends Lambda
  implements Function0<Boolean>
{
  public static final DebugCheck INSTANCE = new DebugCheck();

  @Override
  public final Boolean invoke()
  {
    // True only when the build type equals "debug"; any other value gives false.
    return Boolean.valueOf(Checks.areEqual(BuildInfo.getBuildType(), "debug"));
  }

  public DebugCheck()
  {
    super(0);
  }
}
