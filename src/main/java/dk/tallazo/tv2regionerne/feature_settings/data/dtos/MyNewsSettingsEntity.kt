/*
 * Stores location and section option lists plus the requireOnboarding flag in serialisable form.
 * It can be built from MyNewsSettings and turned back into one with toSettings. Both directions
 * map the lists element by element through MyNewsOnboardingOptionEntity, so order and duplicates
 * carry over.
 */
package dk.tallazo.tv2regionerne.feature_settings.data.dtos

import com.squareup.moshi.JsonClass
import unnamed.MyNewsSettings

@JsonClass(generateAdapter = true)
data class MyNewsSettingsEntity(
    val locations: List<MyNewsOnboardingOptionEntity>,
    val sections: List<MyNewsOnboardingOptionEntity>,
    val requireOnboarding: Boolean
) {

    constructor(settings: MyNewsSettings) : this(
        locations = settings.locations.map(::MyNewsOnboardingOptionEntity),
        sections = settings.sections.map(::MyNewsOnboardingOptionEntity),
        requireOnboarding = settings.requireOnboarding
    )

    fun toSettings(): MyNewsSettings = MyNewsSettings(
        locations = locations.map(MyNewsOnboardingOptionEntity::toOption),
        sections = sections.map(MyNewsOnboardingOptionEntity::toOption),
        requireOnboarding = requireOnboarding
    )
}
