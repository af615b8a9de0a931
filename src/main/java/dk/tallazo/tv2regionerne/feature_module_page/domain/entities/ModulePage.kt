package dk.tallazo.tv2regionerne.feature_module_page.domain.entities

import dk.tallazo.tv2regionerne.shared_entities.domain.modules.Onboarding
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.SectionList
import unnamed.ModulePageBanner

/** A module page as the app shows it: header, banner, sections (with the next page's url), onboarding. */
data class ModulePage(
    val header: ModulePageHeader,
    val banner: ModulePageBanner,
    val sectionList: SectionList,
    val onboarding: Onboarding?,
    val autoUpdateContent: Boolean,
)
