/*
 * Names the image-only media view binding for the feature_media mapper and inflates its layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.feature_media.R;

/** The feature_media mapper's name for MediaViewBinding, the binding of layout media_view_image. */
public class MediaViewImageBinding extends MediaViewBinding {
    public MediaViewImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static MediaViewImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Builds the binding the mapper registers for media_view_image, passing no
        // DataBindingComponent.
        return ViewDataBinding.<MediaViewImageBinding>inflateInternal(inflater, R.layout.media_view_image, root, attachToRoot, null);
    }
}
