/*
 * Shows a running graphic (a looping video) in a media view sized to the item's aspect height,
 * with an optional caption. Setting the item marks it dirty and schedules a rebind.
 * executeBindings reads the item's fields directly and applies height, view model, caption and
 * caption visibility in one pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the feature_article layout article_content_running_graphic: a running graphic (looping video) in a media view, and its caption. Variable 6 (viewModel) is a
 * RunningGraphicItem; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class ArticleContentRunningGraphicBindingImpl extends ViewDataBinding {
    public final View root;
    public final MediaView v1;
    public final TextView v2;
    @Nullable
    public RunningGraphicItem viewModel;
    /**
     * Every bit is set at declaration, but invalidateAll in the constructor resets the flags to
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public ArticleContentRunningGraphicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: the root, the media view and the caption.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ArticleContentRunningGraphicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        this.v1 = (MediaView) bindings[1];
        // Clearing the tag after lookup leaves the media view's tag free for other uses.
        this.v1.setTag(null);
        this.v2 = (TextView) bindings[2];
        this.v2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // One rebind is scheduled, whatever was pending before.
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
        // Variable 6 must carry a RunningGraphicItem, as CellFactory creates for running graphics.
        // Other ids return false.
        if (6 == variableId) {
            setViewModel((RunningGraphicItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable RunningGraphicItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only the setters lead to rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The pending flags are taken and cleared atomically.
            mDirtyFlags = 0;
        }
        RunningGraphicItem vm = this.viewModel;
        // Either bit triggers the bind. A null item leaves the last values in place.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            ViewGroup.LayoutParams params = v1.getLayoutParams();
            // aspectHeight is written straight into the layout params, so it is used as a pixel
            // height.
            params.height = vm.aspectHeight;
            v1.setLayoutParams(params);
            // The media view gets the view model held by the item, so rebinding the same item
            // hands over the same instance.
            v1.setViewModel(vm.viewModel);
            v2.setText(vm.caption);
            // The item's hasCaption flag, not a null check on the caption, decides whether the
            // caption line is shown or collapsed.
            v2.setVisibility(vm.hasCaption ? View.VISIBLE : View.GONE);
        }
    }
}
