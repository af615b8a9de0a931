/*
 * Turns each animated integer into a horizontal scroll by its change since the last frame, times
 * direction; both values live in IntRef cells passed in, shared with whoever holds them.
 */
package unnamed

import android.animation.ValueAnimator
import dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews.OscillatingScrollView
import kotlin.jvm.internal.Ref

class OscillatingScrollListener(
    val previousValue: Ref.IntRef,
    val scrollView: OscillatingScrollView,
    val direction: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.getAnimatedValue() as Int
        scrollView.scrollBy(
            direction.element * (value - previousValue.element),
            0
        )
        previousValue.element = value
    }
}
