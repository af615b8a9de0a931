package unnamed;

public final class BetaCheck
  extends Lambda
  implements Function0<Boolean>
{
  public static final BetaCheck INSTANCE = new BetaCheck();

  @Override
  public final Boolean invoke()
  {
    // True only when the build type equals "beta"; any other value gives false.
    return Boolean.valueOf(Checks.areEqual(BuildInfo.getBuildType(), "beta"));
  }

  public BetaCheck()
  {
    super(0);
  }
}
