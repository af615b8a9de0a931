/*
 * Abstract data binding for the player page layout that exposes its content frame. inflate builds
 * the Impl with no binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout player_page: the player page activity's root, whose content shows the media
 * fragment.
 */
public abstract class PlayerPageBinding extends ViewDataBinding {
    public final FrameLayout content;

    public PlayerPageBinding(Object component, View root, int localFieldCount, FrameLayout content) {
        super(component, root, localFieldCount);
        this.content = content;
    }

    public static PlayerPageBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and without attaching, so the root has no parent layout
        // params until it is added to a view.
        return new PlayerPageBindingImpl(null, inflater.inflate(R.layout.player_page, null, false));
    }
}
