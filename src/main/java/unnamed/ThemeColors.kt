/*
 * Colour choices by screen theme. The theme comes from ThemeHolder's observable field and counts
 * as light while unset. colorFor picks from a MediaTagModel pair: the alpha value on light and
 * baseline on any dark theme. Other helpers build black and white pairs for text and background
 * defaults. color parses a light or dark string and falls back to the theme's background default,
 * and accessDrawable picks a state's light or dark drawable the same way.
 */
package unnamed

import android.graphics.Color
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/** Colours by the screen theme. */
object ThemeColors {
    /** The cast manager of a screen that casts (MediaView asks its context); the colours keep none. */
    fun castManager(): CastManager? = null

    /** The default text colour and the default background colour. */
    const val DEFAULT_COLOR = Color.BLACK

    /**
     * Default text and background swap roles on dark, as the pairs built from them below show.
     */
    const val DEFAULT_BACKGROUND = Color.WHITE

    /**
     * The first value serves the light theme and the second the dark one, as colorFor reads them.
     */
    @JvmField
    val ACCENT_COLOR = MediaTagModel(0xFFE30613.toInt(), 0xFFFF3B47.toInt())

    /** Text and icon colours: [DEFAULT] (also the selected tab's [PRIMARY]); a primary button's fill. */
    @JvmField
    val DEFAULT = MediaTagModel(DEFAULT_COLOR, DEFAULT_BACKGROUND)

    /**
     * PRIMARY is the very same object as DEFAULT: black on light, white on dark.
     */
    @JvmField
    val PRIMARY = DEFAULT

    /**
     * This property is the accent pair, distinct from the defaultColor(theme) function below.
     */
    @JvmField
    val defaultColor = ACCENT_COLOR

    /**
     * Uses the current screen theme. For example, DEFAULT gives black while the theme is light or
     * unset.
     */
    @JvmStatic
    fun toArgb(color: MediaTagModel): Int = colorFor(currentTheme(), color)

    /**
     * Always equal to defaultTheme; there is no separate override.
     */
    @JvmStatic
    fun currentTheme(): Theme = defaultTheme()

    /** The screen theme now; light until one is set. */
    @JvmStatic
    fun defaultTheme(): Theme = ThemeHolder.readOnlyScreenTheme.get() ?: Theme.LIGHT

    /**
     * Every theme other than DARK, DEFERRED included, takes the pair's alpha value.
     */
    @JvmStatic
    fun colorFor(theme: Theme, color: MediaTagModel): Int = if (theme == Theme.DARK) color.baseline else color.alpha

    /** The default text colour of a theme. */
    @JvmStatic
    fun themeColor(theme: Theme): Int = colorFor(theme, MediaTagModel(defaultLight(), defaultDark()))

    /**
     * The light and dark default text colours, which themeColor pairs together.
     */
    @JvmStatic
    fun defaultLight(): Int = Color.BLACK

    @JvmStatic
    fun defaultDark(): Int = Color.WHITE

    /** The text colour of the screen theme now. */
    @JvmStatic
    fun textColor(): Int = colorFor(defaultTheme(), MediaTagModel(Color.BLACK, Color.WHITE))

    /** The onboarding header's title and icon colours, before and once the content scrolls under it. */
    @JvmField
    val TITLE_COLOR = Color.TRANSPARENT

    /**
     * The icon is black here and stays black once content scrolls under it, while the title goes
     * from transparent to black.
     */
    @JvmField
    val ICON_COLOR = Color.BLACK

    /**
     * Black regardless of theme.
     */
    @JvmStatic
    fun getActiveTitleColor() = Color.BLACK

    @JvmStatic
    fun getActiveIconColor() = Color.BLACK

    /**
     * Black and white tints, which ThemedParts uses as the light and dark icon colours.
     */
    const val defaultTintPrimary = Color.BLACK
    const val defaultTintSecondary = Color.WHITE

    /**
     * An unset theme counts as not dark.
     */
    @JvmStatic
    fun isDarkTheme() = ThemeHolder.readOnlyScreenTheme.get() == Theme.DARK

    /** The default background colour of a theme (of the screen theme now for none): white on light, black on dark. */
    @JvmStatic
    fun defaultColor(theme: Theme?): Int = colorFor(theme ?: defaultTheme(), MediaTagModel(DEFAULT_BACKGROUND, DEFAULT_COLOR))

    /** A light/dark colour pair's colour on a theme; the theme's default colour if it is not a colour. */
    @JvmStatic
    fun color(theme: Theme?, color: dk.tallazo.tv2regionerne.shared_entities.domain.misc.Color): Int =
        ColorParser.toColorInt(if (theme == Theme.DARK) color.dark else color.light) ?: defaultColor(theme)

    /** The drawable of a media access state on a theme. */
    @JvmStatic
    fun accessDrawable(theme: Theme?, state: MediaAccessState): android.graphics.drawable.Drawable? =
        if (theme == Theme.DARK) state.dark else state.light

}

/** Text styles by the screen theme. */
object ThemeStyles {
    /**
     * Picks white only for DARK; DEFERRED and every other theme give black.
     */
    @JvmStatic
    fun textColor(theme: Theme) = if (theme == Theme.DARK) Color.WHITE else Color.BLACK
}

/** A colour of a "#RRGGBB" text, null if it is none. */
object ColorParser {
    /**
     * Color.parseColor throws on a malformed string, and runCatching turns that into null, as with
     * a null input.
     */
    @JvmStatic
    fun toColorInt(color: String?): Int? = color?.let { runCatching { Color.parseColor(it) }.getOrNull() }
}
