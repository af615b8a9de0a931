package unnamed

import dk.tallazo.tv2regionerne.shared_entities.domain.modules.Module

/**
 * The state of one module on a module page, as IModulePageComponent.observeModule emits it.
 */
data class ModuleInfo(val module: Module)
