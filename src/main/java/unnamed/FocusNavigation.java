package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.Comparator;

public class FocusNavigation {

    public interface CollectionProvider<T, V> {
    }

    /**
     * Source of the bounds of elements of type {@code T}.
     *
     * @param <T> The element type.
     */
    public interface RectProvider<T> {
    }

    /**
     * {@link Comparator} that orders elements by their bounds: top, left, bottom, then right edge.
     * The horizontal order is flipped when {@code reverse} is set.
     *
     * @param <T> The element type we can resolve to bounding boxes.
    */
    public static class BeamComparator<T> implements Comparator<T> {

        /**
         * These two rects are reused on every compare(), so one comparator instance must not be
         * used on two threads at once.
         */
        public final Rect mFirstRect = new Rect();
        public final Rect mSecondRect = new Rect();
        public final boolean mReverse;
        /**
         * The provider must also be a FocusHelper.BoundsFiller, or compare() throws
         * ClassCastException.
         */
        public final RectProvider<T> mProvider;

        public BeamComparator(boolean reverse, RectProvider<T> provider) {
            this.mReverse = reverse;
            this.mProvider = provider;
        }

        @Override
        public int compare(T first, T second) {
            Rect firstRect = mFirstRect;
            Rect secondRect = mSecondRect;
            ((FocusHelper.BoundsFiller) mProvider).fill(first, firstRect);
            ((FocusHelper.BoundsFiller) mProvider).fill(second, secondRect);

            if (firstRect.top < secondRect.top) {
                return -1;
            } else if (firstRect.top > secondRect.top) {
                return 1;
            } else if (firstRect.left < secondRect.left) {
                return mReverse ? 1 : -1;
            } else if (firstRect.left > secondRect.left) {
                return mReverse ? -1 : 1;
            } else if (firstRect.bottom < secondRect.bottom) {
                return -1;
            } else if (firstRect.bottom > secondRect.bottom) {
                return 1;
            } else if (firstRect.right < secondRect.right) {
                return mReverse ? 1 : -1;
            } else if (firstRect.right > secondRect.right) {
                return mReverse ? -1 : 1;
            } else {
                // The items are identical.
                return 0;
            }
        }
    }

    /**
     * @return Whether rect1 is a better candidate than rect2 by virtue of it being in the
     *         source's beam
     */
    public static boolean beamBeats(int direction, Rect source, Rect rect1, Rect rect2) {
        final boolean rect1InSrcBeam = beamsOverlap(direction, source, rect1);
        final boolean rect2InSrcBeam = beamsOverlap(direction, source, rect2);

        // if rect1 isn't exclusively in the src beam, it doesn't win
        if (rect2InSrcBeam || !rect1InSrcBeam) {
            return false;
        }

        // we know rect1 is in the beam, and rect2 is not

        // if rect2 does not lie in the given direction of the source, rect1 wins
        final boolean rect2InDirection;
        switch (direction) {
            case View.FOCUS_LEFT:
                rect2InDirection = source.left >= rect2.right;
                break;
            case View.FOCUS_UP:
                rect2InDirection = source.top >= rect2.bottom;
                break;
            case View.FOCUS_RIGHT:
                rect2InDirection = source.right <= rect2.left;
                break;
            case View.FOCUS_DOWN:
                rect2InDirection = source.bottom <= rect2.top;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        if (!rect2InDirection) {
            return true;
        }

        // for horizontal directions, being exclusively in beam always wins
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }

        // for vertical directions, rect1 wins while it is closer than rect2's far edge
        final int rect1Dist = majorAxisDistance(direction, source, rect1);
        final int rect2FarEdge;
        switch (direction) {
            case View.FOCUS_LEFT:
                rect2FarEdge = source.left - rect2.left;
                break;
            case View.FOCUS_UP:
                rect2FarEdge = source.top - rect2.top;
                break;
            case View.FOCUS_RIGHT:
                rect2FarEdge = rect2.right - source.right;
                break;
            case View.FOCUS_DOWN:
                rect2FarEdge = rect2.bottom - source.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        // For example, with FOCUS_DOWN and a source bottom of 100, rect1 top 130 gives a distance
        // of 30. A rect2 bottom of 120 gives a far edge of 20, so rect1 loses. Math.max(1, ...)
        // lets an adjacent rect1 (distance 0) still win when rect2's far edge is at or behind the
        // source edge.
        return rect1Dist < Math.max(1, rect2FarEdge);
    }

    /**
     * Is destRect a candidate for the next focus given the direction?  This
     * checks whether the dest is at least partially to the direction of (e.g left of)
     * from source.
     */
    public static boolean isCandidate(Rect srcRect, Rect destRect, int direction) {
        // For example, with FOCUS_LEFT and a source spanning 100..200, a dest spanning 50..150
        // qualifies even though it overlaps. A dest whose left edge is also 100 never qualifies,
        // because the left edge must move strictly further left.
        switch (direction) {
            case View.FOCUS_LEFT:
                return (srcRect.right > destRect.right || srcRect.left >= destRect.right)
                        && srcRect.left > destRect.left;
            case View.FOCUS_RIGHT:
                return (srcRect.left < destRect.left || srcRect.right <= destRect.left)
                        && srcRect.right < destRect.right;
            case View.FOCUS_UP:
                return (srcRect.bottom > destRect.bottom || srcRect.top >= destRect.bottom)
                        && srcRect.top > destRect.top;
            case View.FOCUS_DOWN:
                return (srcRect.top < destRect.top || srcRect.bottom <= destRect.top)
                        && srcRect.bottom < destRect.bottom;
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Do the "beams" w.r.t the given direction's axis of rect1 and rect2 overlap?
     * @param direction the direction (up, down, left, right)
     * @param rect1 The first rectangle
     * @param rect2 The second rectangle
     * @return whether the beams overlap
     */
    public static boolean beamsOverlap(int direction, Rect rect1, Rect rect2) {
        // The comparisons are inclusive, so rects that only touch edges (rect2.bottom ==
        // rect1.top) count as overlapping beams.
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return (rect2.bottom >= rect1.top) && (rect2.top <= rect1.bottom);
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return (rect2.right >= rect1.left) && (rect2.left <= rect1.right);
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * @return The distance from the edge furthest in the given direction
     *   of source to the edge nearest in the given direction of dest.  If the
     *   dest is not in the direction from source, the result is 0 (overlapping)
     */
    public static int majorAxisDistance(int direction, Rect source, Rect dest) {
        // A dest that overlaps or lies behind the source gives 0, never a negative value. For
        // example, with FOCUS_RIGHT, source right 200 and dest left 180 gives 0.
        switch (direction) {
            case View.FOCUS_LEFT:
                return Math.max(0, source.left - dest.right);
            case View.FOCUS_RIGHT:
                return Math.max(0, dest.left - source.right);
            case View.FOCUS_UP:
                return Math.max(0, source.top - dest.bottom);
            case View.FOCUS_DOWN:
                return Math.max(0, dest.top - source.bottom);
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Find the distance on the minor axis w.r.t the direction between the centers
     * of the source and destination rectangles.
     * @param direction the direction (up, down, left, right)
     * @param source The source rect.
     * @param dest The destination rect.
     * @return The distance.
     */
    public static int minorAxisDistance(int direction, Rect source, Rect dest) {
        // The centers use integer division and round down. For example, top 0 with height 5 gives
        // a center of 2, so odd sizes can be off by one.
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                // the distance between the vertical centers
                return Math.abs(
                        ((source.top + source.height() / 2) -
                        ((dest.top + dest.height() / 2)))
                );
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                // the distance between the horizontal centers
                return Math.abs(
                        ((source.left + source.width() / 2) -
                        ((dest.left + dest.width() / 2)))
                );
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }
}
