/*
 * Singleton predicate cached in BuildInfo.playLazy: true when the Koin-supplied flavor type equals
 * "play".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayCheck
  extends Lambda<Boolean>
  implements Function0<Boolean>
{
  public static final PlayCheck INSTANCE = new PlayCheck();

  @Override
  public final Boolean invoke()
  {
    // Reading the flavor here initialises flavorTypeLazy if needed.
    return Boolean.valueOf(Intrinsics.areEqual(BuildInfo.getFlavorType(), "play"));
  }

  public PlayCheck()
  {
    super(0);
  }
}
