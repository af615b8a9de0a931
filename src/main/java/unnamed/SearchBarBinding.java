/*
 * View binding for a merge layout. inflate adds the layout's children straight into the given
 * parent, and bind finds the icon and input view among that parent's descendants. The parent
 * itself is returned as the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the search_bar layout, a merge layout inflated into the SearchBar itself.
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final EditText inputView;

    private SearchBarBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull EditText inputView) {
        this.rootView = rootView;
        this.icon = icon;
        this.inputView = inputView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to parent, which a merge layout requires because it
        // has no root of its own to return.
        inflater.inflate(R.layout.search_bar, parent);
        return bind(parent);
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        ImageView icon = rootView.findViewById(R.id.icon);
        EditText inputView = rootView.findViewById(R.id.input_view);
        // Fails at once and names the first missing id, so a changed layout shows up when binding
        // rather than as a later null.
        if (icon == null || inputView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(icon == null ? R.id.icon : R.id.input_view)));
        }
        return new SearchBarBinding(rootView, icon, inputView);
    }
}
