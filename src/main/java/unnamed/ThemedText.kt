package unnamed

import android.graphics.drawable.Drawable
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/**
 * Convenience class that can be used to create 2 versions of a given string, where the representation
 * depends on whether you want to display it in "Light" or "Dark" mode.
 */
class ThemedText(val lightText: CharSequence, val darkText: CharSequence) {

    /**
     * DEFERRED resolves the variant at call time from the current dark-mode setting, so the same
     * instance can follow later theme switches.
     */
    fun textFor(theme: Theme) = when (theme) {
        Theme.LIGHT -> lightText
        Theme.DARK -> darkText
        Theme.DEFERRED -> if (ThemeColors.isDarkTheme()) darkText else lightText
    }

    companion object {
        /**
         * Builds both variants up front with the same text and drawable; only line and icon colors
         * differ, and a media tag's colors override the default icon colors.
         */
        fun create(
            mainText: String,
            secondaryText: String?,
            drawableEnd: Drawable? = null,
            themedMedia: ThemedColors? = null
        ) = ThemedText(
            lightText = mainText.toTextWithIcon(
                secondaryText,
                drawableEnd,
                lineColor = ThemeColors.lightLineColor(),
                iconColor = themedMedia?.light ?: ThemeColors.lightIconColor
            ),
            darkText = mainText.toTextWithIcon(
                secondaryText,
                drawableEnd,
                lineColor = ThemeColors.darkLineColor(),
                iconColor = themedMedia?.dark ?: ThemeColors.darkIconColor
            )
        )
    }
}
