/*
 * Forwards an animator's start and end events to the matching calls on the wrapped callback.
 * Repeat, cancel and pause events keep the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndStartListener extends AnimatorListenerAdapter {
    public final AnimationCallback callback;

    public AnimatorEndStartListener(AnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.callback.onEnd();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.callback.onStart();
    }
}
