package unnamed

/**
 * Pairs one primary option with one secondary option.
 */
class OptionsPair(val primary: PrimaryOption, val secondary: SecondaryOption)
