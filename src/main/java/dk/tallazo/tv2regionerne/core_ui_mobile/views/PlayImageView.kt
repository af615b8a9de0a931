/*
 * A themed play icon whose padding, size and rounded background come from one of two fixed styles.
 * Small is 24dp square with 4dp corners, and Large is 30dp square with 5dp corners. The corners
 * become 0 where supportsCornerRadius() is false. setStyle applies a Style's padding, layout size
 * and corner radius to the view, and setImageTheme tints the icon through applyIconTheme with the
 * default colors.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Dimensions
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Size
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import unnamed.ThemeColors
import unnamed.ThemeableImageView
import unnamed.applyIconTheme
import unnamed.dpToPx
import unnamed.dpToPxInt
import unnamed.setLayoutHeight
import unnamed.setLayoutWidth
import unnamed.supportsCornerRadius

class PlayImageView : ThemeableImageView {

    sealed class Style(
        val size: Size,
        val dimensions: Dimensions,
        val cornerRadius: Float
    ) {
        /**
         * dp values are converted to px when each instance is built, so DEFAULT holds the pixel
         * values from its first access.
         */
        class Small : Style(
            size = Size(
                width = 24.dpToPxInt(),
                height = 24.dpToPxInt()
            ),
            dimensions = Dimensions(
                top = 6.dpToPxInt(),
                bottom = 6.dpToPxInt(),
                start = 8.dpToPxInt(),
                end = 6.dpToPxInt()
            ),
            cornerRadius = if (supportsCornerRadius()) 4F.dpToPx() else 0F
        ) {
            companion object {
                val DEFAULT = Small()
            }
        }

        class Large : Style(
            size = Size(
                width = 30.dpToPxInt(),
                height = 30.dpToPxInt()
            ),
            dimensions = Dimensions(
                top = 8.dpToPxInt(),
                bottom = 8.dpToPxInt(),
                start = 10.dpToPxInt(),
                end = 8.dpToPxInt()
            ),
            cornerRadius = if (supportsCornerRadius()) 5F.dpToPx() else 0F
        ) {
            companion object {
                val DEFAULT = Large()
            }
        }
    }

    /**
     * Kept as a field so that setStyle can change the radius of the drawable already installed as
     * the background.
     */
    private val backgroundDrawable = GradientDrawable()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setImageResource(2131231254)
        scaleType = ImageView.ScaleType.FIT_CENTER
        background = backgroundDrawable
    }

    fun setImageTheme(theme: Theme) {
        applyIconTheme(theme, ThemeColors.DEFAULT)
    }

    fun setStyle(style: Style) {
        with(style.dimensions) {
            // Relative padding swaps start and end in right-to-left layouts.
            setPaddingRelative(start, top, end, bottom)
        }
        setLayoutWidth(style.size.width)
        setLayoutHeight(style.size.height)
        backgroundDrawable.cornerRadius = style.cornerRadius
    }
}
