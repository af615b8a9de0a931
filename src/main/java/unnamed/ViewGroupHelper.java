/*
 * Static pass-throughs to a ViewGroup's nested scroll axes and transition group flag, each calling
 * the matching platform method directly.
 */
package unnamed;

import android.view.ViewGroup;

public class ViewGroupHelper {

  public static int getNestedScrollAxes(ViewGroup viewGroup) {
    return viewGroup.getNestedScrollAxes();
  }

  public static boolean isTransitionGroup(ViewGroup viewGroup) {
    return viewGroup.isTransitionGroup();
  }

  public static void setTransitionGroup(ViewGroup viewGroup, boolean transitionGroup) {
    viewGroup.setTransitionGroup(transitionGroup);
  }
}
