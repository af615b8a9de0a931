package unnamed;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalSnapHelper extends androidx.recyclerview.widget.q {

  public androidx.recyclerview.widget.u orientationHelper;

  @Override
  public void a(RecyclerView recyclerView) throws IllegalStateException {
    super.a(recyclerView);
  }

  @Override
  public int[] b(RecyclerView.m layoutManager, View targetView) {
    Checks.checkNotNullParameter(layoutManager, "layoutManager");
    Checks.checkNotNullParameter(targetView, "targetView");
    int[] distance = new int[2];
    if (layoutManager.g()) {
      androidx.recyclerview.widget.u helper = getHorizontalHelper(layoutManager);
      distance[0] = helper.e(targetView) - helper.k();
      distance[1] = 0;
      return distance;
    }
    throw new IllegalStateException("This snap helper only works with horizontally scrolling ".toString());
  }

  @Override
  public View d(RecyclerView.m layoutManager) {
    View snapView;
    if (layoutManager instanceof LinearLayoutManager) {
      androidx.recyclerview.widget.u helper = getHorizontalHelper(layoutManager);
      if (layoutManager instanceof LinearLayoutManager) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.p1();
        boolean atEnd = linearLayoutManager.q1() == linearLayoutManager.M() - 1;
        if (firstPosition == -1 || atEnd) {
          snapView = null;
        } else {
          View firstView = layoutManager.v(firstPosition);
          if (helper.b(firstView) < helper.c(firstView) / 2 || helper.b(firstView) <= 0) {
            snapView = linearLayoutManager.q1() != linearLayoutManager.M() - 1 ? layoutManager.v(firstPosition + 1) : null;
          } else {
            snapView = firstView;
          }
        }
      } else {
        snapView = super.d(layoutManager);
      }
    } else {
      snapView = super.d(layoutManager);
    }
    return snapView;
  }

  @Override
  public int e(RecyclerView.m layoutManager, int velocityX, int velocityY) {
    Checks.checkNotNullParameter(layoutManager, "layoutManager");
    int itemCount = layoutManager.M();
    if (itemCount == 0) {
      return -1;
    }
    androidx.recyclerview.widget.u helper = getHorizontalHelper(layoutManager);
    int closestAfterDistance = Integer.MAX_VALUE;
    int closestBeforeDistance = Integer.MIN_VALUE;
    int childCount = layoutManager.B();
    View closestAfter = null;
    View closestBefore = null;
    int index = 0;
    while (index < childCount) {
      int next = index + 1;
      View child = layoutManager.A(index);
      if (child != null) {
        int distance = helper.e(child) - helper.k();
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
    boolean forward = layoutManager.g() ? velocityX > 0 : velocityY > 0;
    if (forward && closestAfter != null) {
      return layoutManager.V(closestAfter);
    }
    if (!forward && closestBefore != null) {
      return layoutManager.V(closestBefore);
    }
    View visibleView = forward ? closestBefore : closestAfter;
    if (visibleView == null) {
      return -1;
    }
    int position = layoutManager.V(visibleView);
    int count = layoutManager.M();
    boolean reverseLayout = false;
    if (layoutManager instanceof RecyclerView.x.b) {
      PointF vector = ((RecyclerView.x.b) layoutManager).a(count - 1);
      if (vector != null && (vector.x < 0.0f || vector.y < 0.0f)) {
        reverseLayout = true;
      }
    }
    int target = position + (reverseLayout == forward ? -1 : 1);
    return (target >= 0 && target < itemCount) ? target : -1;
  }

  public final androidx.recyclerview.widget.u getHorizontalHelper(RecyclerView.m layoutManager) {
    androidx.recyclerview.widget.u helper = this.orientationHelper;
    if (helper == null || !Checks.areEqual(helper.a, layoutManager)) {
      this.orientationHelper = new androidx.recyclerview.widget.s(layoutManager);
    }
    androidx.recyclerview.widget.u current = this.orientationHelper;
    Checks.checkNotNull(current);
    return current;
  }
}
