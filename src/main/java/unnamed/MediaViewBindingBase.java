/*
 * Shares the image view, the optional player view and the media model slot of the media view
 * bindings. The image-only constructor passes a null player, which is why playerView is nullable;
 * the longer constructor serves the layout that has a player.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;

/**
 * Base of the two media view bindings: the image alone (MediaViewBinding), or a player with its
 * poster image over it (MediaViewBindingImpl, whose layout alone has the player).
 */
public abstract class MediaViewBindingBase extends ViewDataBinding {
    /**
     * Null for the image-only binding.
     */
    @Nullable
    public final PlayerView playerView;

    public final ImageView imageView;

    protected MediaView.MediaViewModel viewModel;

    protected MediaViewBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView) {
        // Delegates with a null player view.
        this(bindingComponent, root, localFieldCount, null, imageView);
    }

    protected MediaViewBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, PlayerView playerView,
            ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.playerView = playerView;
        this.imageView = imageView;
    }

    /**
     * Set through the concrete binding; getViewModel returns whatever it stored.
     */
    public abstract void setViewModel(MediaView.MediaViewModel viewModel);

    public MediaView.MediaViewModel getViewModel() {
        return viewModel;
    }
}
