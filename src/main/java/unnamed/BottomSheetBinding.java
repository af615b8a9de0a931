/*
 * Declares the views of the bottom_sheet layout and its BottomSheetViewModel variable.
 * BottomSheetBindingImpl, created by inflate, implements setViewModel and the rebinding. The
 * binding switches between the content frame and the error block according to the view model's
 * state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout bottom_sheet: a sheet's frame (container) holding its content (sheet), or its error with Retry.
 */
public abstract class BottomSheetBinding extends ViewDataBinding {
    @Bindable
    public BottomSheetViewModel viewModel;
    public final ConstraintLayout container;
    public final FrameLayout sheet;
    public final LinearLayout sheetError;
    public final Button sheetRetry;

    /**
     * The views arrive already cast by the subclass, and localFieldCount goes to ViewDataBinding.
     */
    public BottomSheetBinding(Object component, View root, int localFieldCount, ConstraintLayout container, FrameLayout sheet,
            LinearLayout sheetError, Button sheetRetry) {
        super(component, root, localFieldCount);
        this.container = container;
        this.sheet = sheet;
        this.sheetError = sheetError;
        this.sheetRetry = sheetRetry;
    }

    public abstract void setViewModel(BottomSheetViewModel viewModel);

    public static BottomSheetBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the binding's root view
        // to a container itself.
        return new BottomSheetBindingImpl(null, inflater.inflate(R.layout.bottom_sheet, null, false));
    }
}
