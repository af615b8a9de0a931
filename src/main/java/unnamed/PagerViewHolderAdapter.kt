/*
 * A RecyclerView adapter for a pager that binds each item into a new ViewDataBinding through one
 * variable id.
 */
package unnamed

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A pager adapter drawing each item through a binding ([variableId] takes the item); for endless
 * auto-scrolling a copy of the first item can be put after the last.
 */
class PagerViewHolderAdapter<T>(
    items: List<T>,
    private val createBinding: (ViewGroup) -> ViewDataBinding,
    private val variableId: Int,
) : RecyclerView.Adapter<PagerViewHolderAdapter.Holder>() {
    /**
     * Copied into a mutable list so the extra item can be appended without touching the caller's
     * list.
     */
    private val items = items.toMutableList()

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun insertExtraItemForInfiniteScrolling() {
        // An empty list has no first item, so nothing is added. Each call appends another copy:
        // [A, B] becomes [A, B, A].
        if (items.isEmpty()) return
        items.add(items.first())
        notifyItemInserted(items.lastIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(createBinding(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(variableId, items[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size
}
