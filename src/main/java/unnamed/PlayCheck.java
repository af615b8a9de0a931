package unnamed;

public final class PlayCheck
  extends Lambda
  implements Function0<Boolean>
{
  public static final PlayCheck INSTANCE = new PlayCheck();

  @Override
  public final Boolean invoke()
  {
    // True only when the flavor equals "play"; any other value gives false.
    return Boolean.valueOf(Checks.areEqual(BuildInfo.getFlavorType(), "play"));
  }

  public PlayCheck()
  {
    super(0);
  }
}
