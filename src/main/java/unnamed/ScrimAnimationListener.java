/*
 * Updates a CollapsingToolbarLayout's scrim alpha from a ValueAnimator. Each animated value must
 * be an Integer, and it becomes the new alpha.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ScrimAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout layout;

    public ScrimAnimationListener(CollapsingToolbarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.layout.setScrimAlpha(((Integer) animator.getAnimatedValue()).intValue());
    }
}
