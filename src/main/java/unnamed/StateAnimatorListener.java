/*
 * Relays animator events to an owner. A start runs the owner's start callback. An end runs the end
 * callback, then clears the next owner's active animator and tells it to start its next step.
 * Cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;

public class StateAnimatorListener implements Animator.AnimatorListener {
    public final StateAnimatorOwner owner;

    public StateAnimatorListener(StateAnimatorOwner stateListAnimator) {
        this.owner = stateListAnimator;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        StartCallback startCallback = this.owner.startCallback;
        if (startCallback != null) {
            startCallback.run();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // The end callback runs before the next owner is started.
        EndCallback endCallback = this.owner.endCallback;
        if (endCallback != null) {
            endCallback.run();
        }
        StateAnimatorOwner stateListAnimator = this.owner.nextAnimator;
        if (stateListAnimator != null) {
            // Clearing the active animator first marks the next owner idle when startNext runs.
            stateListAnimator.activeAnimator = null;
            stateListAnimator.startNext();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }
}
