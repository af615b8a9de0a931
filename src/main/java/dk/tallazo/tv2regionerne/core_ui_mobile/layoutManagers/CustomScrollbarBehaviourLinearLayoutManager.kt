/*
 * Estimates the vertical scrollbar offset and range for a linear list from item heights cached as
 * items are laid out and scrolled. onLayoutChildren records the height of every child after each
 * layout. computeVerticalScrollOffset records the first child's height, then sums the cached
 * heights above it. computeVerticalScrollRange sums every cached height, so both values grow only
 * as items are seen.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.layoutManagers

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

open class CustomScrollbarBehaviourLinearLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int,
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    // Heights of the laid out items by adapter position, used to compute scroll offset and range.
    private val itemHeights = mutableMapOf<Int, Int>()

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        // The first child is the topmost laid out item, which may be partly scrolled off the top.
        val firstChildAlongTheLinearScrollDirection = getChildAt(0) ?: return 0
        val firstChildViewAdapterPosition = getPosition(firstChildAlongTheLinearScrollDirection)

        // Recording the first child here updates the cache during scrolling as well as during
        // layout.
        itemHeights[firstChildViewAdapterPosition] = firstChildAlongTheLinearScrollDirection.height

        val firstVisibleItemPos = findLastVisibleItemPosition()
        // When the list's last item is visible, the offset is reported as Int.MAX_VALUE, which
        // draws the scrollbar thumb at the bottom.
        if (firstVisibleItemPos == state.itemCount - 1) {
            return Int.MAX_VALUE
        }

        // A child scrolled partly past the top has a negative y, so negating it gives the hidden
        // part; y = -40 adds 40.
        val current = -firstChildAlongTheLinearScrollDirection.y.toInt()
        // Positions never cached count as 0. With heights 100 and 120 cached for positions 0 and
        // 1, and the first child at 2 with y = -30, the offset is 30 + 220 = 250.
        val prev = (0 until firstChildViewAdapterPosition).sumOf { i ->
            itemHeights[i] ?: 0
        }

        return current + prev
    }

    /**
     * Only cached heights count, so the range is 0 before any layout and grows as new items
     * appear.
     */
    override fun computeVerticalScrollRange(state: RecyclerView.State): Int =
        itemHeights.values.sum()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // A failure during layout is logged instead of thrown, and the heights are not updated for
        // that pass.
        runCatching {
            super.onLayoutChildren(recycler, state)

            (0 until childCount).forEach { index ->
                val view = getChildAt(index) ?: return@forEach
                itemHeights[getPosition(view)] = view.height
            }
        }.onFailure {
            Timber.e(it)
        }
    }
}
