package unnamed

import android.content.res.ColorStateList
import android.view.View
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Color
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/** Binding adapters for visibility, clicks and the theme's colour of a light/dark [Color]. */
object ViewVisibilityUtils {
    @JvmStatic
    fun bindOnClick(view: View, listener: View.OnClickListener?) = view.setOnClickListener(listener)

    @JvmStatic
    fun bindVisibility(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun bindBackgroundTintColor(view: View, theme: Theme?, color: Color?) {
        colorInt(theme, color)?.let { view.backgroundTintList = ColorStateList.valueOf(it) }
    }

    @JvmStatic
    fun bindBackgroundColorValue(view: View, theme: Theme?, color: Color?) {
        colorInt(theme, color)?.let { view.setBackgroundColor(it) }
    }

    /** Tints the view's background with the theme's colour of the pair. */
    @JvmStatic
    fun applyTheme(view: View, theme: Theme, color: MediaTagModel) {
        view.backgroundTintList = ColorStateList.valueOf(ThemeColors.colorFor(theme, color))
    }

    @JvmStatic
    fun colorInt(theme: Theme?, color: Color?): Int? = color?.let {
        runCatching { android.graphics.Color.parseColor(if (theme == Theme.DARK) it.dark else it.light) }.getOrNull()
    }
}
