/*
 * Plain value types for onboarding: single options, the offered lists, the saved My News choices
 * and the notification toggles.
 */
package unnamed

data class OnboardingOption(val id: String, val name: String)

data class OnboardingOptions(val locations: List<OnboardingOption>, val sections: List<OnboardingOption>)

data class MyNewsSettings(val locations: List<OnboardingOption>, val sections: List<OnboardingOption>, val requireOnboarding: Boolean)

data class NotificationSettings(val breakingNews: Boolean, val newPlayContent: Boolean)
