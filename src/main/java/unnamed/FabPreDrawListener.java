/*
 * Before each frame, compares the rotation of impl.r with the cached impl.k. When they differ, it
 * stores the new rotation and calls impl.t(). Returning true lets drawing proceed.
 */
package unnamed;

import android.view.ViewTreeObserver;

public class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final com.google.android.material.floatingactionbutton.d fab;

    public FabPreDrawListener(com.google.android.material.floatingactionbutton.d fab) {
        this.fab = fab;
    }

    public boolean onPreDraw() {
        com.google.android.material.floatingactionbutton.d impl = this.fab;
        float rotation = impl.r.getRotation();
        if (impl.k != rotation) {
            impl.k = rotation;
            impl.t();
        }
        return true;
    }
}
