/*
 * Supplies two pixel sizes converted once from density-independent values: 36.5 for large and 32.5
 * for small.
 */
package unnamed;

public final class ViewSizes extends ViewSizeBase {
    /**
     * The int cast drops any fractional pixel from the conversion.
     */
    public final int largeSizePx = (int) ResourceColors.dpToPx(36.5f);
    public final int smallSizePx = (int) ResourceColors.dpToPx(32.5f);

    @Override
    public int getSmallSize() {
        return smallSizePx;
    }

    @Override
    public int getLargeSize() {
        return largeSizePx;
    }
}
