/*
 * Shows one TV details page in tv_details_page and keeps it in step with its view model.
 * onCreateView sets up the header binder, the video list with its tab adapter and the tab bar,
 * then defines bindPage, which re-reads every view model value and writes every view. Each
 * observable field, the tab title list and the two LiveData call bindPage on any change. The page
 * is then drawn once and loading starts from the "page_path" argument. onDestroyView removes the
 * recorded callbacks and unbinds the header, and subclasses choose the qualified view model and
 * its analytics events.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dk.tallazo.tv2regionerne.core_ui_mobile.base.BaseFragment
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.core_ui_mobile.views.ExpandingTextView
import dk.tallazo.tv2regionerne.core_ui_shared.views.ProgressBarView
import dk.tallazo.tv2regionerne.core_ui_shared.views.SecondaryActionButton
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository.AnalyticsEvent
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * The TV details page of the path in the argument "page_path": header with its image, title or logo, theme
 * colour, descriptions, play with resume progress, share; the tabs of videos; suggested content;
 * the error with Retry.
 */
abstract class TvDetailsPageFragment : BaseFragment<TvDetailsPageViewModel>() {

    abstract override fun getViewModel(): TvDetailsPageViewModel

    /**
     * Bound to the header views in onCreateView and unbound in onDestroyView, once per view.
     */
    private val headerBinder = CollapsingHeaderBinder(lightTitle = false)
    /**
     * Each field is kept with the callback added to it, so onDestroyView can remove exactly these.
     * If they stayed, the fields would keep calling bindPage on a destroyed view.
     */
    private val callbacks = mutableListOf<Pair<Observable, Observable.OnPropertyChangedCallback>>()
    /**
     * The title list and its callback, or null while there is no view.
     */
    private var listCallback: Pair<ObservableList<String>, ObservableList.OnListChangedCallback<ObservableList<String>>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.tv_details_page, container, false)
        val viewModel = getViewModel()
        headerBinder.bind(TvDetailsHeaderViews(root))

        val tabAdapter = viewModel.createTabAdapter()
        root.findViewById<RecyclerView>(R.id.videos)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = tabAdapter
        }
        // A tabLayoutId of 0 means none was given, so the layout's own tab bar is used. The !!
        // throws if the id isn't found in root.
        val tabLayout = root.findViewById<TabLayout>(viewModel.tabLayoutId.get().takeIf { it != 0 } ?: R.id.tv_details_tab_layout)!!
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // getOrNull submits null for a position past tabItems instead of throwing.
            override fun onTabSelected(tab: TabLayout.Tab) = tabAdapter.submit(viewModel.tabItems.getOrNull(tab.position))
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        val suggested = root.findViewById<RecyclerView>(R.id.suggested_content)!!.apply {
            layoutManager = LinearLayoutManager(context)
        }

        // Redraws the whole page from the view model on every call. Views are looked up and
        // listeners set anew each time, so repeated calls only replace what was set before.
        fun bindPage() {
            val content = root.findViewById<View>(R.id.content)!!
            val error = root.findViewById<View>(R.id.error_view)!!
            val state = viewModel.state.get()
            // On error the content is INVISIBLE, keeping its space, while the error view shows.
            // Otherwise the error view is GONE.
            content.visibility = if (state == State.ERROR) View.INVISIBLE else View.VISIBLE
            error.visibility = if (state == State.ERROR) View.VISIBLE else View.GONE
            // errorInfo is read at click time, so Retry runs the latest retry action. With no
            // error info or no action, the tap does nothing.
            root.findViewById<Button>(R.id.retry_button)!!.setOnClickListener { viewModel.errorInfo.get()?.retryAction?.invoke() }

            val logo = viewModel.logoUrl.value
            // A logo URL hides the plain title and shows the logo view, and without one the title
            // text shows.
            root.findViewById<ImageView>(R.id.title_logo)!!.visibility = if (logo == null) View.GONE else View.VISIBLE
            root.findViewById<TextView>(R.id.title)!!.apply {
                text = viewModel.title.get()
                visibility = if (logo == null) View.VISIBLE else View.GONE
            }
            root.findViewById<TextView>(R.id.description)!!.apply {
                text = viewModel.description.get()
                visibility = if (viewModel.hasDescription.get()) View.VISIBLE else View.GONE
            }
            root.findViewById<ExpandingTextView>(R.id.expandable_text)!!.props = viewModel.expandableText.get()
            // A null backgroundColor falls back to the theme's default colour.
            root.setBackgroundColor(viewModel.backgroundColor.value ?: ThemeColors.defaultColor(viewModel.theme))
            root.findViewById<SecondaryActionButton>(R.id.play_button)!!.apply {
                visibility = if (viewModel.actionVisible.get()) View.VISIBLE else View.GONE
                isEnabled = viewModel.actionEnabled.get()
                setOnClickListener(viewModel.primaryClickListener.get())
                // The outline shows how much of the video is watched.
                progress = viewModel.resumeProgress.get()
                setButtonTheme(viewModel.theme)
            }
            root.findViewById<View>(R.id.share_button)!!.setOnClickListener(viewModel.secondaryClickListener.get())
            // The loader gets the header image view wrapped in a HeaderImageContext, which a
            // loader such as TvDetailsPageActions.loadImage casts back to reach the view. With no
            // loader, no image is loaded.
            viewModel.imageLoader.get()?.invoke(HeaderImageContext(root.findViewById(R.id.header_image_view)!!))
            root.findViewById<ProgressBarView>(R.id.resume_progress)!!.apply {
                progress = viewModel.resumeProgress.get()
                // The bar shows only for progress above 0; at 0 it is GONE.
                visibility = if (viewModel.resumeProgress.get() > 0f) View.VISIBLE else View.GONE
            }

            // The tabs follow the titles; the chosen one (first by default) shows its videos.
            if (tabLayout.tabCount != viewModel.tabTitles.size ||
                (0 until tabLayout.tabCount).any { tabLayout.getTabAt(it)?.text != viewModel.tabTitles[it] }) {
                tabLayout.removeAllTabs()
                viewModel.tabTitles.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
                // With no tab selected, selectedTabPosition is -1 and is coerced to 0, so the
                // first tab's videos show, and an empty title list submits null. Tabs are rebuilt
                // only when their count or texts differ, so redraws caused by other fields keep
                // the user's chosen tab.
                tabAdapter.submit(viewModel.tabItems.getOrNull(tabLayout.selectedTabPosition.coerceAtLeast(0)))
            }
            // A single tab hides the bar, but its videos still show.
            tabLayout.visibility = if (viewModel.tabTitles.size > 1) View.VISIBLE else View.GONE

            // Only HorizontalList module bodies give rows. Without suggested content the rows are
            // empty and the heading is hidden.
            val rows = viewModel.suggestedContent.get()?.sections.orEmpty().flatMap { it.modules }.flatMap { module ->
                (module.body as? ModuleBody.HorizontalList)?.items.orEmpty().map { item ->
                    SearchItemAdapter.Row(item.title, item.subtitle) { item.action?.let { TvDetailsPageActions.run(it) } }
                }
            }
            suggested.adapter = SearchItemAdapter(rows, viewModel.theme)
            root.findViewById<View>(R.id.suggested_title)!!.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
        }

        // One callback is shared by every field, so any change redraws the whole page.
        val onChange = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = bindPage()
        }
        listOf<Observable>(viewModel.state, viewModel.errorInfo, viewModel.title, viewModel.description, viewModel.hasDescription,
            viewModel.expandableText, viewModel.actionVisible, viewModel.actionEnabled, viewModel.primaryClickListener,
            viewModel.secondaryClickListener, viewModel.resumeProgress, viewModel.suggestedContent, viewModel.imageLoader).forEach {
            it.addOnPropertyChangedCallback(onChange)
            callbacks += it to onChange
        }
        val tabTitlesCallback = object : ObservableList.OnListChangedCallback<ObservableList<String>>() {
            override fun onChanged(sender: ObservableList<String>?) = bindPage()
            override fun onItemRangeChanged(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) = bindPage()
            override fun onItemRangeInserted(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) = bindPage()
            override fun onItemRangeMoved(sender: ObservableList<String>?, fromPosition: Int, toPosition: Int, itemCount: Int) = bindPage()
            override fun onItemRangeRemoved(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) = bindPage()
        }
        viewModel.tabTitles.addOnListChangedCallback(tabTitlesCallback)
        listCallback = viewModel.tabTitles to tabTitlesCallback
        // These LiveData observers are tied to viewLifecycleOwner and go away with the view, which
        // is why they aren't recorded in callbacks.
        viewModel.backgroundColor.observe(viewLifecycleOwner) { bindPage() }
        viewModel.logoUrl.observe(viewLifecycleOwner) { bindPage() }
        // Draws the current values at once instead of waiting for the first change.
        bindPage()

        // requireArguments throws if the fragment has no arguments, and a missing "page_path" is
        // passed on as an empty string.
        viewModel.loadPage(requireArguments().getString("page_path").orEmpty())
        return root
    }

    override fun onDestroyView() {
        // Unregisters everything added in onCreateView, so the view model no longer holds this
        // view's callbacks.
        callbacks.forEach { (field, callback) -> field.removeOnPropertyChangedCallback(callback) }
        callbacks.clear()
        listCallback?.let { (list, callback) -> list.removeOnListChangedCallback(callback) }
        listCallback = null
        headerBinder.unbind()
        super.onDestroyView()
    }
}

class TvSeriesFragment : TvDetailsPageFragment() {
    /**
     * Koin looks the view model up by QUALIFIER, the same name the module registered it under.
     */
    private val tvDetailsPageViewModel: TvDetailsPageViewModel by viewModel(named(QUALIFIER))

    /**
     * apply sets the analytics lambdas on every call; they map the loaded page's id and title to
     * this page kind's events.
     */
    override fun getViewModel(): TvDetailsPageViewModel = tvDetailsPageViewModel.apply {
        onPageLoadedEvent = { AnalyticsEvent.ViewSeries(it.id, it.title) }
        onPageLoadedSecondaryEvent = { AnalyticsEvent.SeriesScreenView(it.id, it.title) }
    }

    companion object {
        const val QUALIFIER = "tvSeries"
    }
}

class NewsBroadcastFragment : TvDetailsPageFragment() {
    private val tvDetailsPageViewModel: TvDetailsPageViewModel by viewModel(named(QUALIFIER))

    /**
     * Works like TvSeriesFragment, but with the news broadcast events.
     */
    override fun getViewModel(): TvDetailsPageViewModel = tvDetailsPageViewModel.apply {
        onPageLoadedEvent = { AnalyticsEvent.ViewNewsBroadcast(it.id, it.title) }
        onPageLoadedSecondaryEvent = { AnalyticsEvent.NewsBroadcastScreenView(it.id, it.title) }
    }

    companion object {
        const val QUALIFIER = "newsBroadcast"
    }
}
