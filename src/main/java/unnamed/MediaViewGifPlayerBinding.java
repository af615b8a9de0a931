/*
 * Names the gif player binding for the feature_media mapper and inflates its layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.feature_media.R;

/**
 * The feature_media mapper's name for MediaViewBindingImpl, the binding of layout media_view_gif_player (a running
 * graphic: a looping video without controls, with its poster).
 */
public class MediaViewGifPlayerBinding extends MediaViewBindingImpl {
    public MediaViewGifPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Everything else comes from MediaViewBindingImpl.
        super(bindingComponent, root);
    }

    public static MediaViewGifPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal builds the binding the mapper registers for media_view_gif_player, with
        // no DataBindingComponent passed.
        return ViewDataBinding.<MediaViewGifPlayerBinding>inflateInternal(inflater, R.layout.media_view_gif_player, root, attachToRoot, null);
    }
}
