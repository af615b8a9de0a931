/*
 * A LinearLayoutManager that runs its own pass after each normal layout in which the structure
 * changed or the item count differs from the last count seen. That pass walks every position and
 * records a decorated height and width for each item. Attached children give their current size;
 * other positions are fetched from the recycler, measured and scrapped again.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TotalSizeAwareLinearLayoutManager(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private var lastItemCount: Int = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)

        // lastItemCount keeps the walk from repeating on layouts where neither the structure nor
        // the count changed.
        if (state.didStructureChange() || state.itemCount != lastItemCount) {
            lastItemCount = state.itemCount

            val itemCount = state.itemCount
            val sizes: MutableList<Size> = mutableListOf()
            for (i in 0 until itemCount) {
                val view = getChildAt(i)

                val size: Size = if (view != null) {
                    val viewHeight = view.height
                    val viewWidth = view.width
                    Size(viewHeight, viewWidth)
                }

                else {
                    // Measure items that are not laid out yet
                    val itemView = recycler.getViewForPosition(i)

                    // A view must be attached before measureChild can measure it.
                    // detachAndScrapView then hands it back to the recycler, so it is not left
                    // among the children.
                    addView(itemView, -1)
                    measureChild(itemView, 0, 0)

                    val viewHeight = getDecoratedMeasuredHeight(itemView)
                    val viewWidth = getDecoratedMeasuredWidth(itemView)

                    detachAndScrapView(itemView, recycler)

                    Size(
                            height = viewHeight,
                            width = viewWidth
                    )
                }

                sizes.add(size)
            }
        }
    }

    data class Size(var height: Int, var width: Int)
}
