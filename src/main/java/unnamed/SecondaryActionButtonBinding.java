/*
 * Binding for a layout that is inflated into a separate container; its children are then moved
 * into the button's own ViewGroup, which becomes the root.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the secondary_action_button layout, a merge layout inflated into the button.
 */
public final class SecondaryActionButtonBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView playIcon;

    private SecondaryActionButtonBinding(@NonNull ViewGroup rootView, @NonNull TextView title, @NonNull ImageView playIcon) {
        this.rootView = rootView;
        this.title = title;
        this.playIcon = playIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds the views that [inflated] (LayoutInflaters.inflateSecondaryActionButton) put into [parent]. */
    @NonNull
    public static SecondaryActionButtonBinding bind(@NonNull ViewGroup inflated, @NonNull ViewGroup parent) {
        // Always takes index 0, because each removal shifts the rest down. The children keep their
        // order, and the loop ends when the container is empty.
        while (inflated.getChildCount() > 0) {
            View child = inflated.getChildAt(0);
            // The child must be removed first, because addView rejects a view that still has a
            // parent.
            inflated.removeViewAt(0);
            parent.addView(child);
        }
        return new SecondaryActionButtonBinding(parent, parent.findViewById(R.id.title), parent.findViewById(R.id.play_icon));
    }
}
