/*
 * Collects float property animations for one view and merges them into a single ObjectAnimator
 * wrapped in Animation. Duration, interpolator and the end callback are applied when start runs.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.view.View

/** Builds an animation of a view's float properties ([property]), then [animation] runs it. */
class ViewAnimation private constructor(private val view: View) {
    private val values = mutableListOf<PropertyValuesHolder>()

    fun property(name: String, from: Float, to: Float) {
        values += PropertyValuesHolder.ofFloat(name, from, to)
    }

    /**
     * Lazy: the animator is built from the properties added before the first read, so a property
     * added afterwards is not part of it.
     */
    val animation: Animation by lazy { Animation(ObjectAnimator.ofPropertyValuesHolder(view, *values.toTypedArray())) }

    class Animation(private val animator: ObjectAnimator) {
        var duration: Long = 300L
        /**
         * Null gives the animator's linear interpolation.
         */
        var interpolator: TimeInterpolator? = null
        var onEnd: (() -> Unit)? = null

        fun start() {
            animator.setDuration(duration)
            animator.interpolator = interpolator
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
            animator.start()
        }
    }

    companion object {
        fun animate(view: View) = ViewAnimation(view)
    }
}
