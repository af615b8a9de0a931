/*
 * Persists a single onboarding option as a Moshi-serialisable id and name pair, converting to and
 * from the domain OnboardingOption field by field.
 */
package dk.tallazo.tv2regionerne.feature_settings.data.dtos

import com.squareup.moshi.JsonClass
import unnamed.OnboardingOption

@JsonClass(generateAdapter = true)
data class MyNewsOnboardingOptionEntity(
    val id: String,
    val name: String,
) {

    constructor(option: OnboardingOption) : this(
        id = option.id,
        name = option.name
    )

    fun toOption(): OnboardingOption = OnboardingOption(
        id = id,
        name = name
    )
}
