/*
 * Small UI helpers. Colour and dimension lookups go through ResourceColors, and sp/px conversions
 * use the display metrics of its context. There are also layout size setters, theme colour lookups
 * that ThemeColors answers, and image height from an aspect ratio.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import kotlin.math.roundToInt

/** The app's colour of a colour resource id. */
fun resolveColor(id: Int): Int = ResourceColors.color(id)

/** A text style's line spacing: [dp] density-independent pixels, in pixels. */
fun spacing(dp: Int): Int = dp.dp

val Int.resColor: Int get() = ResourceColors.color(this)

val Int.dimenPx: Int get() = ResourceColors.dimenPx(this)

fun Int.dpToPxInt(): Int = dp

/**
 * Uses the display metrics of ResourceColors' context, so the result follows the user's font
 * scale.
 */
fun Float.spToPx(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, ResourceColors.context().resources.displayMetrics)

/**
 * For example, a scaledDensity of 3.0 turns 48 px into 16 sp.
 */
fun Float.pxToSp(): Float = this / ResourceColors.context().resources.displayMetrics.scaledDensity

/** Rounded corners are drawn from Lollipop on. */
fun supportsCornerRadius(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

fun View.setLayoutWidth(width: Int) {
    // Assigning the params back makes the view lay out again; changing the field alone would not.
    // A view without layout params is left unchanged.
    layoutParams?.let { layoutParams = it.apply { this.width = width } }
}

fun View.setLayoutHeight(height: Int) {
    // Same as setLayoutWidth: reassigning triggers layout, and null params mean no change.
    layoutParams?.let { layoutParams = it.apply { this.height = height } }
}

/** The colour of a light/dark pair on this theme. */
fun Theme.colorOf(colors: MediaTagModel): Int = ThemeColors.colorFor(this, colors)

/** The colour of icons and texts drawn on this theme's background. */
fun Theme.contentColor(): Int = ThemeColors.themeColor(this)

/** Image frames of an aspect ratio. */
object ImageSizes {
    @JvmStatic
    fun heightForAspect(width: Int, aspectRatio: Float): Int = (width / aspectRatio).roundToInt()

    @JvmStatic
    fun hasRoundedCornerApi(): Boolean = supportsCornerRadius()
}


/** How a text is laid out when it is measured. */
sealed class TextLayoutParams {
    class StyleParams(val style: TextStyle, val maxLines: Int, val ellipsize: Boolean) : TextLayoutParams()
}

/** An image view the app tints by theme (applyIconTheme). */
open class ThemeableImageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatImageView(context, attrs, defStyleAttr)
