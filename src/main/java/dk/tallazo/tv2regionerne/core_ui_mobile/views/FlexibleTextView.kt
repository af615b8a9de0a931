/*
 * Shrinks the text size one sp at a time until the text fits the view, and runs again after every
 * layout and every setText. fitTextToBounds needs internalTextStyle and a non-zero size. First it
 * shrinks until the longest space-separated word fits the width. Then it keeps shrinking from that
 * size until the whole text, wrapped at the view width, fits the height. minTextSize comes from
 * the first FlexibleTextView styleable attribute, 12sp by default, in px.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import dk.tallazo.tv2regionerne.core_ui_mobile.R
import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView
import timber.log.Timber
import unnamed.TextLayoutParams
import unnamed.TextLayouts
import unnamed.pxToSp
import unnamed.spToPx

/**
 * Automatically scales down so that the text fits within its view bounds.
 */
class FlexibleTextView : BaseTextView {

    /**
     * In px so that it matches what getDimension returns.
     */
    private val defaultTextSize: Float = 12f.spToPx()
    private var minTextSize: Float = 0f
    private var baseTextSize: Float = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        android.R.attr.textViewStyle
    ) {
        // Captured before any fit so that later shrinking does not lower the starting size of the
        // next fit.
        baseTextSize = textSize
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlexibleTextView)

        // On failure the default is used, and the finally block recycles the array either way.
        minTextSize = try {
            typedArray.getDimension(0, defaultTextSize)
        } catch (e: Exception) {
            Timber.e(e)
            defaultTextSize
        } finally {
            typedArray.recycle()
        }
    }

    fun fitTextToBounds() {
        val textStyle = internalTextStyle ?: return

        if (width != 0 && height != 0) {

            // The longest word is the part that cannot wrap. Empty text gives "", and of equal
            // lengths the first word wins.
            val sample = text.split(' ').maxByOrNull { it.length } ?: ""
            // Each fit starts from the style's own size, or the size the view had before any fit.
            var estimatedStyle = textStyle.copy(textSize = textStyle.textSize ?: baseTextSize.pxToSp())

            // The minimum is checked before each decrement. With minTextSize 10sp and a start of
            // 12sp that never fits, the size goes 12, 11, 10 and then 9 before the loop stops.
            while (TextLayouts.measureWidth(
                    text = sample,
                    style = estimatedStyle,
                    paddingTop = paddingTop,
                    paddingBottom = paddingBottom,
                    paddingLeft = paddingLeft,
                    paddingRight = paddingRight
                ) > width &&
                estimatedStyle.textSize!! >= minTextSize.pxToSp()) {
                estimatedStyle = estimatedStyle.copy(textSize = estimatedStyle.textSize!! - 1)

            }

            // The height pass continues from the size found by the width pass, so the text only
            // gets smaller than that.
            // Measurement is serialized on TextLayouts, presumably because it uses shared state.
            while (synchronized(TextLayouts::class.java) {
                    // Int.MAX_VALUE lines means the whole wrapped text is measured, not a
                    // truncated block.
                    TextLayouts.measureTextHeight(
                        text = text,
                        params = TextLayoutParams.StyleParams(estimatedStyle, Int.MAX_VALUE, false),
                        width = width,
                        paddingTop = paddingTop,
                        paddingBottom = paddingBottom,
                        paddingLeft = paddingLeft,
                        paddingRight = paddingRight
                    )
                } > height &&
                estimatedStyle.textSize!! >= minTextSize.pxToSp()) {
                estimatedStyle = estimatedStyle.copy(textSize = estimatedStyle.textSize!! - 1)
            }

            // The style size is in sp, and the one-argument TextView.setTextSize takes sp.
            setTextSize(estimatedStyle.textSize!!)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds may have changed, so the text is fitted again at each layout.
        fitTextToBounds()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        fitTextToBounds()
    }
}
