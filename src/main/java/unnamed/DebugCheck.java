/*
 * Singleton predicate cached by BuildInfo.debugLazy: true only when the Koin-supplied build type
 * equals "debug".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DebugCheck
  extends Lambda<Boolean>
  implements Function0<Boolean>
{
  public static final DebugCheck INSTANCE = new DebugCheck();

  @Override
  public final Boolean invoke()
  {
    // Depends on getBuildType, so reading it first initialises buildTypeLazy.
    return Boolean.valueOf(Intrinsics.areEqual(BuildInfo.getBuildType(), "debug"));
  }

  public DebugCheck()
  {
    super(0);
  }
}
