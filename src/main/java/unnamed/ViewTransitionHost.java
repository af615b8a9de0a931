/*
 * Host that attaches a view to a parent ViewGroup and accepts a visibility value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewTransitionHost {
    void attachView(ViewGroup viewGroup, View view);

    void setVisibility(int i);
}
