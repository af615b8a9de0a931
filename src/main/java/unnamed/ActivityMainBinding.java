/*
 * The abstract side of the activity_main binding. It holds the bound views and the view model, and
 * inflate always returns ActivityMainBindingImpl, which supplies the setter and the bit tracking.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dk.tallazo.tv2regionerne.ui.MainViewModel;

/**
 * Binding of layout activity_main: the tab pages, the tab bar, and the loading and error states.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Written by the implementation's setViewModel and read back by getViewModel.
     */
    @Bindable
    public MainViewModel viewModel;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;
    public final ProgressBar loadingView;
    public final LinearLayout errorView;
    public final TextView errorText;
    public final Button retryButton;

    /**
     * localFieldCount is the number of observable slots the subclass registers;
     * ActivityMainBindingImpl passes 6.
     */
    public ActivityMainBinding(Object component, View root, int localFieldCount, ViewPager viewPager, TabLayout tabLayout,
                               ProgressBar loadingView, LinearLayout errorView, TextView errorText, Button retryButton) {
        super(component, root, localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.errorText = errorText;
        this.retryButton = retryButton;
    }

    public abstract void setViewModel(MainViewModel viewModel);

    public MainViewModel getViewModel() {
        return viewModel;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The binding is built with a null component and a root inflated without a parent, so the
        // caller attaches getRoot() itself.
        return new ActivityMainBindingImpl(null, inflater.inflate(dk.tallazo.tv2regionerne.R.layout.activity_main, null, false));
    }
}
