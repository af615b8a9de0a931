/*
 * The abstract side of the activity_service binding. It holds the view model, the main layout to
 * host and hostContainer, and inflate returns ActivityServiceBindingImpl, whose setters mark bits
 * and whose pass moves bottomSheetHost into hostContainer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.ui.MainViewModel;

/**
 * Binding of layout activity_service: the activity's root, hosting the main layout
 * (bottomSheetHost) under the sheets and drawers shown over it.
 */
public abstract class ActivityServiceBinding extends ViewDataBinding {
    @Bindable
    public MainViewModel viewModel;
    /**
     * Set through setBottomSheetHost; the implementation places this view inside hostContainer.
     */
    @Bindable
    public View bottomSheetHost;
    public final FrameLayout hostContainer;

    public ActivityServiceBinding(Object component, View root, int localFieldCount, FrameLayout hostContainer) {
        super(component, root, localFieldCount);
        this.hostContainer = hostContainer;
    }

    public abstract void setViewModel(MainViewModel viewModel);

    public abstract void setBottomSheetHost(View bottomSheetHost);

    public static ActivityServiceBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent, so the caller attaches it.
        return new ActivityServiceBindingImpl(null, inflater.inflate(dk.tallazo.tv2regionerne.R.layout.activity_service, null, false));
    }
}
