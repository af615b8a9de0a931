/*
 * Lists onboarding kinds, with UNKNOWN beside the one concrete MY_NEWS.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.modules

enum class OnboardingType {
    UNKNOWN, MY_NEWS
}
