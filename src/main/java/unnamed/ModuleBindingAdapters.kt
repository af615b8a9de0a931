/*
 * Binding adapters shared by the module layouts' bindings, plus a RecyclerView adapter that draws
 * ModuleItemViewModels. Each item's layoutId is also its view type, so ModuleAdapter inflates rows
 * through inflate() and gives each binding its item as the view model. The binding then calls the
 * adapters here for texts, clicks, colours, nested lists and auto-scroll. A nested list keeps one
 * ModuleAdapter per RecyclerView through bindItems.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.core_ui_mobile.BR
import dk.tallazo.tv2regionerne.core_ui_mobile.views.CarouselRecyclerView
import dk.tallazo.tv2regionerne.feature_modules.R

/** The binding adapters the module bindings call, and the adapter that draws a list of modules. */
object ModuleBindingAdapters {
    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) {
        view.text = text
        // Null and empty text both hide the view, so a layout needs no separate visibility rule
        // for an optional text.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun bindClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
        // This runs after the listener is set because a null listener leaves clickability as it
        // was, and this line makes a view without a click stop taking touches.
        view.isClickable = listener != null
    }

    /** A button with a text of its own (info, play, see more), shown only where it has a click. */
    @JvmStatic
    fun bindButton(view: View, listener: View.OnClickListener?) {
        bindClick(view, listener)
        view.visibility = if (listener == null) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun bindItems(view: RecyclerView, items: List<ModuleItemViewModel>?, orientation: Int) {
        // The layout manager is made only on the first call, so a later orientation is ignored for
        // this view.
        if (view.layoutManager == null) view.layoutManager = LinearLayoutManager(view.context, orientation, false)
        // Reusing the adapter keeps the list's views and scroll position across rebinds, and a
        // null list shows as empty.
        val adapter = view.adapter as? ModuleAdapter ?: ModuleAdapter().also { view.adapter = it }
        adapter.items = items.orEmpty()
    }

    @JvmStatic
    fun bindAutoScroll(view: CarouselRecyclerView, scrollIntervalMillis: Long?) {
        if (scrollIntervalMillis != null && scrollIntervalMillis > 0) view.scrollingIntervalMs = scrollIntervalMillis
        // Auto-scroll runs only for a positive interval. With 3000, the interval becomes 3000 ms
        // and scrolling turns on. Null, 0 or a negative value turn it off and keep the earlier
        // interval.
        view.autoScrolling = scrollIntervalMillis != null && scrollIntervalMillis > 0
    }

    /** The list's one decoration: the one set before is taken off. */
    @JvmStatic
    fun bindDecoration(view: RecyclerView, decoration: RecyclerView.ItemDecoration?) {
        // Every decoration is removed first so that rebinding never stacks them, and a null
        // decoration leaves the list with none.
        while (view.itemDecorationCount > 0) view.removeItemDecorationAt(0)
        decoration?.let { view.addItemDecoration(it) }
    }

    @JvmStatic
    fun bindColors(root: View, text: TextView, backgroundColor: Int?, textColor: Int?) {
        backgroundColor?.let { root.setBackgroundColor(it) }
        textColor?.let { text.setTextColor(it) }
    }

    /**
     * Inflates [layoutId] through DataBindingUtil, whose feature_modules DataBinderMapperImpl makes its binding;
     * highlight_shared has two roots, so it is inflated into a container of its own.
     */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int): ViewDataBinding {
        val inflater = LayoutInflater.from(parent.context)
        if (layoutId == R.layout.highlight_shared) {
            val container = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return DataBindingUtil.inflate(inflater, layoutId, container, true)
        }
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }
}

/** Draws [ModuleItemViewModel]s, each through the binding of its layout (as BR.viewModel). */
class ModuleAdapter : RecyclerView.Adapter<ModuleAdapter.Holder>() {
    var items: List<ModuleItemViewModel> = emptyList()
        set(value) {
            // Assigning an equal list does nothing. Any other list redraws every row, since no
            // per-item diff is made.
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    /** A multi-root binding (highlight_shared) sits in the container it was inflated into. */
    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root.parent as? View ?: binding.root)

    /**
     * The layout id is the view type, so onCreateViewHolder receives it and rows are reused only
     * between items of the same layout.
     */
    override fun getItemViewType(position: Int) = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ModuleBindingAdapters.inflate(parent, viewType))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(BR.viewModel, items[position])
        // This runs the binding now, so the row has its content before it is measured rather than
        // on the next frame.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size
}
