package dk.tallazo.tv2regionerne.feature_article.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ObservableField
import com.google.android.material.tabs.TabLayoutMediator
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository
import dk.tallazo.tv2regionerne.feature_article.R
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import kotlin.math.roundToInt
import unnamed.CaptionMeasurer
import unnamed.CollectionItemBinder
import unnamed.GradientColors
import unnamed.MediaCollectionBinding
import unnamed.ResourceUtils
import unnamed.ScreenInfo
import unnamed.ThemeHolder

/**
 * View used to display a collection of media as pages with tabs.
 *
 * After it has been instantiated, it should be configured via the [CollectionViewModel]. The view
 * model, and thereby the input list of media should be immutable. If any changes to the media are
 * to be done, the entire view model should be swapped out.
 *
 * @param context Default param
 * @param attrs Default param
 */
class MediaCollectionView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    var binding: MediaCollectionBinding? = null
    /**
     * Created once on first use and reused for every view model; it stays null if accessed before
     * the binding is inflated.
     */
    private val tabLayoutMediator by lazy {
        binding?.let { TabLayoutMediator(it.tabLayout, it.viewPager) { _, _ -> } }
    }


    var viewModel: CollectionViewModel? = null
        set(value) {
            // Setting the same instance again does nothing, so the pager is not reset and the page
            // position is kept.
            if (field == value) return
            field = value
            if (value == null) {
                // Removing the views leaves the old binding in place, so a later non-null view
                // model adds its root back instead of inflating a new one.
                removeAllViews()
            } else {
                if (binding == null) binding = MediaCollectionBinding.inflate(LayoutInflater.from(context), this, true)
                else if (binding!!.root.parent == null) addView(binding!!.root)

                binding?.let {
                    it.viewModel = value

                    // Set the height
                    layoutParams = layoutParams.apply {
                        height = value.contentHeight
                    }

                    // Setup the content
                    it.viewPager.adapter = BindingRecyclerViewAdapter<CollectionItem>().apply {
                        itemBinding = value.itemBinding
                        setItems(value.items)
                    }

                    // Restores the page the view model last recorded, without animation, after the
                    // adapter has been replaced.
                    it.viewPager.setCurrentItem(value.currentPage, false)

                    // Detaching before attaching rebuilds the tabs for the new adapter, since
                    // attaching a mediator that is already attached throws.
                    tabLayoutMediator?.detach()
                    tabLayoutMediator?.attach()
                }
            }
        }

    /**
     * The [MediaItem] displays a single media. Contains the view model that is passed onto the
     * media view.
     *
     * @param viewModel The view model of the media view
     */
    class MediaItem(val viewModel: MediaView.MediaViewModel, val topInset: Int, val caption: String?, val theme: ObservableField<Theme>) : CollectionItem {
        val hasCaption = !caption.isNullOrBlank()
    }

    class ImageItem(val imageUrl: String, val properties: HeaderImageProperties, val caption: String?, val subtitle: String?, val theme: ObservableField<Theme>) : CollectionItem {
        val hasCaption = !caption.isNullOrBlank()
        val gradient = GradientColors(ResourceUtils.color(2131100386), ResourceUtils.color(2131100374))
        /**
         * Height is the screen width times 16/9; for a width of 1080 px that gives about 1920 px.
         */
        val imageHeight = (ScreenInfo.displaySize().width * (16f / 9f)).roundToInt() //Always 16:9

        data class HeaderImageProperties(val imageAlpha: ObservableField<Int>)
    }

    /**
     * All collection view items should implement this interface in order to be bound to the element
     * binder
     */
    interface CollectionItem

    /**
     * Provides the view model to the view. Contains all necessary data to correctly display the view.
     *
     * @param media The immutable list of media to display in the view.
     * @param topInset The top inset during instantiation of view. Used to self adjust height.
     */
    class CollectionViewModel(
        media: List<Media>,
        val topInset: Int = ScreenInfo.statusBarHeight(),
        val headerProperties: ImageItem.HeaderImageProperties? = null,
        val startVideoAnalyticsDetailsFactory: (Media) -> AnalyticsRepository.AnalyticsEvent.StartVideo.AnalyticsDetails,
        val labelProvider: (() -> String?)? = null,
    ) {
        /**
         * The media view model that had a player when the videos were last paused.
         */
        var activeViewModel: MediaView.MediaViewModel? = null
            /**
             * Only written by pauseVideos, which records the last media item that had a player.
             */
            private set

        /**
         * Not updated here; it is read by the view when a new view model is set, to choose the
         * starting page.
         */
        var currentPage: Int = 0

        val theme = ThemeHolder.readOnlyScreenTheme

        val captionTextSize: Float = ResourceUtils.dimension(R.dimen.text_size_13)
        val captionLineHeight: Float = ResourceUtils.dimension(R.dimen.line_height_13)

        val captionSpacing = ResourceUtils.dimensionPixelSize(R.dimen.spacing_md)

        /**
         * The longest caption of all the media. Used to reserve space for the captions.
         */
        val caption: String?
        val captionHeight: Int
        val captionBlockHeight: Int
        /** The media's own height: 16:9 in the page; in header mode the top inset holds it. */
        val mediaHeight = if (headerProperties != null) 0 else ScreenInfo.displaySize().width * 9 / 16
        val contentHeight: Int

        /**
         * Generate all the items
         */
        val items: List<CollectionItem>
        val itemBinding: ItemBinding<CollectionItem> = ItemBinding.of(CollectionItemBinder(this))
        val hasMultipleItems: Boolean
        val tabMarginTop: Int
        val pageChangeCallback = CollectionPageChangeListener(this)

        /**
         * Every media item with a player is paused, so when several have one, activeViewModel ends
         * up as the last of them in list order.
         */
        fun pauseVideos() {
            items.forEach {
                if (it is MediaItem) {
                    val viewModel = it.viewModel
                    if (viewModel.playerHolder?.isPlaying == true || viewModel.audioHolder?.isPlaying == true) {
                        viewModel.playerHolder?.pause()
                        viewModel.audioHolder?.pause()
                        activeViewModel = it.viewModel
                    }
                }
            }
        }

        fun detachMediaViews() {
            items.forEach {
                if (it is MediaItem) {
                    it.viewModel?.detachPlayer(null)
                }
            }
        }

        init {
            // The longest caption is used so that the space reserved fits every page; media
            // without a caption count as length 0, and an empty list gives null.
            caption = media.maxByOrNull { it.caption?.length ?: 0 }?.caption
            // If caption is null do not include it
            captionHeight = run {
                val caption = this.caption
                return@run if (caption.isNullOrBlank()) {
                    0
                } else {
                    CaptionMeasurer.measureHeight(
                        caption,
                        captionTextSize,
                        0,
                        ScreenInfo.displaySize().width - (ResourceUtils.dpToPx(16) * 2),
                        lineHeight = captionLineHeight
                    )
                }
            }

            // The spacing is added only when there is a caption, so an empty caption takes up no
            // height at all.
            captionBlockHeight = if (captionHeight == 0) 0 else captionHeight + captionSpacing
            contentHeight = topInset + mediaHeight + captionBlockHeight
            // The tabs sit 12 dp below the caption block; with no caption this is just 12 dp.
            tabMarginTop = ResourceUtils.dpToPx(12) + captionBlockHeight

            items = media.mapNotNull { item ->
                val caption = item.caption

                // In header mode only images become items and all other media are dropped, so
                // items can be shorter than media.
                if (headerProperties != null) {
                    if (item is Media.Image) {
                        // The longest caption of the whole collection is passed in as the
                        // subtitle.
                        ImageItem(item.imageUrl, headerProperties, item.caption, this.caption, theme = theme)
                    } else null
                } else {
                    MediaItem(
                        // A video gets the player with poster and play button; the tap that
                        // starts it logs the start.
                        viewModel = MediaView.create(
                            item,
                            isLightTheme = true,
                            theme = theme,
                            title = labelProvider?.invoke(),
                        ).apply {
                            isPlaceholder = false
                            playerHolder?.onPlaybackStarted = MediaItemClickAction(this@CollectionViewModel, item)
                        },
                        caption = caption,
                        topInset = topInset,
                        theme = theme
                    )
                }
            }
            // Counts the input media rather than the items, so in header mode this can be true
            // even when only one item survives the filtering.
            hasMultipleItems = media.size > 1
        }

    }
}
