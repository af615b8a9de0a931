package dk.tallazo.tv2regionerne.feature_article.ui

import android.view.View

import androidx.databinding.ObservableField
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil

import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository
import dk.tallazo.tv2regionerne.feature_article.ui.views.MediaCollectionView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Style
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

import kotlin.math.ceil

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind

import unnamed.AnalyticsSender
import unnamed.ArticleBlock
import unnamed.ArticleComponent
import unnamed.ArticleContent
import unnamed.ArticleHeaderState
import unnamed.ArticleItem
import unnamed.ArticleItemBinding
import unnamed.ArticleItemFactory
import unnamed.ArticleItemsCallable
import unnamed.ArticleItemsSubscriber
import unnamed.ArticleLayoutChangeListener
import unnamed.ArticleListState
import unnamed.ArticleLoadingConsumer
import unnamed.ArticleLoadingListener
import unnamed.ArticleShareListener
import unnamed.BaseViewModel
import unnamed.CallableSource
import unnamed.ColorBlend
import unnamed.ConfigComponent
import unnamed.DistinctUntilChangedSource
import unnamed.EqualityPredicate
import unnamed.ErrorMessage
import unnamed.FullscreenMediaClickListener
import unnamed.HeaderMediaClickListener
import unnamed.HeaderMediaPageListener
import unnamed.HeaderRefreshAction
import unnamed.ItemContext
import unnamed.LayoutManagerFactory
import unnamed.Logger
import unnamed.ResourceUtils
import unnamed.RxFunctions
import unnamed.ScreenInfo
import unnamed.ScrollOffset
import unnamed.SubscribeHookSource
import unnamed.ThemeManager
import unnamed.ThemeState
import unnamed.VerticalLayoutManagerFactory
import unnamed.ViewModelCallback
import unnamed.applySchedulers
import unnamed.subscribeBy
import unnamed.subscribeSafely

class ArticleViewModel(
    val articleComponent: ArticleComponent,
    configComponent: ConfigComponent
) : BaseViewModel(), DefaultLifecycleObserver {

    val lazyLayoutManager = lazy { VerticalLayoutManagerFactory(!isEmbedded) }

    override fun getLayoutManager(): LayoutManagerFactory = lazyLayoutManager.value

    val articleState: ArticleHeaderState =
        ArticleHeaderState(configComponent.getConfig()?.fullscreenMediaEnabled ?: false)

    val themeField: ObservableField<Theme> = ThemeManager.currentTheme
    val placeholderState = ArticleListState()
    var articleUrl: String = ""
    var pageLoaded = false

    val items = ObservableField<List<ArticleItem>>(emptyList())
    val itemBinding: OnItemBind<ArticleItem> = ArticleItemBinding

    override fun a(owner: LifecycleOwner) {
        articleState.mediaCollection.get()?.resume()
        items.get()?.forEach { it.resume() }
    }

    fun loadArticle() {
        // Display width converted from pixels by dividing by density, e.g. 1080 px at density
        // 2.625 gives 411.
        val maxWritableSize = (ScreenInfo.displaySize().width / ScreenInfo.displaySize().density()).toInt()
        // The dimension in pixels is divided by density, rounded up and doubled before it is
        // passed as the second size.
        val targetSize = ceil(ResourceUtils.dimension(2131165274) / ScreenInfo.displaySize().density()).toInt() * 2
        val source = articleComponent.getArticlePage(articleUrl, maxWritableSize, targetSize)
        // Emissions equal to the previous page are dropped, so a repeated page doesn't rebuild the
        // header and list.
        val distinctSource = DistinctUntilChangedSource(source, RxFunctions.identity, EqualityPredicate.instance)
        SubscribeHookSource(distinctSource, ArticleLoadingConsumer(this, 0), RxFunctions.emptyAction)
            .subscribeBy(
                onError = { error ->
                    Logger.error(error, "#URL#${articleUrl}#URL#")
                    if (!pageLoaded) {
                        // The error screen with retry appears only before the first page has
                        // loaded; later failures are only logged.
                        val errorBuilder = ErrorMessage.Builder(error)
                        errorBuilder.onRetry(ArticleRetryListener(this))
                        showError(errorBuilder.build())
                    }
                },
                onNext = { page ->
                    pageLoaded = true
                    val state = articleState
                    val article = page.article
                    if (article.badge != null) {
                        state.badgeRes.set(2131951662)
                    } else {
                        state.badgeRes.set(null)
                    }
                    val hadMedia = state.media != null
                    val media = article.media
                    state.media = media
                    if (media != null && !media.isEmpty()) {
                        // Fullscreen layout needs every media entry to be an image and the config
                        // flag to be on.
                        val nonImages = media.filterNot { it is Media.Image }
                        if (nonImages.isEmpty() && state.fullscreenMediaEnabled) {
                            // Only images: show them full screen behind a transparent toolbar
                            state.isFullscreenMedia = true
                            state.hasMedia = false
                            state.hasNoMedia = false
                            state.fullscreen.set(true)
                            state.headerPadding.set(0)
                            state.lightStatusBar.update(true)
                            state.toolbarAlpha.set(0)
                            state.scrollPosition.set(ScrollOffset(0, 0))
                            // The overlay starts at the display width minus the immersive offset,
                            // so the image fills the top of the screen.
                            state.overlayOffset = ScreenInfo.displaySize().width - state.immersiveOffset.toInt()
                            state.toolbarColors = ColorBlend.create(state.baseColors, 0.0F, -1, -1)
                            state.updateToolbar()
                            state.scrollOffset = state.immersiveOffset
                            val collection = MediaCollectionView.Controller(
                                media,
                                ScreenInfo.displaySize().width,
                                MediaCollectionView.Layout.Fullscreen(state.mediaListener),
                                FullscreenMediaClickListener
                            )
                            state.mediaTop = collection.topOffset
                            // Header height is the collection height plus one display width, and
                            // the header collapses over that same width.
                            state.headerHeight = collection.height + ScreenInfo.displaySize().width
                            state.collapseHeight = ScreenInfo.displaySize().width
                            state.mediaCollection.set(collection)
                        } else {
                            state.isFullscreenMedia = false
                            state.hasMedia = true
                            state.hasNoMedia = false
                            state.fullscreen.set(false)
                            // Padding the header by the toolbar height keeps the media below the
                            // opaque toolbar.
                            state.headerPadding.set(state.toolbarHeight)
                            state.toolbarAlpha.set(255)
                            state.scrollPosition.set(ScrollOffset(0, 0))
                            state.overlayOffset = 0
                            state.toolbarColors = ColorBlend.create(state.baseColors, 0.0F, -16777216, -1)
                            state.updateToolbar()
                            state.lightStatusBar.update(ThemeState.isDarkTheme())
                            // The initial scroll offset sits at the content top plus the media
                            // spacing.
                            state.scrollOffset = state.contentTop.toFloat() + state.mediaSpacing
                            val collection = MediaCollectionView.Controller(
                                media,
                                clickListener = HeaderMediaClickListener(state),
                                pageListener = HeaderMediaPageListener(state)
                            )
                            state.mediaTop = collection.topOffset
                            val toolbarHeight = state.toolbarHeight
                            // Header height adds the status bar, the toolbar and the media
                            // collection.
                            state.headerHeight = ScreenInfo.statusBarHeight() + toolbarHeight + collection.height
                            state.collapseHeight = state.toolbarHeight + state.mediaHeaderExtra
                            state.mediaCollection.set(collection)
                        }
                    } else {
                        // With no media the header is just the toolbar, and the title text spacing
                        // sets the collapse and scroll offsets.
                        state.isFullscreenMedia = false
                        state.hasMedia = false
                        state.hasNoMedia = true
                        state.fullscreen.set(false)
                        state.mediaTop = 0
                        state.headerHeight = state.toolbarHeight
                        state.toolbarAlpha.set(255)
                        state.scrollPosition.set(ScrollOffset(0, 0))
                        state.overlayOffset = 0
                        state.toolbarColors = ColorBlend.create(state.baseColors, 0.0F, -16777216, -1)
                        state.updateToolbar()
                        state.lightStatusBar.update(ThemeState.isDarkTheme())
                        state.headerPadding.set(0)
                        val toolbarHeight = state.toolbarHeight
                        val textSpacing = state.textSpacing
                        state.collapseHeight = toolbarHeight + textSpacing
                        state.scrollOffset = state.contentTop.toFloat() + textSpacing
                    }
                    val kicker = article.kicker
                    val prefix = if (kicker == null) null else kicker + " "
                    val fullTitle = (prefix ?: "") + article.title
                    state.fullTitle = fullTitle
                    state.title.set(fullTitle)
                    state.shareListener.set(ArticleShareListener(article))
                    if (hadMedia) {
                        // The refresh action is set only when the previous page also had media.
                        state.refreshAction.set(HeaderRefreshAction(state))
                    }

                    val entries = ArticleContent(
                        article,
                        state.headerHeight + if (state.hasNoMedia) state.textSpacing else ResourceUtils.dpToPx(20)
                    )
                    val viewItems = ArticleItemFactory().create(
                        entries,
                        ItemContext.Data(ArticleListState.Mode.Content, null, null),
                        Style(Theme.DEFERRED)
                    )
                    val showItems = ArticleItemsCallable(this, page, viewItems)
                    withLoading(
                        CallableSource(showItems).applySchedulers().doFinally(ViewModelCallback(this, 3)),
                        ArticleLoadingListener(this),
                        false,
                        false
                    )
                        .subscribeSafely(ArticleItemsSubscriber(this))
                        .also {
                            // Registered so the item build is disposed when the view model is
                            // cleared.
                            compositeDisposable.add(it)
                        }
                    analytics.send(AnalyticsRepository.AnalyticsEvent.ArticleOpened(page.article.id, page.article.title))
                    analytics.send(AnalyticsRepository.AnalyticsEvent.ArticleViewed(page.article.id, page.article.title))
                }
            )
            .also {
                // The page subscription lives until onCleared clears the composite.
                compositeDisposable.add(it)
            }
    }

    override fun d(owner: LifecycleOwner) {
    }

    override fun e(owner: LifecycleOwner) {
    }

    override fun onCleared() {
        // Subscriptions are cleared first so no late emission touches items being released.
        compositeDisposable.clear()
        val state = articleState
        // The theme callback is removed so the global ThemeManager holds no reference to this
        // state after clearing.
        ThemeManager.currentTheme.removeOnPropertyChangedCallback(state.themeCallback)
        state.mediaCollection.get()?.release()
        items.get()?.forEach {
            it.release()
        }
    }

    override fun f(owner: LifecycleOwner) {
        articleState.mediaCollection.get()?.let {
            // The active media player is released and unset on pause, so it has to be recreated
            // afterwards.
            it.activeMediaViewModel?.release()
            it.activeMediaViewModel = null
        }
        items.get()?.forEach {
            it.pause()
        }
    }

    val adapter = object : BindingRecyclerViewAdapter<ArticleItem>() {
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            (items.get()?.getOrNull(holder.absoluteAdapterPosition) as? ArticleBlock.Carousel)?.let { carousel ->
                // Restore the horizontal scroll position of the carousel
                ((holder.itemView as? RecyclerView)?.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(
                        carousel.scrollState().position,
                        carousel.scrollState().offset
                    )
            }

            // The base adapter is called after the scroll position is restored.
            super.onViewAttachedToWindow(holder)
        }
    }

    val layoutChangeListener: View.OnLayoutChangeListener = ArticleLayoutChangeListener

    class ItemDiffCallback : DiffUtil.ItemCallback<ArticleItem>() {

        /**
         * Items match only when they share both their runtime class and their stable id, so
         * different item types with equal ids aren't mixed up.
         */
        override fun areItemsTheSame(oldItem: ArticleItem, newItem: ArticleItem): Boolean =
            oldItem.javaClass == newItem.javaClass &&
                    oldItem.stableId() == newItem.stableId()

        /**
         * Contents are compared with data class style equality, so any changed field rebinds the
         * item.
         */
        override fun areContentsTheSame(oldItem: ArticleItem, newItem: ArticleItem): Boolean =
            oldItem == newItem
    }

    val diffCallback: DiffUtil.ItemCallback<ArticleItem> = ItemDiffCallback()

    val colors = ObservableField<Map<Int, Int>>(emptyMap())

    val analytics = AnalyticsSender(11)
}
