/*
 * Pairs one default onboarding option with one alternative option.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment.Options.AlternativeOptions as SecondaryOption
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment.Options.DefaultOptions as PrimaryOption

class OptionsPair(val primary: PrimaryOption, val secondary: SecondaryOption)
