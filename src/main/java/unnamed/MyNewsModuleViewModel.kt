/*
 * Holds what the My News onboarding card binds to: the module's data, its style, the screen it
 * sits on, and an observable visibility. The visibility starts true, and setting it false hides
 * the card.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository.AnalyticsEvent.MyNewsOnboardingStarted.MyNewsOnboardingScreen
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Style
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleBody

/** The My News onboarding card: its texts and button, shown while [isVisible]; [screen] is where it sits. */
class MyNewsModuleViewModel(
    @JvmField val moduleData: ModuleBody.MyNewsOnboarding,
    @JvmField val style: Style,
    @JvmField val screen: MyNewsOnboardingScreen
) {
    @JvmField
    val isVisible = ObservableBoolean(true)
}
