/*
 * Holds the lists of location and section onboarding options in serialisable form; the secondary
 * constructor maps each domain option to an entity, keeping list order.
 */
package dk.tallazo.tv2regionerne.feature_settings.data.dtos

import com.squareup.moshi.JsonClass
import unnamed.OnboardingOptions

@JsonClass(generateAdapter = true)
data class MyNewsOnboardingOptionsEntity(
    val locations: List<MyNewsOnboardingOptionEntity>,
    val sections: List<MyNewsOnboardingOptionEntity>,
) {

    constructor(options: OnboardingOptions) : this(
        locations = options.locations.map(::MyNewsOnboardingOptionEntity),
        sections = options.sections.map(::MyNewsOnboardingOptionEntity)
    )
}
