/*
 * Singleton predicate cached in BuildInfo.tvLazy: true when the Koin-supplied flavor type equals
 * "tv".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvCheck
  extends Lambda<Boolean>
  implements Function0<Boolean>
{
  public static final TvCheck INSTANCE = new TvCheck();

  @Override
  public final Boolean invoke()
  {
    // Reading the flavor here initialises flavorTypeLazy if needed.
    return Boolean.valueOf(Intrinsics.areEqual(BuildInfo.getFlavorType(), "tv"));
  }

  public TvCheck()
  {
    super(0);
  }
}
