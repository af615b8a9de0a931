/*
 * Holds observable state for a scrolling article header, bound through data binding, together with
 * a RecyclerView scroll listener that drives it. On each scroll the listener looks at the child
 * under the list's top-left corner. If that child is not adapter position 0, it sets fixed
 * collapsed values. Otherwise it derives the corner radius, tint alpha and collection translation
 * from how far the first item has scrolled, and also the collection and title heights when
 * isExpanded. themeCallback is registered in init and recomputes the text colour, tints and
 * pinnedSubject when the theme changes. The offset vars start at 0 and are read on every scroll.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.feature_article.R
import dk.tallazo.tv2regionerne.feature_article.ui.views.MediaCollectionView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class HeaderScrollState(val compact: Boolean) {

    val collectionState = ObservableField<MediaCollectionView.CollectionViewModel>()
    val theme: ObservableField<Theme> = ThemeHolder.readOnlyScreenTheme
    /**
     * The pair of colours that applyTint resolves through ThemeColors.colorFor. The scroll
     * listener replaces it, and only a later applyTint call carries it to the icons.
     */
    var tint = MediaTagModel(Color.WHITE, Color.WHITE)
    val iconStart: Drawable? = ResourceUtils.drawable(R.drawable.ic_back_inverted)
    val iconEnd: Drawable? = ResourceUtils.drawable(R.drawable.ic_downscale)
    val iconStartState = ObservableField<Drawable>(iconStart)
    /**
     * Goes back only when the view's context is an Activity; otherwise the click does nothing.
     */
    val noClick = View.OnClickListener { (it.context as? Activity)?.onBackPressed() }
    val contentFactory = ObservableField<(Context) -> Unit>()
    val label = ResourceUtils.string(R.string.back)
    val iconEndState = ObservableField<Drawable>(iconEnd)
    val baseHeight = ResourceUtils.dpToPx(56)
    val textColorState = ObservableField<Int>(ThemeStyles.textColor(currentTheme()))
    val alphaState = ObservableInt()
    /** The toolbar's colour: the page theme's background at the alpha [alphaState] holds. */
    val tintColorState = object : ObservableField<Int>(alphaState) {
        override fun get(): Int = ColorUtils.setAlphaComponent(ThemeColors.defaultColor(currentTheme()), alphaState.get())
    }

    /**
     * Seeded with the dark-theme flag at construction. Later values come from themeCallback and
     * from the scroll listener.
     */
    var pinnedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(ThemeColors.isDarkTheme())

    val scrolled = ObservableBoolean()

    /**
     * The !! throws if the theme field holds null.
     */
    fun currentTheme() = theme.get()!!

    /**
     * Tints the drawable instances themselves, which are the same objects iconStartState and
     * iconEndState hold.
     */
    fun applyTint() {
        iconStart?.setTint(ThemeColors.colorFor(currentTheme(), tint))
        iconEnd?.setTint(ThemeColors.colorFor(currentTheme(), tint))
    }

    /**
     * Every set also updates scrolled: true for any positive radius, false only at 0.
     */
    val cornerRadius = object : ObservableFloat(0f) {
        override fun set(value: Float) {
            super.set(value)
            scrolled.set(value > 0)
        }
    }
    val maxRadius = ResourceUtils.dpToPx(8)
    val textAlpha = ObservableField<Int>(255)
    val scrollProgress = ObservableFloat(0.3f)
    /** The header collection's alpha: shown while the first item is at the top, hidden once it has left. */
    val collapseProgress = ObservableFloat(1f)
    val expandThreshold = 0.3f
    val collapseThreshold = 0.2f
    /**
     * In dp terms: expandedOffset is 112, collapsedOffset is 84 and startOffset is 56.
     */
    val expandedOffset = baseHeight * 2f
    val collapsedOffset = baseHeight * 1.5f
    /**
     * By default the scroll listener's range maxScroll minus startOffset is 28dp.
     */
    var maxScroll = collapsedOffset
    val startOffset = baseHeight
    var isPinned = false
    val minHeight = ScreenInfo.statusBarHeight()
    val initialMinHeight = minHeight
    val extraHeight = ResourceUtils.dimensionPixelSize(R.dimen.header_extra_height)

    init {
        ObservableField<Any>()
    }

    var scrollStartOffset = 0
    var headerOffset = 0
    var minOffset = 0
    var translationOffset = 0
    val scrollY = ObservableInt()
    val visibleFlag = ObservableBoolean(true)
    val padding = ResourceUtils.dpToPx(12)
    var title: String? = null
    var items: List<Media>? = null
    var isVisible = false

    /**
     * notifyChange on alphaState also refreshes tintColorState, since that field depends on it.
     */
    val themeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(
            sender: Observable,
            propertyId: Int
        ) {
            textColorState.set(ThemeStyles.textColor(currentTheme()))
            alphaState.notifyChange()
            tintField.notifyChange()
            applyTint()
            // Emits true on a dark theme, or when the header is expanded and scrollProgress is
            // above 0.2.
            pinnedSubject.onNext(ThemeColors.isDarkTheme() || (isExpanded && scrollProgress.get() > collapseThreshold))
        }
    }

    init {
        // This init must come after themeCallback is declared, because initializers run in textual
        // order; earlier, themeCallback would still be null.
        theme.addOnPropertyChangedCallback(themeCallback)
    }
    val clickNoop = View.OnClickListener { }
    val defaultTint = MediaTagModel(ThemeColors.defaultTintPrimary, ThemeColors.defaultTintSecondary)
    var isExpanded = false

    val titleField = ObservableField<String>()

    /** The article page's header: its badge, media kind, padding, list pool and list click. */
    val badgeRes = ObservableField<Int?>()
    /** A media header that is not expanded moves its collection with the list. */
    var hasMedia by ::isPinned
    var hasNoMedia = false
    val fullscreen = ObservableBoolean()
    val headerPadding = ObservableInt()
    var headerHeight = 0
    val viewPool = RecyclerView.RecycledViewPool()
    val clickAction = ObservableField<(View) -> Unit>()
    val collectionVisibility = ObservableInt(View.GONE)
    val extraTopInset = ObservableInt()
    val counterText = ObservableField<Int>()
    val tintField = ObservableField<MediaTagModel>()
    val viewFactory = ObservableField<(View) -> Unit>()

    val scrollListener = object : RecyclerView.OnScrollListener() {
        // The last tint alpha applied, so tintField is set only when the alpha changes.
        private var lastAlpha = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Both views are looked up in the list's parent. Either may be null when that parent
            // is not a ViewGroup or lacks the id, and each use checks for null.
            val collectionView = (recyclerView.parent as? ViewGroup)?.findViewById<View>(
                R.id.collectionContainer
            )
            val titleView = (recyclerView.parent as? ViewGroup)?.findViewById<View>(
                R.id.titleContainer
            )

            // With no child at the list's top-left corner, nothing is updated.
            val centerView = recyclerView.findChildViewUnder(0f, 0f) ?: return

            // Once the first item has left the top, the header is shown fully collapsed
            if (recyclerView.getChildAdapterPosition(centerView) != 0) {
                collectionView?.translationY = -translationOffset.toFloat()
                scrollProgress.set(0f)
                collapseProgress.set(0f)
                alphaState.set(255)
                cornerRadius.set(ResourceUtils.dpToPx(8).toFloat())
                tint = MediaTagModel(Color.BLACK, Color.WHITE)
                tintField.set(defaultTint)
                pinnedSubject.onNext(ThemeColors.isDarkTheme())
                applyTint()
                return
            }
            collapseProgress.set(1f)
            // The first item's top goes negative as it scrolls up, so abs gives the distance
            // scrolled.
            val scrollAmount = abs(centerView.top)

            val remaining = scrollStartOffset - scrollAmount
            val visibleHeight = if (remaining < 0) 0f else remaining.toFloat()
            val effectiveScroll = max(0f, visibleHeight - startOffset)

            val totalScroll = maxScroll - startOffset
            // Example in dp with scrollStartOffset 200: scrolling 130 leaves visibleHeight 70 and
            // effectiveScroll 14, so progress is 1 - 14/28 = 0.5 and the radius is 4. Scrolling
            // 144 or more makes progress 1 and the radius the full 8. Scrolling 100 gives 44/28,
            // capped at 1, so progress 0.
            val progress = 1.0f - min(1.0f, effectiveScroll / totalScroll)
            val radius = progress * maxRadius
            cornerRadius.set(radius)

            // The tint fades in over the first 100dp scrolled past minOffset
            val scrolledPastMin = max(0, scrollAmount - minOffset).toFloat()
            // With minOffset 0 at density 3, 100dp is 300px. A scroll of 150px gives 150/300*255 =
            // 127. The value is capped at 255.
            val meScrolled = min(255, (scrolledPastMin / (ResourceUtils.dpToPx(100) + minOffset - minOffset) * 255.toFloat()).toInt())
            if (lastAlpha != meScrolled) {
                val tintColor = MediaTagModel(
                    ColorUtils.setAlphaComponent(defaultTint.alpha, meScrolled),
                    ColorUtils.setAlphaComponent(defaultTint.baseline, meScrolled)
                )
                tintField.set(tintColor)
                lastAlpha = meScrolled
            }

            if (isPinned && collectionView != null) {
                collectionView.translationY = -scrollAmount.toFloat()
            }

            // The height and pinned updates below apply only to an expanded header.
            if (!isExpanded) return

            val screenHeight = ScreenInfo.displaySize().height
            // Stays 0 until the scroll passes screen height minus minHeight, then grows up to
            // minHeight + headerOffset + extraHeight. With a 2000px screen and minHeight 80, a
            // scroll of 1950 gives 30.
            val localOffset = (scrollAmount - (screenHeight - minHeight)).coerceIn(0, minHeight + headerOffset + extraHeight)
            collectionView?.translationY = -localOffset.toFloat()
            // Screen height minus the scroll, kept between minHeight and the screen height. On a
            // 2000px screen with minHeight 80, a scroll of 500 gives 1500, and 1990 gives 80.
            val clampedHeight = (ScreenInfo.displaySize().height - scrollAmount).coerceIn(minHeight, ScreenInfo.displaySize().height)
            if (collectionView != null) {
                val layoutParams = collectionView.layoutParams
                layoutParams.height = headerOffset + clampedHeight + extraHeight
                collectionView.layoutParams = layoutParams
            }
            if (titleView != null) {
                val layoutParams = titleView.layoutParams
                layoutParams.height = clampedHeight
                titleView.layoutParams = layoutParams
            }
            // Where visibleHeight lies between collapsedOffset and expandedOffset. At 98dp this is
            // (98-84)/28 = 0.5, so alpha is 127.
            val scrollPercent = ((visibleHeight - collapsedOffset) / (expandedOffset - collapsedOffset)).coerceIn(0.0f, 1.0f)
            val alpha = (255.toFloat() * scrollPercent).toInt()
            // Capped at 0.3, so scrollProgress stays at or below 0.3 here. Below 0.2 the pinned
            // value follows the dark-theme flag; otherwise it is true.
            val clampedProgress = min(expandThreshold, scrollPercent)
            if (clampedProgress < collapseThreshold) {
                pinnedSubject.onNext(ThemeColors.isDarkTheme())
            } else {
                pinnedSubject.onNext(true)
            }
            // The toolbar alpha is 255 only when alpha is 0, and 0 otherwise.
            val finalAlpha = if (alpha > 0) 0 else 255
            textAlpha.set(alpha)
            scrollProgress.set(clampedProgress)
            alphaState.set(finalAlpha)
            // The first tint colour is a grey whose level equals alpha: black at 0, white at 255.
            tint = MediaTagModel(Color.argb(255, alpha, alpha, alpha), Color.WHITE)
            applyTint()
        }
    }
}
