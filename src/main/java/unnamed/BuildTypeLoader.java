/*
 * Initializer behind BuildInfo.buildTypeLazy. It looks up the String definition qualified
 * "BUILD_TYPE" in the root scope of the global Koin application. It calls get rather than
 * getOrNull, so a missing definition fails instead of returning null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.StringQualifier;

public final class BuildTypeLoader
  extends Lambda<String>
  implements Function0<String>
{
  public static final BuildTypeLoader INSTANCE = new BuildTypeLoader();

  @Override
  public final String invoke()
  {
    KoinApplication app = GlobalContext.INSTANCE.getKoinApplicationOrNull();
    if (app != null)
      return (String)app.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(String.class), new StringQualifier("BUILD_TYPE"), null);
    // Reached when no KoinApplication is registered, for example when BuildInfo is read before
    // Koin is started.
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public BuildTypeLoader()
  {
    super(0);
  }
}
