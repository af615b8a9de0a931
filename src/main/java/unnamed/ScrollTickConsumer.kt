/*
 * An RxJava 2 Consumer for a periodic stream: each tick scrolls the list forward by one item and
 * wraps back to a start position once the last item is fully shown.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer

/** One auto-scroll tick: smooth-scrolls to the item after the first shown one, or back to [initialPosition] at the end. */
class ScrollTickConsumer(private val recyclerView: RecyclerView, private val initialPosition: Int) : Consumer<Long> {
    override fun accept(tick: Long) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val next = layoutManager.findFirstVisibleItemPosition() + 1
        val atEnd = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
        // With 5 items and item 2 shown first, the target is 3, unless item 4 is fully visible, in
        // which case it is initialPosition.
        recyclerView.smoothScrollToPosition(if (!atEnd && next < layoutManager.itemCount) next else initialPosition)
    }
}
