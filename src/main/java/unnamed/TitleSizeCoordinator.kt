/*
 * Keeps attached tab titles at one text size by listening to each of them and shrinking the larger
 * ones to any size one reports.
 */
package unnamed

import android.util.TypedValue
import dk.tallazo.tv2regionerne.core_ui_mobile.views.SizeAwareTextView

/**
 * Gives the tab titles attached to it one text size: the smallest any of them has taken.
 */
class TitleSizeCoordinator : SizeAwareTextView.OnTextSizeChangedListener {
    private val titles = mutableSetOf<SizeAwareTextView>()

    fun attach(title: SizeAwareTextView) {
        titles += title
        title.onTextSizeChangedListener = this
    }

    fun detach(title: SizeAwareTextView) {
        titles -= title
        title.onTextSizeChangedListener = null
    }

    override fun titleSizeChanged(view: SizeAwareTextView, textSize: Int) {
        // Sizes are in pixels, and titles at or below the reported size are left alone. For
        // example, titles of 40 and 36 px with a report of 32 both go to 32.
        titles.filter { it.textSize > textSize }.forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat()) }
    }
}
