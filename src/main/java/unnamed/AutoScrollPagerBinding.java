/*
 * Binds an auto-scrolling pager layout, a FrameLayout holding a ViewPager2, to an
 * AutoScrollViewPagerViewModel. setViewModel, or setVariable with id 5, stores the model, sets bit
 * 0b01 and requests a rebind; invalidateAll sets 0b10 for a full rebind. executeBindings then
 * takes and clears the bits under the lock and copies the model's orientation and user-scrolling
 * flag onto the pager.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import dk.tallazo.tv2regionerne.core_ui_mobile.R;
import dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews.AutoScrollViewPager;

public class AutoScrollPagerBinding extends ViewDataBinding {
    /**
     * -1 sets every bit, so a rebind is pending even before the constructor's invalidateAll
     * narrows the flags to 0b10.
     */
    private long mDirtyFlags = -1;

    public final FrameLayout root;

    public final ViewPager2 viewPager;

    public AutoScrollViewPager.AutoScrollViewPagerViewModel mViewModel;

    public AutoScrollPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private AutoScrollPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.viewPager = (ViewPager2) bindings[1];
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static AutoScrollPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, so the parent only supplies layout params. When attachToRoot
        // is true the view is then added by hand, which needs a non-null root.
        View view = inflater.inflate(R.layout.auto_scroll_pager, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new AutoScrollPagerBinding(null, view);
    }

    public void setViewModel(AutoScrollViewPager.AutoScrollViewPagerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b01;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public AutoScrollViewPager.AutoScrollViewPagerViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AutoScrollViewPager.AutoScrollViewPagerViewModel viewModel = this.mViewModel;
        // Either bit triggers the copy. With no model set, the pager keeps its current orientation
        // and input setting.
        if ((dirtyFlags & 0b11) != 0 && viewModel != null) {
            this.viewPager.setOrientation(viewModel.getOrientation());
            this.viewPager.setUserInputEnabled(viewModel.getUserScrollingEnabled());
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
        // This layout's model uses variable id 5; any other id leaves the binding unchanged and
        // returns false.
        if (5 == variableId) {
            setViewModel((AutoScrollViewPager.AutoScrollViewPagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
