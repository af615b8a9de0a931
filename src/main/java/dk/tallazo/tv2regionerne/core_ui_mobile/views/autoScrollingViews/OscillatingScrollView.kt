/*
 * Pans a horizontal scroll view back and forth by itself when its content is wider than the view.
 * Setting props, or attaching while props are set, waits for layout and props.delay before
 * startOscillation builds one ValueAnimator over the overflow width at props.speed. That
 * animator's end listener flips a direction reference shared with its update listener and posts
 * another startOscillation after the delay, which reruns the stored animator. stopOscillation
 * cancels and drops the animator, and window visibility pauses and resumes it.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import androidx.core.view.children
import androidx.core.view.doOnLayout
import kotlin.jvm.internal.Ref
import unnamed.OscillatingScrollListener

class OscillatingScrollView(context: Context?, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    companion object {
        /**
         * Start value of every scroll animator.
         */
        const val DEFAULT_VALUE = 0

        /**
         * This resumes a paused animator, restarts a finished one, or else builds one that scrolls by the overflow width
         * and then reverses after props.delay. It does nothing unless shouldScroll holds.
         */
        private fun startOscillation(scrollView: OscillatingScrollView) {
            if (scrollView.shouldScroll) {
                scrollView.scrollAnimator?.apply {
                    if (isPaused) resume() else start()
                } ?: run {
                    scrollView.props?.let { props ->
                        val direction = Ref.IntRef().apply { element = 1 } // -1 is left, 1 is right
                        // Overflow width; shouldScroll has already ensured it is positive.
                        val scrollLength = scrollView.contentWidth - scrollView.width
                        // Overflow divided by speed, in milliseconds: 600 px at speed 200 gives
                        // 3000 ms.
                        val scrollDuration = (scrollLength.toFloat() / props.speed * 1000).toLong()

                        scrollView.scrollAnimator = ValueAnimator.ofInt(DEFAULT_VALUE, scrollLength).apply {
                            // The update listener shares the direction reference that
                            // onAnimationEnd flips, so each rerun of the same animator can travel
                            // the other way.
                            addUpdateListener(OscillatingScrollListener(Ref.IntRef(), scrollView, direction))
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}

                                override fun onAnimationEnd(animation: Animator) {
                                    direction.element = -direction.element
                                    // The next pass starts on a fresh call. Because the finished
                                    // animator is still stored, that call starts it again.
                                    scrollView.postDelayed(
                                        {
                                            startOscillation(scrollView)
                                        },
                                        props.delay
                                    )
                                }

                                override fun onAnimationCancel(animation: Animator) {}

                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            interpolator = LinearInterpolator()
                            duration = scrollDuration
                            start()
                        }
                    }
                }
            }
        }
    }

    private var scrollAnimator: ValueAnimator? = null

    /**
     * Any assignment, even of an equal value, cancels the current animator; a non-null value
     * schedules a new start after the next layout plus value.delay.
     */
    var props: Properties? = null
        set(value) {
            field = value
            when (value) {
                null -> stopOscillation()
                else -> {
                    stopOscillation()
                    doOnLayout {
                        postDelayed({
                            startOscillation(this)
                        }, value.delay)
                    }
                }
            }
        }

    /**
     * Sum of child widths and horizontal margins plus this view's own padding; one 1000 px child
     * with 8 px margins on each side and 16 px padding on each side gives 1048.
     */
    private val contentWidth: Int
        get() = children.sumOf {
            it.width + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) +
                ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        } + paddingStart + paddingEnd

    private val shouldScroll: Boolean
        get() {
            // False while detached, hidden or while an animator is running, so a start posted
            // during a pass does nothing.
            return if (isAttachedToWindow && windowVisibility == View.VISIBLE && !(scrollAnimator?.isRunning ?: false)) {
                contentWidth > width
            } else {
                false
            }
        }

    fun stopOscillation() {
        scrollAnimator?.addListener(NoOpAnimatorListener())
        scrollAnimator?.cancel()
        // With the field cleared, the next startOscillation builds a new animator from the current
        // widths and props.
        scrollAnimator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Same delayed start as the props setter, so oscillation begins again after a re-attach.
        props?.let { props ->
            doOnLayout {
                postDelayed(
                    {
                        startOscillation(this)
                    },
                    props.delay
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopOscillation()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (windowVisibility == View.VISIBLE) {
            // Only acts on an existing animator; nothing is built here.
            scrollAnimator?.resume()
        } else {
            scrollAnimator?.pause()
        }
    }

    /**
     * speed is in pixels per second and delay in milliseconds, going by how startOscillation and
     * postDelayed use them.
     */
    data class Properties(val speed: Int, val delay: Long)

    /**
     * Listener with empty callbacks, added by stopOscillation before it cancels the animator.
     */
    private class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            // Do nothing
        }

        override fun onAnimationEnd(animator: Animator) {
            // Do nothing
        }

        override fun onAnimationCancel(animator: Animator) {
            // Do nothing
        }

        override fun onAnimationRepeat(animator: Animator) {
            // Do nothing
        }
    }
}
