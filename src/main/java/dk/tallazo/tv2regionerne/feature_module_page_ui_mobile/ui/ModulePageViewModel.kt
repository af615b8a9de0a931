/*
 * Turns a fetched module page into a flat list of row view models for one list, and pages through
 * the rest as the user scrolls. load fetches the first page and replaces the header, banner,
 * sections and next URL. loadNextPageIfNeeded fetches the next URL and merges its sections into
 * the ones held. Every change of sections, and every event from the component, rebuilds the whole
 * row list in buildItems, which maps each module body to one or more rows through items. Row taps
 * reach onAction either directly or through ClickHandler-wrapped helper objects.
 */
package dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.ui

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository.AnalyticsEvent.MyNewsOnboardingStarted.MyNewsOnboardingScreen
import dk.tallazo.tv2regionerne.feature_module_page.domain.entities.ModulePage
import dk.tallazo.tv2regionerne.feature_module_page.domain.entities.ModulePageHeader
import dk.tallazo.tv2regionerne.feature_modules.R
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Duration
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.Module
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleBody
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleHeader
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.Section
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.mergedWith
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ActionButtonHost
import unnamed.ActionHolder
import unnamed.ActionPanel
import unnamed.BaseViewModel
import unnamed.ClickHandler
import unnamed.InfoActionHandler
import unnamed.InfoSource
import unnamed.MediaGridItemViewModel
import unnamed.SectionItemViewModel
import unnamed.ThemeHolder
import unnamed.TickerViewModel
import unnamed.ViewVisibilityUtils
import unnamed.ModuleItemViewModel
import unnamed.ModulePageBanner
import unnamed.ModulePageComponent
import unnamed.MyNewsModuleViewModel

/**
 * A module page: loads the page at [url], shows its header, banner and the modules of its sections,
 * loads the next page near the end of the list and merges its sections in; a tap sends the
 * module's action to [onAction]. The header's settings or back button, the info, play, see-more and
 * decoration buttons and the My News card's button click through [ClickHandler].
 */
class ModulePageViewModel(val url: String, private val component: ModulePageComponent) : BaseViewModel() {
    val header = ObservableField<ModulePageHeader>()
    val banner = ObservableField<ModulePageBanner>()
    /** The banner drawn last (ViewContentRenderer), and whether it keeps a space above it. */
    @JvmField var lastState: ModulePageBanner? = null
    @JvmField val topSpacing = ObservableBoolean()
    /**
     * Replaced as a whole on each rebuild; it starts empty.
     */
    val items = ObservableField<List<ModuleItemViewModel>>(emptyList())
    /**
     * The first page as last loaded; later pages add only to sections, not to this.
     */
    var page: ModulePage? = null
        private set
    /**
     * Sections of all pages loaded so far: the first page's, with later ones merged in.
     */
    var sections: List<Section> = emptyList()
        private set
    /**
     * Every click listener built here reads this at tap time, so setting it after construction
     * still reaches rows already built.
     */
    var onAction: (Action) -> Unit = {}
    /** Whether the page lies over another (its header button is back where it shows no settings). */
    var canGoBack = false
    /**
     * Null once the last page has loaded, which stops paging and drops the loading row.
     */
    private var nextPageUrl: String? = null
    /**
     * Guards against a second fetch while one is running; cleared on success and on failure.
     */
    private var loadingNextPage = false

    init {
        // Each component event rebuilds the rows, so anything buildItems reads from the component,
        // such as isVisible, takes effect.
        disposables.add(component.observeEvents().subscribe { items.set(buildItems()) })
        // The first fetch starts as soon as the view model is made.
        load()
    }

    fun load() {
        disposables.add(component.fetchModulePage(url)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setState(State.LOADING) }
            .subscribe({ page ->
                this.page = page
                header.set(page.header)
                banner.set(page.banner)
                // Sections are replaced, not merged, so a reload starts the list over from the
                // first page.
                sections = page.sectionList.sections
                nextPageUrl = page.sectionList.pagination?.nextPageUrl
                items.set(buildItems())
                // Set after the rows, so content appears with its rows already in place.
                setState(State.CONTENT)
            }, {
                // A failure leaves the previous page's data and rows as they were.
                setState(State.ERROR)
            }))
    }

    /**
     * Retry fetches the first page again from scratch.
     */
    val retryClick = View.OnClickListener { load() }

    /** Loads the next page once the last shown item is within [PAGE_THRESHOLD] of the end. */
    fun loadNextPageIfNeeded(lastVisiblePosition: Int) {
        // No next URL means the last page is already shown.
        val next = nextPageUrl ?: return
        // Example: with 20 rows and PAGE_THRESHOLD 3, scrolling to position 17 or later starts the
        // fetch, and position 16 does not. The row count includes the trailing loading row.
        if (loadingNextPage || lastVisiblePosition < (items.get()?.size ?: 0) - PAGE_THRESHOLD) return
        loadingNextPage = true
        disposables.add(component.fetchModulePage(next)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                sections = sections.mergedWith(page.sectionList.sections, true)
                nextPageUrl = page.sectionList.pagination?.nextPageUrl
                loadingNextPage = false
                items.set(buildItems())
            }, { loadingNextPage = false }))
    }

    /**
     * The tapped view is passed along with the search action.
     */
    val searchClick = View.OnClickListener { onAction(Action.StartSearch(it)) }

    private fun buildItems(): List<ModuleItemViewModel> {
        val result = ArrayList<ModuleItemViewModel>()
        // Modules of all sections become rows in section order. An app link module is skipped
        // while the component is not visible, and a module with a default header gets a header
        // row, with its button's action, before its body rows.
        sections.flatMap { it.modules }.forEach { module ->
            if (module.body is ModuleBody.AppLink && !component.isVisible) return@forEach
            (module.header as? ModuleHeader.ModuleHeaderDefault)?.let { header ->
                result.add(ModuleItemViewModel(R.layout.default_header, header.title, buttonText = header.button?.title,
                    onButtonClick = click(header.button?.action)))
            }
            result.addAll(items(module))
        }
        // While a next page exists, the list ends in a loading row. Example: one module with a
        // default header and a featured list of three items, plus a next URL, gives 1 + 3 + 1 = 5
        // rows.
        if (nextPageUrl != null) result.add(ModuleItemViewModel(R.layout.loading_cell))
        return result
    }

    /**
     * A null action gives a null listener, so the row has no click.
     */
    private fun click(action: Action?) = action?.let { View.OnClickListener { onAction(action) } }

    /**
     * List-like bodies become one row holding child rows, while featured lists and vertical grids
     * become several top-level rows.
     */
    private fun items(module: Module): List<ModuleItemViewModel> = when (val body = module.body) {
        is ModuleBody.HorizontalList -> listOf(ModuleItemViewModel(R.layout.horizontal_list, body.decoration?.title,
            body.decoration?.subtitle, items = body.items.map {
                // The horizontal list's button is shown only when it has an action, and its tap
                // goes through an ActionPanel holding that action.
                ModuleItemViewModel(R.layout.horizontal_media_grid_item, it.title, it.subtitle, onClick = click(it.action),
                    onInfoClick = info(it.infoAction), imageUrl = image(it.media))
            }, buttonText = body.decoration?.button?.takeIf { it.action != null }?.title,
            onButtonClick = body.decoration?.button?.action?.let { action -> ClickHandler(ActionPanel { action }, 3) }))
        is ModuleBody.Featured -> listOf(featured(body, R.layout.highlight_shared))
        is ModuleBody.FeaturedList -> body.items.map { featured(it, R.layout.mini_overview) }
        is ModuleBody.Banner -> listOf(ModuleItemViewModel(R.layout.banner, body.media.caption, onClick = click(body.action),
            imageUrl = image(body.media)))
        is ModuleBody.Hero -> listOf(ModuleItemViewModel(R.layout.hero, body.title, body.titlePrefix ?: body.tag?.title,
            onClick = click(body.action), imageUrl = image(body.media)))
        is ModuleBody.Carousel -> listOf(ModuleItemViewModel(R.layout.carousel, scrollIntervalMillis = body.scrollIntervalMillis,
            items = body.items.map {
                // Play and see-more buttons exist only for items that have those actions.
                ModuleItemViewModel(R.layout.carousel_item, it.title, description = it.description, onClick = click(it.action),
                    onPlayClick = button(it.playAction), onSeeMoreClick = button(it.seeMoreAction), imageUrl = image(it.media))
            }))
        is ModuleBody.HorizontalMediaGrid -> listOf(ModuleItemViewModel(R.layout.horizontal_media_grid, items = body.items.map {
            // Grid items take their title, tap and media from a MediaGridItemViewModel built with
            // the current screen theme.
            MediaGridItemViewModel(it, ThemeHolder.readOnlyScreenTheme).let { item ->
                ModuleItemViewModel(R.layout.horizontal_media_grid_item, item.title, onClick = item.clickListener,
                    imageUrl = image(item.media))
            }
        }))
        is ModuleBody.NewsListItem -> listOf(ModuleItemViewModel(R.layout.news_list_item, body.title,
            body.titlePrefix ?: body.tag?.title, onClick = click(body.action), imageUrl = image(body.media)))
        is ModuleBody.Ticker -> TickerViewModel(body, module.style).let { ticker ->
            listOf(ModuleItemViewModel(ticker.layoutId, ticker.title, scrollIntervalMillis = ticker.scrollIntervalMillis,
                items = ticker.items.map { ModuleItemViewModel(R.layout.ticker_item, it.title, it.time, onClick = click(it.item.action)) }))
        }
        is ModuleBody.Sections -> listOf(ModuleItemViewModel(R.layout.sections, items = body.items.mapIndexed { index, it -> section(it, index) }))
        is ModuleBody.WebDocs -> listOf(ModuleItemViewModel(R.layout.web_docs, items = body.items.map {
            ModuleItemViewModel(R.layout.web_doc, it.title, onClick = click(it.action), imageUrl = image(it.media))
        }))
        is ModuleBody.VerticalMediaGrid -> body.items.chunked(2).map { row ->
            ModuleItemViewModel(R.layout.vertical_media_grid_row, items = row.map {
                // Vertical media grid items are paired into rows, so five items give rows of 2, 2
                // and 1.
                ModuleItemViewModel(R.layout.vertical_media_grid_item, it.title, onClick = click(it.action),
                    imageUrl = image(it.media))
            })
        }
        is ModuleBody.ThemeList -> listOf(ModuleItemViewModel(R.layout.theme_list, items = body.items.map {
            // Theme items use their own image URL rather than a media picture.
            ModuleItemViewModel(R.layout.theme_list_item, it.title, onClick = click(it.action), imageUrl = it.imageUrl)
        }))
        is ModuleBody.MyNewsOnboarding -> listOf(ModuleItemViewModel(R.layout.my_news_onboarding, body.title,
            description = body.description, buttonText = body.button.title, onButtonClick = body.button.action?.let {
                // The button's tap goes through a MyNewsModuleViewModel for the whole body, and
                // the button exists only when it has an action.
                ClickHandler(MyNewsModuleViewModel(body, module.style, MyNewsOnboardingScreen.MODULE_PAGE), 4)
            }))
        is ModuleBody.VerticalSectionsGrid -> body.items.chunked(2).map { row ->
            ModuleItemViewModel(R.layout.vertical_sections_grid_row, items = row.mapIndexed { index, it -> section(it, index) })
        }
        is ModuleBody.VideoClip -> listOf(ModuleItemViewModel(R.layout.video_clip, body.title,
            (body.duration as? Duration.DurationText)?.text, onClick = click(body.action), onInfoClick = info(body.infoAction),
            imageUrl = image(body.media)))
        is ModuleBody.Bubbles -> listOf(ModuleItemViewModel(R.layout.bubbles, items = body.items.map {
            ModuleItemViewModel(R.layout.bubble_item, it.title, onClick = click(it.action))
        }))
        is ModuleBody.AppLink -> listOf(ModuleItemViewModel(R.layout.app_link, body.title, description = body.description,
            buttonText = body.button.title, onButtonClick = click(body.button.action),
            onDismissClick = View.OnClickListener { component.dismiss() }, moduleId = module.id))
    }

    /**
     * Builds one row for a Featured body, and one row for each FeaturedList item; the second text
     * is the title prefix, or else the subtitle.
     */
    private fun featured(body: ModuleBody.Featured, layout: Int) = ModuleItemViewModel(layout, body.title,
        body.titlePrefix ?: body.subtitle, onClick = click(body.action), onInfoClick = info(body.infoAction),
        imageUrl = image(body.media))

    /** The picture of a module's media: an image's own URL, a video's or running graphic's poster. */
    private fun image(media: Media?) = media?.takeImageOrPosterImageUrl()

    /** An item's info button, where it has an info action (ClickHandler's default kind). */
    private fun info(action: Action?) = action?.let { ClickHandler(InfoButton { it }, 5) }

    /** An item's action button (the carousel's play and see-more), where it has that action (ClickHandler kind 2). */
    private fun button(action: Action?) = action?.let { ClickHandler(ActionButton { it }, 2) }

    /** The info button of an item: its tap runs the item's info action on this page. */
    private inner class InfoButton(source: InfoSource) : InfoActionHandler(source) {
        /**
         * Passes a present action to onAction as it stands at tap time; a null action does
         * nothing.
         */
        override fun handleAction(action: Action?) {
            action?.let(onAction)
        }
    }

    /** An action button of an item: its tap runs the button's action on this page. */
    private inner class ActionButton(holder: ActionHolder) : ActionButtonHost(holder) {
        /**
         * As with InfoButton, a null action is dropped.
         */
        override fun dispatch(action: Action?) {
            action?.let(onAction)
        }
    }

    /** A section tile, drawn through its [SectionItemViewModel] (texts, colours of the theme, click). */
    private fun section(item: ModuleBody.Sections.SectionItem, index: Int) =
        SectionItemViewModel(item, ThemeHolder.readOnlyScreenTheme, index).let {
            // Colours are resolved against the theme as it is when the row is built, so a theme
            // change shows only after the next rebuild.
            ModuleItemViewModel(R.layout.section_item, it.title, onClick = it.clickListener,
                backgroundColor = ViewVisibilityUtils.colorInt(it.theme.get(), it.backgroundColor),
                textColor = ViewVisibilityUtils.colorInt(it.theme.get(), it.textColor), imageUrl = it.imageUrl)
        }

    companion object {
        /**
         * How many rows from the end the next page is fetched.
         */
        const val PAGE_THRESHOLD = 3

        /**
         * Static form for Java callers that pass the view model explicitly.
         */
        @JvmStatic
        fun loadNextPageIfNeeded(viewModel: ModulePageViewModel, lastVisiblePosition: Int) =
            viewModel.loadNextPageIfNeeded(lastVisiblePosition)
    }
}
