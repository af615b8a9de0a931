/*
 * Connects RecyclerViews to the article table and the player list. Table cells go into the cell
 * layout, the first visible row is looked up, one scroll listener is kept, and a saved position is
 * restored. Both scroll lookups work only when the layout manager is a LinearLayoutManager and do
 * nothing otherwise.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.feature_article.R
import me.tatarka.bindingcollectionadapter2.OnItemBind

/** The cells of a table row, each in layout article_content_table_cell as variable 6 (viewModel). */
object RowItemBinding {
    @JvmField
    val BINDING = OnItemBind<TableContentItem.TableCellItem> { itemBinding, _, _ -> itemBinding.set(6, R.layout.article_content_table_cell) }
}

object ViewFinder {
    /** The first visible position of a list laid out by a LinearLayoutManager, else NO_POSITION. */
    @JvmStatic
    fun firstVisiblePosition(view: RecyclerView): Int =
        (view.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
}

/** Binding adapters of the player page's list (MediaPlayerBindingImpl). */
object RecyclerBindings {
    /** The list's one scroll listener: a new one replaces the one set before. */
    @JvmStatic
    fun setScrollListener(view: RecyclerView, listener: RecyclerView.OnScrollListener?) {
        // Clearing first means setting the same listener again never leaves two copies attached.
        view.clearOnScrollListeners()
        listener?.let { view.addOnScrollListener(it) }
    }

    /** Scrolls the list to the position given with its offset (position to offset in pixels). */
    @JvmStatic
    fun applyPositionMap(view: RecyclerView, positions: Map<Int, Int>?) {
        // Only the map's first entry counts. A null or empty map returns before scrolling. For
        // example, {3 to 120} puts item 3 120 px from the list's start edge.
        val (position, offset) = positions?.entries?.firstOrNull() ?: return
        (view.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset)
    }
}
