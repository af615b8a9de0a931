/*
 * Binding adapters that set a TextView's text and its text colour, either from a theme and a
 * colour or from a light/dark pair.
 */
package unnamed

import android.widget.TextView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Color
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/** Text, text colour and theme colour of a TextView, as the bindings set them. */
object TextViewBindings {
    @JvmStatic
    fun bindTextColor(view: TextView, theme: Theme?, color: Color?) {
        // If colorInt returns null, the current text colour stays.
        ViewVisibilityUtils.colorInt(theme, color)?.let { view.setTextColor(it) }
    }

    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) {
        view.text = text
    }

    /** The text colour of [theme], or of [color] on it. */
    @JvmStatic
    fun bindTheme(view: TextView, theme: Theme?, color: MediaTagModel?) {
        // With no theme nothing changes. With a pair, colorFor picks its light or dark value;
        // otherwise themeColor gives black on light and white on dark.
        theme?.let { view.setTextColor(if (color != null) ThemeColors.colorFor(it, color) else ThemeColors.themeColor(it)) }
    }
}
