/*
 * Holds the required string type read from an onboarding JSON object.
 */
package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingEntity(
    val type: String
)
