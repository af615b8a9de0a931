/*
 * Static helper, callable from Java as a plain static method, that reads the last visible adapter
 * position from a RecyclerView's linear or grid layout manager.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewExtensions {
    /** The adapter position of the last item shown, or -1 with no linear layout manager. */
    @JvmStatic
    fun find(recyclerView: RecyclerView): Int =
        (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
}
