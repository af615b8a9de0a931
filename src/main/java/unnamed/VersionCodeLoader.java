/*
 * Initializer behind BuildInfo.versionCodeLazy. It reads the Integer qualified "VERSION_CODE" from
 * the root scope of the global Koin application. Because it uses getOrNull, a missing definition
 * yields null instead of failing, and callers must allow for that.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.StringQualifier;

public final class VersionCodeLoader
  extends Lambda<Integer>
  implements Function0<Integer>
{
  public static final VersionCodeLoader INSTANCE = new VersionCodeLoader();

  @Override
  public final Integer invoke()
  {
    KoinApplication app = GlobalContext.INSTANCE.getKoinApplicationOrNull();
    if (app != null)
      return (Integer)app.getKoin().getScopeRegistry().getRootScope().getOrNull(Reflection.getOrCreateKotlinClass(Integer.class), new StringQualifier("VERSION_CODE"), null);
    // Thrown when no Koin application is registered; the Lazy tries again on its next access.
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public VersionCodeLoader()
  {
    super(0);
  }
}
