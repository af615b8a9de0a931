/*
 * Sets a view's four bounds in one call with View.setLeftTopRightBottom, and stops trying for good
 * once that method is found missing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewBoundsCompat extends BoundsTransitionBase
{
    public static boolean useLeftTopRightBottom = true;
    
    @Override
    @SuppressLint("NewApi")
    public void applyBounds(final View view, final int n, final int n2, final int n3, final int n4) {
        if (ViewBoundsCompat.useLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(n, n2, n3, n4);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                // The static flag is shared by all instances and never reset, so after the first
                // NoSuchMethodError applyBounds does nothing.
                ViewBoundsCompat.useLeftTopRightBottom = false;
            }
        }
    }
}
