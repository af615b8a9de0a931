/*
 * Exposes the four views of the video player layout and the MediaViewModel variable to the
 * concrete binding. Subclasses implement setViewModel and keep viewModel in the protected field,
 * which getViewModel returns. inflate builds the binding from the media_view_video_player layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import dk.tallazo.tv2regionerne.feature_media.R;
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;

/**
 * Base of the media_view_video_player binding (MediaControlsBinding): the views with ids and the
 * view model variable.
 */
public abstract class BindingBase extends ViewDataBinding {
    public final TextView subtitleView;

    public final PlayerControlView controlView;

    public final PlayerView playerView;

    public final ImageView artworkView;

    /**
     * Written by subclasses in setViewModel. It is null until they do so.
     */
    protected MediaView.MediaViewModel viewModel;

    /**
     * The views are looked up by the subclass and passed in already cast, and localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    protected BindingBase(Object bindingComponent, View root, int localFieldCount, TextView subtitleView,
            PlayerControlView controlView, PlayerView playerView, ImageView artworkView) {
        super(bindingComponent, root, localFieldCount);
        this.subtitleView = subtitleView;
        this.controlView = controlView;
        this.playerView = playerView;
        this.artworkView = artworkView;
    }

    public abstract void setViewModel(MediaView.MediaViewModel viewModel);

    public MediaView.MediaViewModel getViewModel() {
        return viewModel;
    }

    public static MediaControlsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed. attachToRoot decides whether the inflated view is added
        // to root, and the generic result is typed as MediaControlsBinding.
        return ViewDataBinding.<MediaControlsBinding>inflateInternal(inflater, R.layout.media_view_video_player, root, attachToRoot, null);
    }
}
