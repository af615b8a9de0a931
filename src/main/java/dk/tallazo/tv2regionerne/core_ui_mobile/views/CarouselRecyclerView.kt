/*
 * Advances a RecyclerView on its own after a delay, and pauses whenever the user touches or
 * scrolls it or it is hidden or detached. Every pause path clears compositeDisposable, and every
 * resume path calls scheduleAutoScroll. That call does nothing unless autoScrolling is set;
 * otherwise it replaces any pending tick with one new timer of scrollingIntervalMs. The tick is
 * handled on the main thread by ScrollTickConsumer, given this view and INITIAL_POSITION. A
 * HorizontalSnapHelper is attached at construction, and getVisibleExtent measures how much of a
 * child is unclipped along the layout axis.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import unnamed.HorizontalSnapHelper
import unnamed.ScrollTickConsumer

/**
 * Extension of a RecyclerView to add auto scrolling behavior.
 */
class CarouselRecyclerView : RecyclerView {

    /**
     * Holds at most one pending tick, because scheduleAutoScroll clears it before adding. Clearing
     * it is how each pause cancels the tick, and it stays usable afterwards.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Read only when a timer is created, so a change takes effect at the next schedule.
     */
    var scrollingIntervalMs: Long = 5000L

    /**
     * Whether or not the RecyclerView can auto scroll.
     * Default value is false.
     */
    var autoScrolling: Boolean = false
        set(value) {
            // The field is set before scheduling because scheduleAutoScroll returns early while it
            // is false.
            field = value
            if (value) scheduleAutoScroll() else compositeDisposable.clear()
        }

    /**
     * This is an unchecked cast, so the layoutManager must be a LinearLayoutManager before
     * getVisibleExtent runs, or it throws ClassCastException.
     */
    private val orientation: Int
        get() = (layoutManager as LinearLayoutManager).orientation

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        HorizontalSnapHelper().attachToRecyclerView(this)
    }


    /**
     * Listen to scrolling state changes and continue or stop scrolling based on the state.
     */

    override fun onScrollStateChanged(state: Int) {
        // Dragging or settling cancels the pending tick, so no tick fires mid-scroll; reaching
        // idle starts a fresh delay.
        if (state == RecyclerView.SCROLL_STATE_IDLE) scheduleAutoScroll() else compositeDisposable.clear()
    }

    override fun onAttachedToWindow() {
        scheduleAutoScroll()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event matches no branch and is passed to super unchanged.
        when (event?.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scheduleAutoScroll()
            MotionEvent.ACTION_DOWN -> compositeDisposable.clear()
        }
        return super.onTouchEvent(event)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Any state other than VISIBLE (INVISIBLE or GONE) stops the carousel.
        if (windowVisibility == View.VISIBLE) scheduleAutoScroll() else compositeDisposable.clear()
    }
    /**
     * Calculates how many pixels of a View are currently visible in the current axis set.
     *
     * @param itemView View to calculate visible size of
     * @return Number of pixels currently visible
     */
    fun getVisibleExtent(itemView: View): Int {
        // Example: horizontal, width 1000, paddings 20, clipToPadding true gives bounds 20..980;
        // an item at x -30 with width 300 loses 50 leading, so 250 is visible. An item wholly past
        // the edge yields a negative result.
        var leadingOpaqueSpace = 0
        var trailingOpaqueSpace = 0
        val visibleExtent: Int

        if (orientation == RecyclerView.HORIZONTAL) {
            val leadingPadding = if (clipToPadding) paddingLeft else 0
            val trailingPadding = if (clipToPadding) width - paddingRight else width
            if (itemView.x < leadingPadding)
                leadingOpaqueSpace = leadingPadding - itemView.x.toInt()
            if (itemView.right > trailingPadding)
                trailingOpaqueSpace = itemView.right - trailingPadding
            visibleExtent = itemView.width
        } else {
            val topPadding = if (clipToPadding) paddingTop else 0
            val bottomPadding = if (clipToPadding) height - paddingBottom else height
            if (itemView.y < topPadding)
                leadingOpaqueSpace = topPadding - itemView.y.toInt()
            if (itemView.bottom > bottomPadding)
                trailingOpaqueSpace = itemView.bottom - bottomPadding
            visibleExtent = itemView.height
        }
        return visibleExtent - leadingOpaqueSpace - trailingOpaqueSpace
    }

    /**
     * Schedules the next auto scroll tick if auto scrolling is enabled.
     */
    fun scheduleAutoScroll() {
        if (!autoScrolling) {
            return
        }
        // Clearing first keeps a single timer alive even when several events ask to schedule in a
        // row.
        compositeDisposable.clear()

        // The timer emits once, so the next tick depends on a later reschedule, such as the
        // scroll-idle state. Errors go to RxJava's missing-error handler.
        val ticker = Observable.timer(scrollingIntervalMs, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ScrollTickConsumer(this, INITIAL_POSITION),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )

        compositeDisposable.add(ticker)
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
