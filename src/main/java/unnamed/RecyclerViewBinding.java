/*
 * Binds a single recycler view to a list view model: its item decoration, its observable item list
 * with its item binding, and a theme-driven background. Setting the view model, or a change in its
 * theme field or items list, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * snapshots and clears the bits under the lock and reapplies only the parts those bits select.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class RecyclerViewBinding extends RecyclerViewBindingBase {

    /**
     * Bits: 1 theme field changed, 2 items changed, 4 view model replaced, 8 full rebind. It
     * starts with all bits set, and the constructor's invalidateAll narrows it to 8.
     */
    public long mDirtyFlags = -1L;
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private RecyclerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local observable ids: 0 for the theme field and 1 for the items list.
        super(bindingComponent, root, 2);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListViewModel viewModel = this.mViewModel;
        Theme theme;
        RecyclerView.ItemDecoration decoration;
        ObservableArrayList items;
        ItemBinding itemBinding;
        // 15 covers every bit. The sub-masks are 13 (8|4|1) for the theme, 12 (8|4) for the
        // decoration, and 14 (8|4|2) for the items and item binding. The decoration is a plain
        // field, reread only with a new view model or on a full rebind.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                ObservableField<Theme> themeField;
                if (viewModel != null) {
                    themeField = viewModel.themeField;
                } else {
                    themeField = null;
                }
                this.updateRegistration(0, themeField);
                if (themeField != null) {
                    theme = themeField.get();
                } else {
                    theme = null;
                }
            } else {
                theme = null;
            }
            decoration = (dirtyFlags & 12L) != 0L && viewModel != null ? viewModel.decoration : null;
            if ((dirtyFlags & 14L) != 0L) {
                if (viewModel != null) {
                    itemBinding = viewModel.itemBinding;
                    items = viewModel.items;
                } else {
                    items = null;
                    itemBinding = null;
                }
                // Registers the items list under local id 1, so its changes reach
                // onChangeViewModelItems and set bit 2.
                this.updateRegistration(1, items);
            } else {
                itemBinding = null;
                items = null;
            }
        } else {
            theme = null;
            decoration = null;
            itemBinding = null;
            items = null;
        }

        // Worked example: setVariable with a new view model gives dirtyFlags 4. Since 4&12, 4&14
        // and 4&13 are all nonzero, the decoration, adapter and background are all reapplied.
        if ((dirtyFlags & 12L) != 0) {
            ModuleBindingAdapters.bindDecoration(this.recyclerView, decoration);
        }

        if ((dirtyFlags & 14L) != 0) {
            // Only the item binding and the list are passed; the adapter, item ids and differ
            // config are left null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, items, null, null, null, null);
        }

        if ((dirtyFlags & 13L) != 0) {
            ViewBindingAdapters.bindBackgroundColor(this.recyclerView, theme, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 8, which every mask in executeBindings includes.
            this.mDirtyFlags = 8;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            // Local id 1 is the items list and 0 the theme field; any other id is not handled.
            return localFieldId != 1 ? false : this.onChangeViewModelItems((ObservableArrayList) object, fieldId);
        } else {
            return this.onChangeViewModelThemeField((ObservableField) object, fieldId);
        }
    }

    private boolean onChangeViewModelItems(ObservableArrayList items, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the items dirty.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelThemeField(ObservableField<Theme> themeField, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 is the only variable this binding accepts; bit 4 makes the next pass reapply
        // everything the view model drives.
        if (6 == variableId) {
            this.mViewModel = (ListViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            this.notifyPropertyChanged(6);
            super.requestRebind();
            return true;
        } else {
            return false;
        }
    }
}
