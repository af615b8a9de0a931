/*
 * Singleton predicate cached in BuildInfo.releaseLazy: true only when the Koin-supplied build type
 * equals "release".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleaseCheck
  extends Lambda<Boolean>
  implements Function0<Boolean>
{
  public static final ReleaseCheck INSTANCE = new ReleaseCheck();

  @Override
  public final Boolean invoke()
  {
    // areEqual handles null, so a null build type simply yields false.
    return Boolean.valueOf(Intrinsics.areEqual(BuildInfo.getBuildType(), "release"));
  }

  public ReleaseCheck()
  {
    super(0);
  }
}
