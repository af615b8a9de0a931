/*
 * View binding for a merge layout: the parent passed to inflate becomes the root, and the title
 * and play icon are looked up inside it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the primary_action_button layout, a merge layout inflated into the button.
 */
public final class PrimaryActionButtonBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView playIcon;

    private PrimaryActionButtonBinding(@NonNull ViewGroup rootView, @NonNull TextView title, @NonNull ImageView playIcon) {
        this.rootView = rootView;
        this.title = title;
        this.playIcon = playIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrimaryActionButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout must be inflated into a parent. Its children attach directly to that
        // parent, which is why they are then looked up on the parent itself.
        inflater.inflate(R.layout.primary_action_button, parent);
        return new PrimaryActionButtonBinding(parent, parent.findViewById(R.id.title), parent.findViewById(R.id.play_icon));
    }
}
