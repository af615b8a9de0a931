package unnamed

/** A colour for the light and for the dark theme. */
data class ThemedColors(val light: Int, val dark: Int)
