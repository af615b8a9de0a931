/*
 * Holds a media list item binding's views and its viewState for subclasses to bind. The views are
 * fixed at construction, and outside code can only read the state.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;

/**
 * Base of the media_item binding (MediaItemBinding): a media list item's media view, the frame
 * around it and the viewState variable.
 */
public abstract class GeneratedBindingBase extends ViewDataBinding {
    public final MediaView mediaView;

    public final FrameLayout frameLayout;

    /**
     * No setter is declared here, so only subclasses change it; it is null until they do.
     */
    protected MediaViewState viewState;

    protected GeneratedBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, MediaView mediaView,
            FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mediaView = mediaView;
        this.frameLayout = frameLayout;
    }

    public MediaViewState getViewState() {
        return viewState;
    }
}
