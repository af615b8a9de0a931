/*
 * Initializer behind BuildInfo.flavorTypeLazy. It fetches the String qualified "FLAVOR_TYPE" from
 * the root scope of the global Koin application, and the news, play and tv checks compare against
 * it. Because it uses get, a missing definition fails rather than returning null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.StringQualifier;

public final class FlavorTypeLoader
  extends Lambda<String>
  implements Function0<String>
{
  public static final FlavorTypeLoader INSTANCE = new FlavorTypeLoader();

  @Override
  public final String invoke()
  {
    KoinApplication app = GlobalContext.INSTANCE.getKoinApplicationOrNull();
    if (app != null)
      return (String)app.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(String.class), new StringQualifier("FLAVOR_TYPE"), null);
    // Thrown when no Koin application has been registered globally.
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public FlavorTypeLoader()
  {
    super(0);
  }
}
