/*
 * Contract for binding data onto a given view.
 */
package unnamed;

import android.view.View;

public interface ViewBinder {
   void bindView(View view);
}
