/*
 * Fixed square size of 32.5 dp in both dimensions, converted to pixels once when the object is
 * built and truncated to an int.
 */
package unnamed;

public final class ToolbarSizes extends ViewSizeBase {

	public final int heightPx = (int) ResourceColors.dpToPx(32.5F);
	public final int widthPx = (int) ResourceColors.dpToPx(32.5F);

	@Override
	public int getWidthPx() {
		return this.widthPx;
	}

	@Override
	public int getHeightPx() {
		return this.heightPx;
	}
}
