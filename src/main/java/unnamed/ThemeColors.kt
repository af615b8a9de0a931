package unnamed

import android.graphics.Color

/** Colours by the screen theme. */
object ThemeColors {
    /** The onboarding header's title and icon colours, before and once the content scrolls under it. */
    @JvmField
    val TITLE_COLOR = Color.TRANSPARENT

    @JvmField
    val ICON_COLOR = Color.BLACK

    @JvmStatic
    fun getActiveTitleColor() = Color.BLACK

    @JvmStatic
    fun getActiveIconColor() = Color.BLACK
}
