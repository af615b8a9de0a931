package unnamed

import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageEntity

interface ModulePageApi {

    @zv0
    fun fetchModulePage(
        @km3 path: String
    ): l03<ModulePageEntity>
}
