/*
 * Plain value holders the repository builds for the view models. Topic and PushEmailState are data
 * classes, so they compare by value. The repository relies on this to drop chosen topics from the
 * available ones.
 */
package unnamed

/** The onboarding's options: the saved choice and all there is to choose from. */
class OptionsState(@JvmField val selection: OptionsData, @JvmField val available: SelectableOptions)

/**
 * getState sets empty only when both lists are empty.
 */
class OptionsData(@JvmField val empty: Boolean, @JvmField val locations: List<OnboardingOption>, @JvmField val sections: List<OnboardingOption>)

class SelectableOptions(@JvmField val locations: List<OnboardingOption>, @JvmField val sections: List<OnboardingOption>)

/** The settings screen's data: the My News topics and the switch states. */
class SettingsUpdate(@JvmField val topicSettings: TopicSettings, @JvmField val state: PushEmailState)

/** isFallback: stand-in topics, the view model keeps its lists; a failed read is an error, not a fallback. */
class TopicSettings(@JvmField val isFallback: Boolean, @JvmField val selected: List<Topic>, @JvmField val available: List<Topic>)

class TopicSelection(@JvmField val selected: List<Topic>, @JvmField val available: List<Topic>)

data class Topic(@JvmField val label: String)

/**
 * The repository maps pushEnabled to the breaking-news switch and emailEnabled to the
 * new-play-content switch.
 */
data class PushEmailState(@JvmField val pushEnabled: Boolean, @JvmField val emailEnabled: Boolean)

/** A change of the saved topics. */
object ViewEvent
