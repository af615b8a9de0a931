/*
 * Holds the auto-scrolling pager found in the layout and the TabsViewModel variable for subclasses
 * to bind. No setter is declared here, so only subclasses or classes in the package assign
 * viewModel. getViewModel returns whatever they last stored, or null before that.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews.AutoScrollViewPager;

/**
 * Base of the auto_scroll_tabs binding (AutoScrollTabsBinding): the auto-scrolling pager and the
 * viewModel variable.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final AutoScrollViewPager pager;

    protected TabsViewModel viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, and the pager is a view the caller has
     * already looked up.
     */
    protected BaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AutoScrollViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
    }

    public TabsViewModel getViewModel() {
        return viewModel;
    }
}
