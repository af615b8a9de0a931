package unnamed;

public final class PlayCheck
  extends kotlin.jvm.internal.Lambda<Boolean>
  implements kotlin.jvm.functions.Function0<Boolean>
{
  public static final PlayCheck INSTANCE = new PlayCheck();

  @Override
  public final Boolean invoke()
  {
    // True only when the flavor equals "play"; any other value gives false.
    return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(BuildInfo.getFlavorType(), "play"));
  }

  public PlayCheck()
  {
    super(0);
  }
}
