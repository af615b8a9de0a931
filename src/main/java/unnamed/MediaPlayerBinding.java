/*
 * Declares the views of the media_player layout and holds the MediaPlayerViewModel slot.
 * MediaPlayerBindingImpl passes the views through this constructor and stores the model through
 * setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.SwitcherView;

/**
 * Base of the media_player binding (MediaPlayerBindingImpl): the player page's video (the included
 * media_view_video_player), its list, the state switcher, two buttons and the view model variable.
 */
public abstract class MediaPlayerBinding extends ViewDataBinding {
    public final ImageView primaryButton;

    public final View anchor;

    /**
     * The included video player's own binding, not a plain view.
     */
    public final BindingBase videoPlayer;

    public final ImageView secondaryButton;

    public final SwitcherView switcher;

    /**
     * Stored by the concrete binding and returned by getViewModel.
     */
    protected MediaPlayerViewModel viewModel;

    protected MediaPlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView primaryButton,
            View anchor, BindingBase videoPlayer, ImageView secondaryButton, SwitcherView switcher) {
        // The views are fixed here and never change for the binding's life.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.anchor = anchor;
        this.videoPlayer = videoPlayer;
        this.secondaryButton = secondaryButton;
        this.switcher = switcher;
    }

    /**
     * Each concrete binding defines how the model is stored and bound.
     */
    public abstract void setViewModel(MediaPlayerViewModel viewModel);

    public MediaPlayerViewModel getViewModel() {
        return viewModel;
    }
}
