/*
 * A text view that, after each layout, calls a listener whenever its text size differs from the
 * last one seen, passing the new size in whole pixels.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.content.Context
import android.util.AttributeSet
import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView

class SizeAwareTextView(context: Context, attrs: AttributeSet?) : BaseTextView(context, attrs, android.R.attr.textViewStyle) {

    var onTextSizeChangedListener: OnTextSizeChangedListener? = null
    /**
     * Starts at the initial size, so no call happens until the size actually changes.
     */
    private var lastTextSize: Float = textSize

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (lastTextSize != textSize) {

            lastTextSize = textSize
            onTextSizeChangedListener?.apply {

                // The size is truncated by toInt, e.g. 15.7 becomes 15. The new size is recorded
                // even when no listener is set.
                titleSizeChanged(this@SizeAwareTextView, lastTextSize.toInt())
            }
        }
    }

    interface OnTextSizeChangedListener {
        fun titleSizeChanged(view: SizeAwareTextView, textSize: Int)
    }
}
