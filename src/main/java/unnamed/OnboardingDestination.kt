package unnamed

import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment

/** The My News onboarding sheet, started at [flow]. */
class OnboardingDestination(@JvmField val flow: MyNewsOnboardingDialogFragment.FlowState?) : Destination
