package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.core_ui_mobile.views.CarouselRecyclerView
import dk.tallazo.tv2regionerne.feature_modules.R

/** The binding adapters the module bindings call, and the adapter that draws a list of modules. */
object ModuleBindingAdapters {
    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun bindClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
        view.isClickable = listener != null
    }

    @JvmStatic
    fun bindItems(view: RecyclerView, items: List<ModuleItemViewModel>?, orientation: Int) {
        if (view.layoutManager == null) view.layoutManager = LinearLayoutManager(view.context, orientation, false)
        val adapter = view.adapter as? ModuleAdapter ?: ModuleAdapter().also { view.adapter = it }
        adapter.items = items.orEmpty()
    }

    @JvmStatic
    fun bindAutoScroll(view: CarouselRecyclerView, scrollIntervalMillis: Long?) {
        if (scrollIntervalMillis != null && scrollIntervalMillis > 0) view.scrollingIntervalMs = scrollIntervalMillis
        view.autoScrolling = scrollIntervalMillis != null && scrollIntervalMillis > 0
    }

    /** The list's one decoration: the one set before is taken off. */
    @JvmStatic
    fun bindDecoration(view: RecyclerView, decoration: RecyclerView.ItemDecoration?) {
        while (view.itemDecorationCount > 0) view.removeItemDecorationAt(0)
        decoration?.let { view.addItemDecoration(it) }
    }

    @JvmStatic
    fun bindColors(root: View, text: TextView, backgroundColor: Int?, textColor: Int?) {
        backgroundColor?.let { root.setBackgroundColor(it) }
        textColor?.let { text.setTextColor(it) }
    }

    /** Makes the binding the feature_modules DataBinderMapperImpl names for [layoutId]. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int): ViewDataBinding {
        val inflater = LayoutInflater.from(parent.context)
        if (layoutId == R.layout.highlight_shared) {
            val container = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            inflater.inflate(layoutId, container, true)
            return HighlightSharedBindingImpl(null, Array(container.childCount) { container.getChildAt(it) })
        }
        val view = inflater.inflate(layoutId, parent, false)
        return when (layoutId) {
            R.layout.app_link -> AppLinkBindingImpl(null, view)
            R.layout.banner -> BannerBindingImpl(null, view)
            R.layout.bubble_item -> BubbleItemBindingImpl(null, view)
            R.layout.bubbles -> BubblesBindingImpl(null, view)
            R.layout.carousel -> CarouselBindingImpl(null, view)
            R.layout.carousel_item -> CarouselItemBindingImpl(null, view)
            R.layout.default_header -> DefaultHeaderBindingImpl(null, view)
            R.layout.hero -> HeroBindingImpl(null, view)
            R.layout.horizontal_list -> HorizontalListBindingImpl(null, view)
            R.layout.horizontal_media_grid -> HorizontalMediaGridBindingImpl(null, view)
            R.layout.horizontal_media_grid_item -> HorizontalMediaGridItemBindingImpl(null, view)
            R.layout.loading_cell -> LoadingCellBindingImpl(null, view)
            R.layout.mini_overview -> MiniOverviewBindingImpl(null, view)
            R.layout.my_news_onboarding -> MyNewsOnboardingBindingImpl(null, view)
            R.layout.news_list_item -> NewsListItemBindingImpl(null, view)
            R.layout.section_item -> SectionItemBindingImpl(null, view)
            R.layout.sections -> SectionsBindingImpl(null, view)
            R.layout.theme_list -> ThemeListBindingImpl(null, view)
            R.layout.theme_list_item -> ThemeListItemBindingImpl(null, view)
            R.layout.ticker -> TickerBindingImpl(null, view)
            R.layout.ticker_item -> TickerItemBindingImpl(null, view)
            R.layout.vertical_media_grid_item -> VerticalMediaGridItemBindingImpl(null, view)
            R.layout.vertical_media_grid_row -> VerticalMediaGridRowBindingImpl(null, view)
            R.layout.vertical_sections_grid_row -> VerticalSectionsGridRowBindingImpl(null, view)
            R.layout.video_clip -> VideoClipBindingImpl(null, view)
            R.layout.web_doc -> WebDocBindingImpl(null, view)
            else -> WebDocsBindingImpl(null, view)
        }
    }
}

/** Draws [ModuleItemViewModel]s, each through the binding of its layout (BR.viewModel = 5). */
class ModuleAdapter : RecyclerView.Adapter<ModuleAdapter.Holder>() {
    var items: List<ModuleItemViewModel> = emptyList()
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    /** A multi-root binding (highlight_shared) sits in the container it was inflated into. */
    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root.parent as? View ?: binding.root)

    override fun getItemViewType(position: Int) = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ModuleBindingAdapters.inflate(parent, viewType))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(5, items[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size
}
