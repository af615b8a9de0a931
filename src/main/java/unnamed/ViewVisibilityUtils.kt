/*
 * Static helpers for data binding that set click listeners, visibility and colours on views.
 * Colour pairs go through colorInt, which picks the dark string for Theme.DARK and the light one
 * otherwise. The background binders change nothing when colorInt yields null.
 */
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
        // False gives GONE, so the view also gives up its layout space.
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
        // A null colour, or a string parseColor rejects, gives null instead of an exception; a
        // null theme counts as light.
        runCatching { android.graphics.Color.parseColor(if (theme == Theme.DARK) it.dark else it.light) }.getOrNull()
    }

    /** A text takes the colour as its text colour, another view as its background. */
    @JvmStatic
    fun applyColor(view: View, color: Int) =
        if (view is android.widget.TextView) view.setTextColor(color) else view.setBackgroundColor(color)

    /** A text's icons take the colour as their tint, another view's background does. */
    @JvmStatic
    fun applySecondaryColor(view: View, color: Int) =
        if (view is android.widget.TextView) androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color))
        else view.backgroundTintList = ColorStateList.valueOf(color)

    /** Rounds the media's corners by the style's radius in pixels; 0 keeps them square. */
    @JvmStatic
    fun applyMediaStyle(view: View, cornerRadius: Int) {
        // The outline provider is always installed, but clipping applies only for a positive
        // radius. The rectangle is read from the view's current size each time the outline is
        // requested.
        view.clipToOutline = cornerRadius > 0
        view.outlineProvider = object : android.view.ViewOutlineProvider() {
            override fun getOutline(view: View, outline: android.graphics.Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
        }
    }

    /** The frame's background is the state's drawable for the theme. */
    @JvmStatic
    fun applyFrameTheme(view: View, theme: Theme?, state: MediaAccessState?) {
        // A null state clears the background, and any theme other than DARK, null included, takes
        // the light drawable.
        view.background = if (theme == Theme.DARK) state?.dark else state?.light
    }
}
