/*
 * Exposes the app's Koin module, built by AppModuleDefinition.
 */
package unnamed;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModule {

   public static final Module appModule = ModuleKt.module(false, AppModuleDefinition.INSTANCE);
}
