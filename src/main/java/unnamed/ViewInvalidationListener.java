/*
 * Animation listener that, on every frame, invalidates the parent of the owner's outer root view
 * so it redraws. The owner must be a ThemeAnimationTarget, or the cast fails at the first update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewInvalidationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationTarget owner;

    public ViewInvalidationListener(AnimationTarget owner, View view) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = (View) ((ThemeAnimationTarget) this.owner).outer.root.getParent();
        view.invalidate();
    }
}
