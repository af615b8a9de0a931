/*
 * Builds plain colour placeholders from two colours held in ResourceColors.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import org.koin.core.component.KoinComponent

/** The built-in media placeholders (plain colours) and the placeholder colours of MediaView. */
object StateDrawable : KoinComponent {
    /**
     * A getter, so the colours are read again on every access and each placeholder call builds a
     * new ColorDrawable.
     */
    val defaultColors: ThemedColors
        get() = ThemedColors(ResourceColors.color(2131100386), ResourceColors.color(2131100374))

    fun lightPlaceholder(): Drawable = ColorDrawable(defaultColors.light)

    fun darkPlaceholder(): Drawable = ColorDrawable(defaultColors.dark)
}
