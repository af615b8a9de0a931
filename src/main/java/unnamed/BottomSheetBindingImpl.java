/*
 * Binds a BottomSheetViewModel to the sheet layout by showing either the content frame or the
 * error block, plus a Retry listener. setViewModel and field changes set the single dirty bit and
 * request a rebind. executeBindings re-registers the view model's state and errorInfo, so later
 * changes to either call onFieldChange and bind again. Views only update while a view model is
 * set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.base.State;

public class BottomSheetBindingImpl extends BottomSheetBinding {

    /**
     * Maps each view id to its index in the array from mapBindings. The indices 0 to 3 must match
     * the casts in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 0);
        sViewsWithIds.put(R.id.sheet, 1);
        sViewsWithIds.put(R.id.sheetError, 2);
        sViewsWithIds.put(R.id.sheetRetry, 3);
    }

    public long mDirtyFlags = -1L;

    public BottomSheetBindingImpl(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private BottomSheetBindingImpl(Object component, View root, Object[] bindings) {
        // Two local fields are reserved, one for each updateRegistration slot, 0 for state and 1
        // for errorInfo.
        super(component, root, 2, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], (LinearLayout) bindings[2], (Button) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so the view model can only be supplied through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(BottomSheetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change in a registered field, whichever it is, marks the binding dirty. Returning
        // true asks ViewDataBinding to rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        BottomSheetViewModel vm = this.viewModel;
        // Without a view model, the views keep whatever they last showed.
        if (vm == null) {
            return;
        }
        // Registering on every pass keeps the observers pointing at the current view model's
        // fields after a view model is swapped.
        updateRegistration(0, vm.getState());
        updateRegistration(1, vm.getErrorInfo());
        // For example, after showError the state is ERROR, so the sheet is GONE and sheetError is
        // VISIBLE. Any other state, or none, shows the sheet.
        boolean error = vm.getState().get() == State.ERROR;
        sheet.setVisibility(error ? View.GONE : View.VISIBLE);
        sheetError.setVisibility(error ? View.VISIBLE : View.GONE);
        ErrorInfo info = vm.getErrorInfo().get();
        // The listener is null when there is no error info or no retry action. Otherwise it calls
        // the action from the info read on this pass.
        sheetRetry.setOnClickListener(info == null || info.getRetryAction() == null ? null : v -> info.getRetryAction().invoke());
    }
}
