package unnamed

import android.graphics.Color
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/** Colours by the screen theme. */
object ThemeColors {
    const val defaultTintPrimary = Color.BLACK
    const val defaultTintSecondary = Color.WHITE

    @JvmStatic
    fun isDarkTheme() = ThemeHolder.readOnlyScreenTheme.get() == Theme.DARK

    @JvmStatic
    fun colorFor(theme: Theme, tint: MediaTagModel) = if (theme == Theme.DARK) tint.baseline else tint.alpha
}

/** Text styles by the screen theme. */
object ThemeStyles {
    @JvmStatic
    fun textColor(theme: Theme) = if (theme == Theme.DARK) Color.WHITE else Color.BLACK
}
