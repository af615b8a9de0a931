package unnamed;

public final class BetaCheck
  extends kotlin.jvm.internal.Lambda<Boolean>
  implements kotlin.jvm.functions.Function0<Boolean>
{
  public static final BetaCheck INSTANCE = new BetaCheck();

  @Override
  public final Boolean invoke()
  {
    // True only when the build type equals "beta"; any other value gives false.
    return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(BuildInfo.getBuildType(), "beta"));
  }

  public BetaCheck()
  {
    super(0);
  }
}
