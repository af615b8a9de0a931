/*
 * Data binding for a row of sections: a horizontal RecyclerView holding the ModuleItemViewModel's
 * child items. It uses the same dirty bits as SectionItemBindingImpl: setViewModel sets 0b01,
 * invalidateAll sets 0b10, and executeBindings binds when either is set.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SectionsBindingImpl extends ViewDataBinding {
    private long mDirtyFlags = -1;

    public final LinearLayout root;

    public final RecyclerView list;

    public ModuleItemViewModel mViewModel;

    public SectionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: bindings[0] is the root LinearLayout and bindings[1] is the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SectionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.list = (RecyclerView) bindings[1];
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ModuleItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b01;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setViewModel that races with binding leaves its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        ModuleItemViewModel viewModel = this.mViewModel;
        java.util.List<ModuleItemViewModel> items = null;

        if ((dirtyFlags & 0b11) != 0) {
            if (viewModel != null) {
                // With no view model, items stays null and bindItems still runs with it.
                items = viewModel.getItems();
            }
        }

        if ((dirtyFlags & 0b11) != 0) {
            // The orientation is fixed here rather than taken from the view model.
            ModuleBindingAdapters.bindItems(this.list, items, RecyclerView.HORIZONTAL);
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
            mDirtyFlags = 0b10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (5 == variableId) {
            setViewModel((ModuleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
