/*
 * Initializer behind BuildInfo.regionNameLazy. It reads the String qualified "REGION_NAME" from
 * the root scope of the global Koin application. It uses getOrNull, so a missing definition yields
 * null and only an unstarted Koin throws.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.StringQualifier;

public final class RegionNameLoader
  extends Lambda<String>
  implements Function0<String>
{
  public static final RegionNameLoader INSTANCE = new RegionNameLoader();

  @Override
  public final String invoke()
  {
    KoinApplication app = GlobalContext.INSTANCE.getKoinApplicationOrNull();
    if (app != null)
      return (String)app.getKoin().getScopeRegistry().getRootScope().getOrNull(Reflection.getOrCreateKotlinClass(String.class), new StringQualifier("REGION_NAME"), null);
    // Koin has not been started; the enclosing Lazy will try again on its next access.
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public RegionNameLoader()
  {
    super(0);
  }
}
