/*
 * Keeps the gallery pager and its tabs in step with a CollectionViewModel. Setting the model marks
 * a dirty bit and asks for a rebind. The next executeBindings reads the bits once, hooks the
 * model's page callback to the pager, and applies tab visibility and top margin. A model swap
 * first unhooks the old model's callback from the pager, so models must be set through
 * setViewModel rather than by writing mViewModel directly.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dk.tallazo.tv2regionerne.feature_article.ui.views.MediaCollectionView;

/**
 * Binding for the feature_article layout media_collection. Bit 0x1 marks the view model set, 0x2
 * a full rebind: the pager follows the page the view model records, and the tabs (the page dots)
 * show only for more than one medium and sit the view model's margin below the top.
 */
public class MediaCollectionBindingImpl extends MediaCollectionBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any
     * binding runs.
     */
    public long mDirtyFlags = -1L;

    public MediaCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the three tagged views: the root at index 0, the pager at 1 and the
        // tabs at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private MediaCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager2) bindings[1], (TabLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Clears the binding tags the layout used to locate these views.
        this.viewPager.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind; until a model is set, that pass changes nothing, because
        // executeBindings skips a null model.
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
            setViewModel((MediaCollectionView.CollectionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MediaCollectionView.CollectionViewModel viewModel) {
        // Reads the old model before replacing it, so its callback can come off the pager; without
        // this the old model would still hear page changes.
        MediaCollectionView.CollectionViewModel previous = this.mViewModel;
        if (previous != null) {
            this.viewPager.unregisterOnPageChangeCallback(previous.getPageChangeCallback());
        }
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Variable id 6 is the viewModel variable, the same id setVariable accepts.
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
            // Snapshots and clears the flags under the lock, so a change made during binding sets
            // fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaCollectionView.CollectionViewModel vm = this.mViewModel;
        // Either bit triggers the full bind; with a null model the views keep whatever they last
        // showed.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            this.viewPager.registerOnPageChangeCallback(vm.getPageChangeCallback());
            this.tabLayout.setVisibility(vm.getHasMultipleItems() ? View.VISIBLE : View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.tabLayout.getLayoutParams();
            // The margin is applied as the model gives it, and the params are set again so the
            // layout picks up the change.
            params.topMargin = vm.getTabMarginTop();
            this.tabLayout.setLayoutParams(params);
        }
    }
}
