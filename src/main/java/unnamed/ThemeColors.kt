package unnamed

import android.graphics.Color
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/** A tint pair: the primary colour on a light screen, the secondary on a dark one. */
data class MediaTagModel(val primaryColor: Int, val secondaryColor: Int)

/** Colours by the screen theme. */
object ThemeColors {
    const val defaultTintPrimary = Color.BLACK
    const val defaultTintSecondary = Color.WHITE

    @JvmStatic
    fun isDarkTheme() = ThemeHolder.readOnlyScreenTheme.get() == Theme.DARK

    @JvmStatic
    fun colorFor(theme: Theme, tint: MediaTagModel) = if (theme == Theme.DARK) tint.secondaryColor else tint.primaryColor
}

/** Text styles by the screen theme. */
object ThemeStyles {
    @JvmStatic
    fun textColor(theme: Theme) = if (theme == Theme.DARK) Color.WHITE else Color.BLACK
}
