package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.feature_media.R;
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

/**
 * Binding of layout media_view_image: the image of an image media, loaded again when the theme
 * or the view model changes.
 */
public class MediaViewImageBinding extends ViewDataBinding {
    // 0x1 theme (slot 0), 0x2 view model, 0x4 full rebind.
    private long mDirtyFlags = -1;

    public final ImageView image;

    protected MediaView.MediaViewModel viewModel;

    public MediaViewImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private MediaViewImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.image = (ImageView) bindings[0];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static MediaViewImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MediaViewImageBinding>inflateInternal(inflater, R.layout.media_view_image, root, attachToRoot, null);
    }

    public void setViewModel(MediaView.MediaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((MediaView.MediaViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaView.MediaViewModel viewModel = this.viewModel;
        String imageUrl = null;
        Theme theme = null;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Theme> themeField = null;
            if (viewModel != null) {
                imageUrl = viewModel.getImageUrl();
                themeField = viewModel.getTheme();
            }
            updateRegistration(0, themeField);
            if (themeField != null) {
                theme = themeField.get();
            }
            ImageBindingAdapters.loadImage(this.image, imageUrl, null, null, null, theme, null, null, null, null, null, null, null, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
