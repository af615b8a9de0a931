/*
 * Holds a decoded module page response and maps it to the ModulePage domain model, substituting
 * defaults for optional parts.
 */
package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.modules.SectionListEntity
import com.squareup.moshi.JsonClass
import dk.tallazo.tv2regionerne.feature_module_page.domain.entities.ModulePage
import dk.tallazo.tv2regionerne.shared_entities.data.dto.modules.OnboardingTypeEntity
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.Onboarding
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.OnboardingType
import unnamed.ModulePageBanner

@JsonClass(generateAdapter = true)
internal data class ModulePageEntity(
    val header: ModulePageHeaderEntity,
    val banner: ModulePageBannerEntity?,
    val sectionList: SectionListEntity,
    val onboarding: OnboardingEntity?,
    val autoUpdateContent: Boolean?,
) {
    /**
     * A missing banner becomes ModulePageBanner.Empty and a missing autoUpdateContent becomes
     * false. Onboarding stays null when absent; otherwise its type is converted by matching the
     * constant name of the unwrapped entity type in OnboardingType.
     */
    fun toDomain() = ModulePage(
        header.toDomain(),
        banner?.toDomain() ?: ModulePageBanner.Empty,
        sectionList.unwrap(),
        onboarding?.let { Onboarding(OnboardingType.valueOf(OnboardingTypeEntity.unwrap(it.type).name)) },
        autoUpdateContent ?: false,
    )
}
