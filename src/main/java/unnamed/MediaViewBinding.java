/*
 * Data binding that drives one ImageView from a MediaView.MediaViewModel. mDirtyFlags holds three
 * bits: 0b001 means the observed theme changed, 0b010 means the view model was replaced, and 0b100
 * means a full invalidation. The setters and callbacks set these bits and request a rebind.
 * executeBindings takes and clears the bits, reads the view model again, and re-registers the
 * theme observable. It then loads the image and sets the background colour.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

public class MediaViewBinding extends MediaViewBindingBase {
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces that with 0b100
     * before any binding pass runs.
     */
    public long mDirtyFlags = -1;

    public MediaViewBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed to super is the number of observed local fields, which here is only the
        // theme at id 0. mapBindings is asked for one view, and slot 0 is cast to the ImageView.
        super(bindingComponent, root, 1, (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);

        // Clears the tag that mapBindings used to locate the view.
        this.imageView.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void setViewModel(MediaView.MediaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b0010;
        }
        // Property id 5 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock. A change that arrives while the pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Theme themeBHelper = null;
        boolean loop = false;
        MediaAccessState placeholder = null;
        String media = null;
        MediaTagModel color = null;
        boolean isVideo = false;
        Integer posterWidth = null;

        MediaView.MediaViewModel viewModel = this.viewModel;

        // Any of the three bits causes every value to be recomputed. When viewModel is null, all
        // of them stay null or false.
        if ((dirtyFlags & 0b111) != 0) {
            if (viewModel != null) {
                // The background colour and the placeholder are each built from the model's light
                // and dark variants.
                color = new MediaTagModel(viewModel.getPlaceholderColors().getLight(), viewModel.getPlaceholderColors().getDark());
                media = viewModel.getImageUrl();
                posterWidth = viewModel.getPosterWidth();
                placeholder = new MediaAccessState(viewModel.getPlaceholders().getLight(), viewModel.getPlaceholders().getDark());
                isVideo = viewModel.isVideo();
            }

            ObservableField<Theme> themeB = null;

            if (viewModel != null) {
                themeB = viewModel.getTheme();
            }

            // Points local field 0 at the current theme observable, so later changes to the theme
            // reach onFieldChange with id 0.
            updateRegistration(0, themeB);

            if (themeB != null) {
                themeBHelper = themeB.get();
            }
        }

        if ((dirtyFlags & 0b111) != 0) {
            // loop is never set in this method, so false is always passed here.
            ImageBindingAdapters.loadImage(this.imageView, media, null, posterWidth, null, themeBHelper, placeholder, null, null, null, null, loop, isVideo, null, null, null, null);
            // themeBHelper is null when the view model or its theme observable is missing. The
            // colour is still resolved from the placeholder colours in that case.
            this.imageView.setBackgroundColor(ThemeColors.colorFor(themeBHelper, color));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The full-invalidation bit still falls inside the 0b111 mask
            // checked by executeBindings.
            mDirtyFlags = 0b0100;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the theme observable, is handled. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelB((ObservableField<Theme>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelB(ObservableField<Theme> viewModelB, int fieldId) {
        // fieldId 0 marks bit 0b001 and returns true so that a rebind is requested. Any other
        // field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b0001;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted. Any other id returns false and leaves the state
        // untouched.
        if (5 == variableId) {
            setViewModel((MediaView.MediaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
