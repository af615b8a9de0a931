/*
 * Building blocks for module view models: the layout, grid span and height each module reports, a
 * ticker line formatted for display, an adapter with a fixed item count, the regular app typeface,
 * and a measure of how tall a text will be.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Style
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleBody
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import java.time.format.DateTimeFormatter

/** A module drawn by its own view model: its layout, the grid columns it spans and its height. */
abstract class ModuleViewModel(val style: Style) {
    abstract fun layoutRes(): Int
    abstract fun spanSize(): SpanSize
    abstract fun height(): Int
}

/** How many columns of the module grid a module spans. */
sealed class SpanSize

class FixedSpanSize(val columns: Int) : SpanSize()

/** A range of pixels, from [start] to [end]. */
data class PixelRange(val start: Int, val end: Int)

/** One ticker line: its title and its time (HH:mm). */
class TickerItemViewModel(val item: ModuleBody.Ticker.TickerItem, val style: Style) {
    val title: String = item.title
    /**
     * HH:mm is a 24-hour clock with leading zeros, so a quarter past two in the afternoon shows as
     * 14:15.
     */
    val time: String = item.date.format(DateTimeFormatter.ofPattern("HH:mm"))
}

/** A binding adapter whose item count is fixed when it is made. */
class ItemAdapter<T>(private val count: Int) : BindingRecyclerViewAdapter<T>() {
    /**
     * The RecyclerView sees exactly count items, whatever list the adapter is given.
     */
    override fun getItemCount(): Int = count
}

/** The ticker's decoration colour. */
val ThemeColors.ticker: MediaTagModel get() = ThemeColors.ACCENT_COLOR

/** The app's typefaces. */
class AppFonts(val regular: Typeface?)

fun appFonts() = AppFonts(TextStyleProvider.getStyle(TextStyleType.DEFAULT_REGULAR).typeface)

/** The height in pixels of [text] at [textSize] sp in [typeface], laid out over the screen width. */
fun measureTextHeight(text: CharSequence, textSize: Float, typeface: Typeface?): Int {
    val paint = TextPaint().apply {
        this.typeface = typeface
        // The conversion from sp to pixels uses the app's display metrics: at 2 pixels per sp, 16
        // sp is 32 px.
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, ResourceColors.context().resources.displayMetrics)
    }
    /**
     * The text is laid out over the whole screen width, kept at least 1 px so the builder never
     * gets a zero width.
     */
    val width = Resources.getSystem().displayMetrics.widthPixels.coerceAtLeast(1)
    return StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build().height
}
