/*
 * Binds one header page of the gallery: an image whose height comes from the ImageItem, and a
 * caption under it. setViewModel stores the item, sets bit 0x1 and requests a rebind.
 * executeBindings then takes the flags once and, for a non-null item, writes the image height,
 * description and caption. The three views come from mapBindings and stay fixed for the binding's
 * life.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.tallazo.tv2regionerne.feature_article.ui.views.MediaCollectionView;

/**
 * Binding for the feature_article layout media_collection_image_header_item: a full-screen header image and its caption. Variable 6 (viewModel) is a
 * MediaCollectionView.ImageItem; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class MediaCollectionImageHeaderItemBindingImpl extends ViewDataBinding {
    public final View root;
    public final ImageView v1;
    public final TextView v2;
    @Nullable
    public MediaCollectionView.ImageItem viewModel;
    /**
     * Starts fully set; the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public MediaCollectionImageHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates the root, the image and the caption at indexes 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private MediaCollectionImageHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        this.v1 = (ImageView) bindings[1];
        this.v1.setTag(null);
        this.v2 = (TextView) bindings[2];
        this.v2.setTag(null);
        setRootTag(root);
        // Queues the first pass; it draws nothing until an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            setViewModel((MediaCollectionView.ImageItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MediaCollectionView.ImageItem viewModel) {
        // The field is public, but writing it directly sets no dirty bit, so the views would not
        // update until some other rebind runs.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so changes arriving during binding
            // aren't lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaCollectionView.ImageItem vm = this.viewModel;
        // With a null item nothing is written, and the views keep their last values.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            ViewGroup.LayoutParams params = v1.getLayoutParams();
            // Only the image's height is replaced; its width stays as the layout sets it.
            params.height = vm.getImageHeight();
            v1.setLayoutParams(params);
            // The image URL serves as the image's content description.
            v1.setContentDescription(vm.getImageUrl());
            v2.setText(vm.getCaption());
            // GONE rather than INVISIBLE, so a page without a caption leaves no empty space below
            // the image.
            v2.setVisibility(vm.getHasCaption() ? View.VISIBLE : View.GONE);
        }
    }
}
