/*
 * Wraps a ViewPager2 in a frame that turns pages on its own, waiting on an Rx timer and then
 * moving with a ValueAnimator that fake-drags the pager. Setting viewModel installs the adapter,
 * adds a wrap-around page when there is more than one item, registers the internal page callback
 * and starts the loop. When a scroll settles at a zero offset, pageChangeCallback jumps off the
 * wrap-around page without animation and schedules the next timer, so timer, animation and
 * callback feed each other in turn. Touches, window visibility and attach state stop and resume
 * the loop, and outside listeners get positions reduced modulo itemCount.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import androidx.viewpager2.widget.ViewPager2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import unnamed.AutoScrollPagerBinding
import unnamed.PagerViewHolderAdapter

class AutoScrollViewPager(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Both scrollingInterval and scrollingDuration are in milliseconds; the default interval of 0
     * keeps auto-scrolling off because resumeAutoScroll requires a positive interval.
     */
    data class AutoScrollViewPagerViewModel(
        val adapterSetter: (ViewPager2) -> Unit,
        val itemCount: Int,
        @ViewPager2.Orientation val orientation: Int = ViewPager2.ORIENTATION_HORIZONTAL,
        val scrollingInterval: Long = 0,
        val scrollingDuration: Long = 0,
        val reverseScrollDirection: Boolean = false,
        val userScrollingEnabled: Boolean = true,
        val onAttached: () -> Unit = {},
        val onDetached: () -> Unit = {},
    )

    var viewModel: AutoScrollViewPagerViewModel? = null
        set(value) {
            // An equal data-class value returns here, so adapterSetter and
            // insertExtraItemForInfiniteScrolling are not run again; setting null only clears the
            // field and leaves any running scroll alone.
            if (field == value) return
            field = value
            if (value != null) {
                binding.viewModel = value
                binding.viewPager.apply {
                    value.adapterSetter.invoke(this)
                    // adapterSetter must attach a PagerViewHolderAdapter; any other adapter, or
                    // none, throws after the setter has already run.
                    if (this.adapter !is PagerViewHolderAdapter<*>) throw IllegalStateException("Wrong adapter type")
                    if (value.itemCount > 1) {
                        // An extra page lets the pager wrap around for infinite scrolling
                        (this.adapter as? PagerViewHolderAdapter<*>)?.insertExtraItemForInfiniteScrolling()
                        // In reverse mode the pager starts on the last real item once laid out,
                        // e.g. index 2 with 3 items, and the timer then steps downwards.
                        if (value.reverseScrollDirection) {
                            doOnLayout {
                                binding.viewPager.setCurrentItem(value.itemCount - 1, false)
                            }
                        }
                    }

                    // Unregistering first keeps the callback registered just once when the view
                    // model is replaced.
                    unregisterOnPageChangeCallback(pageChangeCallback)
                    registerOnPageChangeCallback(pageChangeCallback)
                }
                resumeAutoScroll()
            }
        }

    private var autoScrollingEnabled: Boolean = true

    /**
     * True while the auto-scroll loop runs; the timer callback checks it again before moving.
     */
    private var autoScrolling = false
    /**
     * Keeps timers from stacking: set when a timer is scheduled, reset after its step runs or by
     * stopAutoScroll.
     */
    private var scrollScheduled = false
    /**
     * Filled through addOnPageChangeListener and fed by pageChangeCallback with positions taken
     * modulo itemCount, so these never see the wrap-around index itself.
     */
    @JvmField val pageChangeListeners = ArrayList<ViewPager2.OnPageChangeCallback>()
    /**
     * Only the latest animator started by animateToPage is kept, and stopAutoScroll cancels that
     * one.
     */
    private var smoothScrollAnimator: ValueAnimator? = null


    val binding = AutoScrollPagerBinding.inflate(LayoutInflater.from(context), this, true)

    private val compositeDisposable = CompositeDisposable()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        handleTouch(event)
        return false
    }

    /**
     * Watching both here and in onTouchEvent pauses the loop even for touches the pager child
     * handles; returning false never takes the gesture away from it.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        handleTouch(event)
        return false
    }

    private fun handleTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> stopAutoScroll()
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> resumeAutoScroll()
        }
    }

    /**
     * The flag goes only to the parent and is not stored here, so onInterceptTouchEvent keeps
     * seeing touches even after the pager asks not to be intercepted.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (windowVisibility == View.VISIBLE) resumeAutoScroll() else stopAutoScroll()
    }

    override fun onAttachedToWindow() {
        resumeAutoScroll()
        viewModel?.onAttached?.invoke()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        viewModel?.onDetached?.invoke()
        super.onDetachedFromWindow()
    }

    /**
     * After scrollingInterval ms it picks the neighbouring page on the main thread and animates
     * there; the following timer is not started here but by pageChangeCallback once that scroll
     * settles.
     */
    private fun scheduleNextScroll() {
        if (scrollScheduled) return
        viewModel?.let {
            val interval = it.scrollingInterval
            scrollScheduled = true
            compositeDisposable.add(
                Observable.timer(interval, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (autoScrolling) {
                            viewModel?.let { viewModel ->
                                val nextPageIndex = if (viewModel.reverseScrollDirection) {
                                    // Reverse steps down and wraps from 0 to itemCount; forward
                                    // steps up and wraps from itemCount to 0. With 3 items,
                                    // forward from 2 targets 3, the wrap-around page, which
                                    // pageChangeCallback then swaps for 0.
                                    if (binding.viewPager.currentItem > 0) binding.viewPager.currentItem - 1 else viewModel.itemCount
                                } else {
                                    if (binding.viewPager.currentItem < viewModel.itemCount) binding.viewPager.currentItem + 1 else 0
                                }
                                animateToPage(nextPageIndex)

                            }

                            // Reset only while still auto-scrolling; otherwise stopAutoScroll has
                            // already reset it.
                            scrollScheduled = false
                        }
                    }
            )
        }
    }

    /**
     * Moves by fake-dragging (index - currentItem) page sizes over scrollingDuration; from page 1
     * to 3 on a 400 px wide horizontal pager the animator runs 0 to 800. Indices outside
     * 0..itemCount are ignored, itemCount being the wrap-around page.
     */
    fun animateToPage(index: Int) {
        viewModel?.let { viewModel ->
            if (index < 0 || index > viewModel.itemCount) return
            // The page size is taken from this frame's width or height, not from the pager.
            val pageSize = if (viewModel.orientation == ViewPager2.ORIENTATION_HORIZONTAL) width else height
            val animationLength = (index - binding.viewPager.currentItem) * pageSize

            smoothScrollAnimator = ValueAnimator.ofInt(0, animationLength).apply {
                var previousValue = 0
                addUpdateListener {
                    val currentValue = (it.animatedValue) as Int
                    val delta = currentValue - previousValue
                    // Each frame drags by only the new part of the distance; it is negated because
                    // ViewPager2 moves to later pages on negative fake-drag offsets.
                    binding.viewPager.fakeDragBy(-delta.toFloat())
                    previousValue = currentValue
                }
                var cancelled = false
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    // onAnimationEnd also runs after a cancel, so the flag decides: a normal
                    // finish reports a settled scroll at the target by hand, which sets off the
                    // wrap-around jump and the next timer.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.viewPager.endFakeDrag()
                        if (!cancelled) {
                            pageChangeCallback.onPageScrolled(index, 0f, 0)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationStart(animation: Animator) {
                        binding.viewPager.beginFakeDrag()
                    }
                })
                interpolator = LinearInterpolator()
                duration = viewModel.scrollingDuration
                start()
            }
        }
    }

    /**
     * Registered on the pager; forwards events to pageChangeListeners, swaps the wrap-around page
     * for its twin once a scroll settles, and restarts the timer.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // Last offset seen; repeated offsets are dropped, and scheduling only happens on a change
        // to 0.
        private var previousOffset = 0f
        override fun onPageScrollStateChanged(state: Int) {
            pageChangeListeners.forEach { it.onPageScrollStateChanged(state) }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (positionOffset == previousOffset) return // Bail early if the offset hasn't changed
            viewModel?.let { viewModel ->
                pageChangeListeners.forEach {
                    it.onPageScrolled(position % viewModel.itemCount, positionOffset, positionOffsetPixels)
                }

                // On a settled page, 0 in reverse mode becomes itemCount and itemCount becomes 0,
                // so the pager sits on the twin page at the other end and can keep moving the same
                // way; e.g. forward with 3 items, landing on 3 jumps to 0.
                if (positionOffset == 0f) {
                    val adjustedIndex = position.let {
                        when {
                            it == 0 && viewModel.reverseScrollDirection -> {
                                viewModel.itemCount
                            }
                            it == viewModel.itemCount -> {
                                0
                            }
                            else -> it
                        }
                    }
                    // ViewPager2 refuses setCurrentItem while a fake drag is active, so the drag
                    // is ended first.
                    binding.viewPager.endFakeDrag()
                    binding.viewPager.setCurrentItem(adjustedIndex, false)
                }

                if (autoScrollingEnabled && autoScrolling &&
                    positionOffset == 0f &&
                    positionOffset != previousOffset
                ) scheduleNextScroll()
            }
            previousOffset = positionOffset
        }

        override fun onPageSelected(position: Int) {
            // The extra page used for wrapping around is not reported
            val shouldSendPageSelected = viewModel?.let {
                (!it.reverseScrollDirection || position != 0) &&
                    (it.reverseScrollDirection || position != it.itemCount)
            } ?: false

            if (shouldSendPageSelected) {
                // The non-null assertion holds because shouldSendPageSelected is false whenever
                // viewModel is null.
                pageChangeListeners.forEach { it.onPageSelected(position % viewModel!!.itemCount) }
            }
        }
    }

    /**
     * Starts the loop only with a positive interval, more than one item, the user switch on and no
     * loop already running.
     */
    fun resumeAutoScroll() {
        if (viewModel?.let { it.scrollingInterval > 0 && it.itemCount > 1 } == true && !autoScrolling &&
            autoScrollingEnabled
        ) {
            autoScrolling = true
            scheduleNextScroll()
        }
    }

    fun stopAutoScroll() {
        // clear disposes the pending timer but leaves the container usable for later schedules.
        compositeDisposable.clear()
        smoothScrollAnimator?.cancel()
        autoScrolling = false
        scrollScheduled = false
    }

    fun getAdapter(): PagerViewHolderAdapter<*>? {
        return binding.viewPager.adapter as? PagerViewHolderAdapter<*>
    }

    fun getCurrentItem(): Int {
        // The wrap-around page maps back to the first item, e.g. index 3 of 3 gives 0; without a
        // view model the result is 0.
        return viewModel?.let { binding.viewPager.currentItem % it.itemCount } ?: 0
    }

    fun addOnPageChangeListener(listener: ViewPager2.OnPageChangeCallback) {
        pageChangeListeners.add(listener)
    }

    /**
     * Stores the switch, then starts or stops the loop straight away.
     */
    fun setAutoScrollingEnabled(autoScrolling: Boolean) {
        autoScrollingEnabled = autoScrolling
        if (autoScrolling) resumeAutoScroll() else stopAutoScroll()
    }
}
