package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout bottom_sheet: a sheet's frame (container) holding its content (sheet).
 */
public abstract class BottomSheetBinding extends ViewDataBinding {
    @Bindable
    public BottomSheetViewModel viewModel;
    public final ConstraintLayout container;
    public final FrameLayout sheet;

    public BottomSheetBinding(Object component, View root, int localFieldCount, ConstraintLayout container, FrameLayout sheet) {
        super(component, root, localFieldCount);
        this.container = container;
        this.sheet = sheet;
    }

    public abstract void setViewModel(BottomSheetViewModel viewModel);

    public static BottomSheetBinding inflate(LayoutInflater inflater) {
        return new BottomSheetBindingImpl(null, inflater.inflate(R.layout.bottom_sheet, null, false));
    }
}
