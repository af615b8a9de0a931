/*
 * View binding for a merge layout. inflate adds the title and icon straight into the given parent
 * and looks them up there, so that parent serves as the root.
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
 * View binding of the text_icon_button layout, a merge layout inflated into the button.
 */
public final class TextIconButtonBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;

    private TextIconButtonBinding(@NonNull ViewGroup rootView, @NonNull TextView title, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.title = title;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextIconButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout has no root of its own, so its children are attached to parent, which
        // must be non-null.
        inflater.inflate(R.layout.text_icon_button, parent);
        // Both views are found by id inside parent after inflation, and getRoot returns parent.
        return new TextIconButtonBinding(parent, parent.findViewById(R.id.title), parent.findViewById(R.id.icon));
    }
}
