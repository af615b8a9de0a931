/*
 * Loads an article page from articleComponent and, for each distinct page emitted, sets up the
 * shared HeaderScrollState in one of three header modes: an image-only full-screen gallery, a
 * mixed-media gallery, or no media. It then sets the title and share factory, builds the list
 * cells off the main thread and publishes them into items. The pageLoaded flag controls whether
 * the loading and error screens appear, so after the first page arrives a failure is only logged.
 * Lifecycle callbacks pass resume, pause and unbind on to every ThemedItem cell and to the header
 * collection.
 */
package dk.tallazo.tv2regionerne.feature_article.ui

import android.view.View

import androidx.databinding.ObservableField
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository
import dk.tallazo.tv2regionerne.feature_article.ui.views.MediaCollectionView
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import timber.log.Timber

import kotlin.math.ceil

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind

import unnamed.Article
import unnamed.ArticleCellsCallable
import unnamed.ArticleComponent
import unnamed.ArticleItemBinding
import unnamed.ArticleShareListener
import unnamed.ArticleTopDetailsItem
import unnamed.BaseViewModel
import unnamed.CellFactory
import unnamed.ConfigComponent
import unnamed.ErrorInfo
import unnamed.HeaderScrollState
import unnamed.MediaTagModel
import unnamed.ResourceUtils
import unnamed.ScreenInfo
import unnamed.StatusBarHeight
import unnamed.ThemeColors
import unnamed.ThemeHolder
import unnamed.ThemedItem

class ArticleViewModel(
    val articleComponent: ArticleComponent,
    configComponent: ConfigComponent
) : BaseViewModel(), DefaultLifecycleObserver {

    /**
     * The immersive-header flag comes from the cached config and defaults to false when no config
     * is cached.
     */
    val articleState: HeaderScrollState =
        HeaderScrollState(configComponent.cachedConfig()?.useImmersiveHeader ?: false)

    val themeField: ObservableField<Theme> = ThemeHolder.readOnlyScreenTheme
    val cellFactory = CellFactory()
    /**
     * Must be set before loadArticle is called, because it is both the request target and the tag
     * in error logs.
     */
    var articleUrl: String = ""
    /**
     * Becomes true on the first page and stays true. After that, re-subscribing shows no LOADING
     * state and errors raise no error screen.
     */
    var pageLoaded = false

    /** The page subscription: a retry replaces it rather than adding a second one. */
    private var pageSubscription: Disposable? = null

    /**
     * Replaced as a whole list each time the cells are built. The lifecycle callbacks walk
     * whatever list is current.
     */
    val items = ObservableField<List<Any>>(emptyList())
    val itemBinding: OnItemBind<Any> = ArticleItemBinding

    /**
     * Only cells that are ThemedItem react to the resume; other cell types are skipped.
     */
    override fun onResume(owner: LifecycleOwner) {
        items.get()?.forEach { (it as? ThemedItem)?.resume() }
    }

    fun loadArticle() {
        // Screen width converted to density-independent units and truncated. For example, 1080 px
        // at density 2.625 gives 411.
        val maxWritableSize = (ScreenInfo.displaySize().width / ScreenInfo.displaySize().density()).toInt()
        // A dimension resource converted to density-independent units, rounded up and then
        // doubled. For example, 100 px at density 2.625 is 38.1, which rounds up to 39, giving 78.
        val targetSize = ceil(ResourceUtils.dimension(2131165274) / ScreenInfo.displaySize().density()).toInt() * 2
        val source = articleComponent.getArticlePage(articleUrl, maxWritableSize, targetSize)
        // Removing the old subscription from the composite also disposes it. A retry launched from
        // the error screen therefore does not leave two streams delivering pages.
        pageSubscription?.let { disposables.remove(it) }
        // Consecutive equal pages are dropped, so a repeated emission does not rebuild the header
        // or the cells.
        pageSubscription = source.distinctUntilChanged()
            .doOnSubscribe { if (!pageLoaded) setState(State.LOADING) }
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "#URL#${articleUrl}#URL#")
                    if (!pageLoaded) {
                        // The retry action calls loadArticle again, which swaps in a new
                        // subscription in place of the failed one.
                        val errorBuilder = ErrorInfo.Builder(error)
                        errorBuilder.retry { loadArticle() }
                        showError(errorBuilder.build())
                    }
                },
                onNext = { page ->
                    pageLoaded = true
                    val state = articleState
                    val article = page.article!!
                    if (article.badge != null) {
                        // The badge is cleared in the else branch, so a badge set by an earlier
                        // emission does not stay on screen.
                        state.badgeRes.set(2131951662)
                    } else {
                        state.badgeRes.set(null)
                    }
                    val hadMedia = state.items != null
                    val media = article.media
                    state.items = media
                    if (media != null && !media.isEmpty()) {
                        // The full-screen branch needs both image-only media and a compact state.
                        // For example, two images in a compact state take it, while one image plus
                        // a video takes the gallery branch.
                        val nonImages = media.filterNot { it is Media.Image }
                        if (nonImages.isEmpty() && state.compact) {
                            // Only images: show them full screen behind a transparent toolbar
                            state.isExpanded = true
                            state.hasMedia = false
                            state.hasNoMedia = false
                            state.fullscreen.set(true)
                            state.headerPadding.set(0)
                            state.pinnedSubject.onNext(true)
                            state.alphaState.set(0)
                            state.scrollY.set(0)
                            // For example, a screen width of 1080 and an expandedOffset of 300.0
                            // give a translationOffset of 780.
                            state.translationOffset = ScreenInfo.displaySize().width - state.expandedOffset.toInt()
                            state.tint = MediaTagModel(-1, -1)
                            state.applyTint()
                            state.scrollStartOffset = state.expandedOffset.toInt()
                            // The collection is sized to the screen width, and its header images
                            // follow the state's text alpha.
                            val collection = MediaCollectionView.CollectionViewModel(
                                media,
                                ScreenInfo.displaySize().width,
                                MediaCollectionView.ImageItem.HeaderImageProperties(state.textAlpha),
                                startVideoAnalyticsDetailsFactory = { videoAnalytics(article, it) }
                            )
                            state.headerOffset = collection.topInset
                            // The header counts one full screen width on top of the collection's
                            // content height, and maxScroll below is that same width.
                            state.headerHeight = collection.contentHeight + ScreenInfo.displaySize().width
                            state.maxScroll = ScreenInfo.displaySize().width.toFloat()
                            state.collectionState.set(collection)
                            state.collectionVisibility.set(View.VISIBLE)
                        } else {
                            // Mixed media puts the gallery under the status bar padding with a
                            // fully opaque toolbar, and the pin follows the dark theme.
                            state.isExpanded = false
                            state.hasMedia = true
                            state.hasNoMedia = false
                            state.fullscreen.set(false)
                            state.headerPadding.set(StatusBarHeight.currentHeight())
                            state.alphaState.set(255)
                            state.scrollY.set(0)
                            state.translationOffset = 0
                            state.tint = MediaTagModel(-16777216, -1)
                            state.applyTint()
                            state.pinnedSubject.onNext(ThemeColors.isDarkTheme())
                            state.scrollStartOffset = state.minHeight + state.padding
                            val collection = MediaCollectionView.CollectionViewModel(
                                media,
                                startVideoAnalyticsDetailsFactory = { videoAnalytics(article, it) },
                                labelProvider = { article.title }
                            )
                            state.headerOffset = collection.topInset
                            val toolbarHeight = state.baseHeight
                            // For example, a status bar of 63, a toolbar base of 168 and gallery
                            // content of 600 give a header height of 831.
                            state.headerHeight = ScreenInfo.statusBarHeight() + toolbarHeight + collection.contentHeight
                            // The header can scroll by its base height plus its extra height
                            // before it stops.
                            state.maxScroll = (state.baseHeight + state.extraHeight).toFloat()
                            state.collectionState.set(collection)
                            state.collectionVisibility.set(View.VISIBLE)
                        }
                    } else {
                        // With null or empty media, no collection is created and the header
                        // shrinks to the status bar height.
                        state.isExpanded = false
                        state.hasMedia = false
                        state.hasNoMedia = true
                        state.fullscreen.set(false)
                        state.headerOffset = 0
                        state.headerHeight = StatusBarHeight.currentHeight()
                        state.alphaState.set(255)
                        state.scrollY.set(0)
                        state.translationOffset = 0
                        state.tint = MediaTagModel(-16777216, -1)
                        state.applyTint()
                        state.pinnedSubject.onNext(ThemeColors.isDarkTheme())
                        state.headerPadding.set(0)
                        val toolbarHeight = state.baseHeight
                        val textSpacing = state.padding
                        // For example, a toolbar height of 168 and padding of 48 give a maxScroll
                        // of 216.
                        state.maxScroll = (toolbarHeight + textSpacing).toFloat()
                        state.scrollStartOffset = state.minHeight + textSpacing
                    }
                    val kicker = article.kicker
                    val prefix = if (kicker == null) null else kicker + " "
                    val fullTitle = (prefix ?: "") + article.title
                    state.title = fullTitle
                    state.titleField.set(fullTitle)
                    state.contentFactory.set(ArticleShareListener(article))
                    if (hadMedia) {
                        // hadMedia is true only if an earlier emission already assigned
                        // state.items. In that case the view factory re-applies the tint to the
                        // existing views.
                        state.viewFactory.set { state.applyTint() }
                    }

                    val viewItems = listOf(
                        ArticleTopDetailsItem(
                            article,
                            state.headerHeight + if (state.hasNoMedia) state.padding else ResourceUtils.dpToPx(20)
                        )
                    )
                    val showItems = ArticleCellsCallable(this, page, viewItems)
                    @Suppress("UNCHECKED_CAST")
                    Single.fromCallable(showItems)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { setState(State.CONTENT) }
                        .subscribeBy(onError = { Timber.e(it) }, onSuccess = { items.set(it as List<Any>) })
                        .addTo(disposables)
                    AnalyticsRepository.logEvent(AnalyticsRepository.AnalyticsEvent.ViewArticle(page.article!!.id, page.article!!.title))
                    AnalyticsRepository.logEvent(AnalyticsRepository.AnalyticsEvent.ArticleScreenView(page.article!!.id, page.article!!.title))
                }
            )
            .addTo(disposables)
    }

    /** A video in the header gallery, for the start_video event. */
    private fun videoAnalytics(article: Article, media: Media) =
        AnalyticsRepository.AnalyticsEvent.StartVideo.AnalyticsDetails(article.title, media.takeVideoUrl().orEmpty(), true, false)

    /**
     * Runs after BaseViewModel's own clearing and releases the header media views and every
     * ThemedItem cell binding.
     */
    override fun onCleared() {
        super.onCleared()
        val state = articleState
        // The theme callback is removed so the global theme field holds no reference to this
        // state after clearing.
        state.theme.removeOnPropertyChangedCallback(state.themeCallback)
        // The header collection is set only when the page had media, so this may be null.
        state.collectionState.get()?.detachMediaViews()
        items.get()?.forEach {
            (it as? ThemedItem)?.unbind()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // The header's playing media is paused; the collection keeps it as its active view model.
        articleState.collectionState.get()?.pauseVideos()
        // Besides the header, each ThemedItem cell in the current list is also paused.
        items.get()?.forEach {
            (it as? ThemedItem)?.pause()
        }
    }

    // The related sections' cells are the module page's: the feature_modules mapper makes their bindings.
    val adapter = object : BindingRecyclerViewAdapter<Any>() {
    }

    /**
     * Tells DiffUtil how to match cells across two lists. This lets a reloaded page update cells
     * in place.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Cells match when they share a class and an itemId. Two cells that are not ThemedItem and
         * share a class both give null, so they count as the same item.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem.javaClass == newItem.javaClass &&
                    (oldItem as? ThemedItem)?.itemId == (newItem as? ThemedItem)?.itemId

        /**
         * Contents are compared with equals, so classes without value equality always count as
         * changed.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem == newItem
    }

    val diffCallback: DiffUtil.ItemCallback<Any> = ItemDiffCallback()

    val colors = ObservableField<Map<Int, Int>>(emptyMap())
}
