/*
 * A data-binding class for a layout with no variables. Only mDirtyFlags carries state. It starts
 * with all bits set, invalidateAll sets it to 1 and asks for a rebind, and executeBindings clears
 * it because there is nothing to bind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the core_ui_mobile layout spacing_cell: an empty cell that spaces a list.
 * The layout binds no variable.
 */
public class SpacingCellBinding extends ViewDataBinding {
    /**
     * -1 sets every bit, so a rebind is pending from construction.
     */
    private long mDirtyFlags = -1;

    public final View root;

    public SpacingCellBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills one slot, index 0 holding the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private SpacingCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.root.setTag(null);
        // Links the root view to this binding, so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until the first executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable is rejected, because the layout has none.
        return false;
    }
}
