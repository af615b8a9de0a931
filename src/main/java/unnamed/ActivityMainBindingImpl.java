/*
 * Data-binding implementation for activity_main. It registers six observable fields of
 * MainViewModel in slots 0 to 5; a change to any of them sets the matching bit in mDirtyFlags, and
 * setting the view model sets bit 0x40. executeBindings takes the bits and re-reads only the
 * fields whose masks match. It then pushes the tabs, current index, theme and style, the loading,
 * error and content visibility, and the retry action to the views through TabBarBindings and
 * PagerNavigator.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dk.tallazo.tv2regionerne.R;
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State;
import dk.tallazo.tv2regionerne.shared_entities.domain.config.NavigationTab;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;
import dk.tallazo.tv2regionerne.ui.MainViewModel;

import java.util.List;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Maps each view id to its index in the array that mapBindings builds.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainRoot, 0);
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.errorView, 4);
        sViewsWithIds.put(R.id.errorText, 5);
        sViewsWithIds.put(R.id.retryButton, 6);
    }

    /**
     * Bits 0-5 are the view model's observable fields (tabs, currentTabIndex, theme, state,
     * errorInfo, style), bit 6 the viewModel variable.
     */
    public long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(Object component, View root) {
        // Seven views found by id, with mainRoot at index 0.
        this(component, root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(Object component, View root, Object[] bindings) {
        // Six observable slots, one for each view-model field.
        super(component, root, 6, (ViewPager) bindings[1], (TabLayout) bindings[2], (ProgressBar) bindings[3],
                (LinearLayout) bindings[4], (TextView) bindings[5], (Button) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7f sets all seven bits, so every block of the first pass runs.
            mDirtyFlags = 0x7fL;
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
        setViewModel((MainViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // The slot number is the bit number, so a change to state (slot 3) sets 0x8.
            mDirtyFlags |= 1L << localFieldId;
        }
        // Any change to a registered field schedules a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        List<NavigationTab> tabs = null;
        // Stays 0 when the index is not re-read or when there is no view model.
        int currentTabIndex = 0;
        Theme theme = null;
        State state = null;
        ErrorInfo errorInfo = null;
        MediaTagModel style = null;
        TabLayout.OnTabSelectedListener tabSelectedListener = null;
        if (viewModel != null) {
            // The listener is read on every pass, whatever bits are set.
            tabSelectedListener = viewModel.getTabSelectedListener();
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            ObservableField<List<NavigationTab>> tabsField = viewModel != null ? viewModel.getTabs() : null;
            updateRegistration(0, tabsField);
            if (tabsField != null) {
                tabs = tabsField.get();
            }
        }
        // 0x43 includes the tabs bit. A new tab list therefore re-reads the index, which is ready
        // for setTabs, and the pager selects it again after its tabs are replaced.
        if ((dirtyFlags & 0x43L) != 0L) {
            ObservableInt indexField = viewModel != null ? viewModel.getCurrentTabIndex() : null;
            updateRegistration(1, indexField);
            if (indexField != null) {
                currentTabIndex = indexField.get();
            }
        }
        // Theme (slot 2) and style (slot 5) share one block, so a change to either applies both to
        // the tab bar again.
        if ((dirtyFlags & 0x64L) != 0L) {
            ObservableField<Theme> themeField = viewModel != null ? viewModel.getTheme() : null;
            updateRegistration(2, themeField);
            if (themeField != null) {
                theme = themeField.get();
            }
            ObservableField<MediaTagModel> styleField = viewModel != null ? viewModel.getStyle() : null;
            updateRegistration(5, styleField);
            if (styleField != null) {
                style = styleField.get();
            }
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            ObservableField<State> stateField = viewModel != null ? viewModel.getState() : null;
            updateRegistration(3, stateField);
            if (stateField != null) {
                state = stateField.get();
            }
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            ObservableField<ErrorInfo> errorField = viewModel != null ? viewModel.getErrorInfo() : null;
            updateRegistration(4, errorField);
            if (errorField != null) {
                errorInfo = errorField.get();
            }
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            // The tab bar has its tabs before the pager's first page hands on waiting actions.
            TabBarBindings.setTabs(tabLayout, tabs, tabSelectedListener, currentTabIndex);
            PagerNavigator.setTabs(viewPager, tabs);
        }
        if ((dirtyFlags & 0x43L) != 0L) {
            PagerNavigator.setCurrentItem(viewPager, currentTabIndex);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TabBarBindings.setTabBarTheme(tabLayout, theme, style);
        }
        // With LOADING only the spinner shows and the pager stays INVISIBLE but still laid out.
        // ERROR shows the error view. A null state, as with no view model, hides everything and
        // leaves the pager INVISIBLE.
        if ((dirtyFlags & 0x48L) != 0L) {
            loadingView.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
            errorView.setVisibility(state == State.ERROR ? View.VISIBLE : View.GONE);
            viewPager.setVisibility(state == State.CONTENT ? View.VISIBLE : View.INVISIBLE);
            tabLayout.setVisibility(state == State.CONTENT ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // errorInfo is null when there is no view model or the field is empty, and it is still
            // passed on.
            TabBarBindings.setRetry(retryButton, errorInfo);
        }
    }
}
