package unnamed

/** The My News onboarding sheet, started at [flow] (a MyNewsOnboardingDialogFragment.FlowState). */
class OnboardingDestination(@JvmField val flow: Any?) : Destination
