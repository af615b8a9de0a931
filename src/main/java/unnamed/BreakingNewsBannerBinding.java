/*
 * Binds a BreakingNewsViewModel to the banner: an overline text and an auto-scrolling pager.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, then passes the overline to the text adapter and the
 * pager's own view model to the pager. Only variable id 5 is accepted, and no observable fields
 * are watched.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews.AutoScrollViewPager;

public class BreakingNewsBannerBinding extends ViewDataBinding {
    /**
     * Bit 0b01 means a new view model and 0b10 a full invalidation; -1 makes the first pass bind
     * everything.
     */
    private long mDirtyFlags = -1;

    public final LinearLayout root;

    public final TextView overline;

    public final AutoScrollViewPager pager;

    public BreakingNewsViewModel mViewModel;

    public BreakingNewsBannerBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are collected; indices 0 to 2 are the root, the overline and the pager, in
        // that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private BreakingNewsBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.overline = (TextView) bindings[1];
        this.overline.setTag(null);
        this.pager = (AutoScrollViewPager) bindings[2];
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(BreakingNewsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b01;
        }
        // Id 5 is the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshotting and zeroing the flags under the lock lets a concurrent setViewModel set new
        // bits and cause another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BreakingNewsViewModel viewModel = this.mViewModel;
        String overlineString = null;
        AutoScrollViewPager.AutoScrollViewPagerViewModel pagerViewModel = null;

        // For example, after invalidateAll the flags are 0b10, and 0b10 & 0b11 is nonzero, so both
        // views are rebound.
        if ((dirtyFlags & 0b11) != 0) {
            if (viewModel != null) {
                overlineString = viewModel.getOverline();
                pagerViewModel = viewModel.getPagerViewModel();
            }
        }

        if ((dirtyFlags & 0b11) != 0) {
            ModuleBindingAdapters.bindText(this.overline, overlineString);
            // With no view model, the pager receives null.
            this.pager.setViewModel(pagerViewModel);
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
            // The value is assigned rather than OR-ed, which still passes the 0b11 test.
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
        // Any other id is refused, and the view model stays as it was.
        if (5 == variableId) {
            setViewModel((BreakingNewsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
