/*
 * Every getter returns 0, and ViewSizeSpec inherits them unchanged, so both report zero for all
 * four sizes.
 */
package unnamed;

/** A list item's size spec: its small and large sizes and its width and height, in pixels (none by default). */
public class ViewSizeBase {

    public int getSmallSize() {
        return 0;
    }

    public int getLargeSize() {
        return 0;
    }

    public int getWidthPx() {
        return 0;
    }

    public int getHeightPx() {
        return 0;
    }
}
