/*
 * Resolves text styles by type and measures text in them. getStyle tries systemStyles, then a
 * local table, and finally falls back to the CTA_SECONDARY style, so it always returns a style.
 * measureWidth builds a Paint from a style's typeface and its size converted from sp to pixels.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import dk.tallazo.tv2regionerne.core_ui_mobile.textStyle.systemStyles
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType

/** A text style: typeface, colours on the light and dark theme, size in sp, alignment, line spacing. */
data class TextStyle(
    val typeface: Typeface?,
    val lightColor: Int?,
    val darkColor: Int?,
    val textSize: Float?,
    val alignment: Int?,
    val lineSpacing: Int?,
)

/** The app's text styles by type: the system styles (SystemStyles.kt), then these. */
object TextStyleProvider {
    /**
     * Colours are ARGB: opaque black on light and opaque white on dark. Alignment is unset and
     * line spacing is 0.
     */
    private val styles = mapOf(
        TextStyleType.HEADER_0 to TextStyle(Typeface.create("sans-serif", Typeface.BOLD), 0xFF000000.toInt(), 0xFFFFFFFF.toInt(), 32f, null, 0),
        TextStyleType.CTA_SECONDARY to TextStyle(Typeface.create("sans-serif-medium", Typeface.NORMAL), 0xFF000000.toInt(), 0xFFFFFFFF.toInt(), 15f, null, 0),
    )

    @JvmStatic
    fun getStyle(type: TextStyleType): TextStyle = systemStyles[type] ?: styles[type] ?: styles.getValue(TextStyleType.CTA_SECONDARY)
}

/** Text measured as a style draws it. */
object TextMeasurer {
    @JvmStatic
    fun measureWidth(text: String, style: TextStyle): Float = Paint().apply {
        typeface = style.typeface
        // A style without a size measures at 0 px and gives width 0. For example, 15 sp at density
        // 2 and font scale 1 is 30 px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.textSize ?: 0f, ResourceColors.context().resources.displayMetrics)
    }.measureText(text)
}
