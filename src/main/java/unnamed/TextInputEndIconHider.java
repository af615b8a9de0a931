/*
 * Animator listener that calls setEndIconVisible(false) on the delegate's a_4 when an animation
 * ends, which Animator also reports for cancelled animations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class TextInputEndIconHider extends AnimatorListenerAdapter {

   public final com.google.android.material.textfield.a delegate;

   public TextInputEndIconHider(com.google.android.material.textfield.a delegate) {
      this.delegate = delegate;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.delegate.a_4.setEndIconVisible(false);
   }
}
