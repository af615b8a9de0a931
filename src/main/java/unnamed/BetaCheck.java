/*
 * Singleton predicate that BuildInfo runs once through betaLazy: it reports whether the
 * Koin-supplied build type equals "beta".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BetaCheck
  extends Lambda<Boolean>
  implements Function0<Boolean>
{
  public static final BetaCheck INSTANCE = new BetaCheck();

  @Override
  public final Boolean invoke()
  {
    // Reading the build type here also initialises buildTypeLazy if nothing has read it yet.
    return Boolean.valueOf(Intrinsics.areEqual(BuildInfo.getBuildType(), "beta"));
  }

  public BetaCheck()
  {
    super(0);
  }
}
