/*
 * Snaps a horizontally scrolling RecyclerView so that an item's leading edge lines up with the
 * list's start padding. findSnapView picks the item to settle on after a drag,
 * findTargetSnapPosition picks the adapter position after a fling, and
 * calculateDistanceToFinalSnap turns a chosen view into a scroll offset. All three share one
 * cached horizontal OrientationHelper through getHorizontalHelper, which rebuilds it whenever a
 * different layout manager is passed.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalSnapHelper extends LinearSnapHelper {

  /**
   * Cache owned by getHorizontalHelper; it stays null until the first lookup.
   */
  public OrientationHelper orientationHelper;

  @Override
  public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
    super.attachToRecyclerView(recyclerView);
  }

  @Override
  public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
    Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
    Intrinsics.checkNotNullParameter(targetView, "targetView");
    int[] distance = new int[2];
    if (layoutManager.canScrollHorizontally()) {
      OrientationHelper helper = getHorizontalHelper(layoutManager);
      distance[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
      distance[1] = 0;
      return distance;
    }
    throw new IllegalStateException("This snap helper only works with horizontally scrolling ".toString());
  }

  @Override
  public View findSnapView(RecyclerView.LayoutManager layoutManager) {
    // Returns null (no snap) when nothing is visible or the last item is already fully visible, so
    // a list scrolled to its end stays there.
    View snapView;
    if (layoutManager instanceof LinearLayoutManager) {
      OrientationHelper helper = getHorizontalHelper(layoutManager);
      if (layoutManager instanceof LinearLayoutManager) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        boolean atEnd = linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1;
        if (firstPosition == -1 || atEnd) {
          snapView = null;
        } else {
          View firstView = layoutManager.findViewByPosition(firstPosition);
          // The first view counts as mostly gone when its decorated end is left of half its width
          // (for example width 300 and end 120 < 150) or at or left of 0. In that case the next
          // position is chosen, otherwise the first view itself.
          if (helper.getDecoratedEnd(firstView) < helper.getDecoratedMeasurement(firstView) / 2 || helper.getDecoratedEnd(firstView) <= 0) {
            snapView = linearLayoutManager.findLastCompletelyVisibleItemPosition() != linearLayoutManager.getItemCount() - 1 ? layoutManager.findViewByPosition(firstPosition + 1) : null;
          } else {
            snapView = firstView;
          }
        }
      } else {
        snapView = super.findSnapView(layoutManager);
      }
    } else {
      // Layout managers other than LinearLayoutManager fall back to the default linear snapping.
      snapView = super.findSnapView(layoutManager);
    }
    return snapView;
  }

  @Override
  public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
    Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
    // An empty adapter gives -1, meaning there is no target.
    int itemCount = layoutManager.getItemCount();
    if (itemCount == 0) {
      return -1;
    }
    OrientationHelper helper = getHorizontalHelper(layoutManager);
    // A single pass over the attached children finds two views: the closest start at or after the
    // edge (smallest distance >= 0) and the closest at or before it (largest distance <= 0). The
    // MAX and MIN seeds let the first candidate win.
    int closestAfterDistance = Integer.MAX_VALUE;
    int closestBeforeDistance = Integer.MIN_VALUE;
    int childCount = layoutManager.getChildCount();
    View closestAfter = null;
    View closestBefore = null;
    int index = 0;
    while (index < childCount) {
      int next = index + 1;
      View child = layoutManager.getChildAt(index);
      if (child != null) {
        // Distance of the child's start from the start padding; a negative value means the child
        // begins left of the edge.
        int distance = helper.getDecoratedStart(child) - helper.getStartAfterPadding();
        // Nearest child starting at or before the start edge
        if (closestBeforeDistance + 1 <= distance && distance < 1) {
          closestBefore = child;
          closestBeforeDistance = distance;
        }
        // Nearest child starting at or after the start edge
        if (distance >= 0 && distance < closestAfterDistance) {
          closestAfter = child;
          closestAfterDistance = distance;
        }
      }
      index = next;
    }
    // Fling direction comes from velocityX when scrolling horizontally, and a positive value means
    // forward. A candidate on that side is returned directly.
    boolean forward = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
    if (forward && closestAfter != null) {
      return layoutManager.getPosition(closestAfter);
    }
    if (!forward && closestBefore != null) {
      return layoutManager.getPosition(closestBefore);
    }
    // Otherwise the result steps one item from the view on the other side. Forward in a normal
    // layout adds 1, so position 4 becomes 5, and a reversed layout flips the step. A result
    // outside 0..itemCount-1 gives -1.
    View visibleView = forward ? closestBefore : closestAfter;
    if (visibleView == null) {
      return -1;
    }
    int position = layoutManager.getPosition(visibleView);
    int count = layoutManager.getItemCount();
    boolean reverseLayout = false;
    // The layout counts as reversed when the scroll vector toward the last position points
    // negative.
    if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
      PointF vector = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(count - 1);
      if (vector != null && (vector.x < 0.0f || vector.y < 0.0f)) {
        reverseLayout = true;
      }
    }
    int target = position + (reverseLayout == forward ? -1 : 1);
    return (target >= 0 && target < itemCount) ? target : -1;
  }

  public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
    // The cached helper is reused only while it belongs to the same layout manager. checkNotNull
    // guards the re-read of the field.
    OrientationHelper helper = this.orientationHelper;
    if (helper == null || !Intrinsics.areEqual(helper.getLayoutManager(), layoutManager)) {
      this.orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
    }
    OrientationHelper current = this.orientationHelper;
    Intrinsics.checkNotNull(current);
    return current;
  }
}
