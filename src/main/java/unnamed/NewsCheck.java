/*
 * Singleton predicate cached in BuildInfo.newsLazy: true when the Koin-supplied flavor type equals
 * "news".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewsCheck
  extends Lambda<Boolean>
  implements Function0<Boolean>
{
  public static final NewsCheck INSTANCE = new NewsCheck();

  @Override
  public final Boolean invoke()
  {
    // Reading the flavor here initialises flavorTypeLazy if needed.
    return Boolean.valueOf(Intrinsics.areEqual(BuildInfo.getFlavorType(), "news"));
  }

  public NewsCheck()
  {
    super(0);
  }
}
