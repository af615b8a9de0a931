/*
 * Maps a type string to an onboarding type: "myNews" gives MY_NEWS and any other text gives
 * UNKNOWN.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

enum class OnboardingTypeEntity {
    UNKNOWN, MY_NEWS;

    companion object {
        fun unwrap(type: String): OnboardingTypeEntity {
            return when (type) {
                "myNews" -> MY_NEWS
                else -> UNKNOWN
            }
        }
    }
}
