/*
 * Data binding for the module page layout. Depending on the view model's state, it shows the list,
 * the error view or the loading view, and it wires the retry button. The view model arrives
 * through setViewModel or setVariable. The state ObservableField is registered as observed field
 * 0, so its changes mark the binding dirty through onFieldChange. Dirty bits record what changed
 * (the field, the view model or a full invalidation). executeBindings takes and clears them under
 * the lock and redraws everything if any bit is set.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.tallazo.tv2regionerne.core_ui_mobile.base.State;
import dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.ui.ModulePageViewModel;

public class ModulePageBinding extends ViewDataBinding {
    private long mDirtyFlags = -1;

    public final LinearLayout root;

    public final FrameLayout headerContainer;

    public final FrameLayout bannerContainer;

    public final RecyclerView recyclerView;

    public final LinearLayout errorView;

    public final TextView retryButton;

    public final ProgressBar loadingView;

    public ModulePageViewModel mViewModel;

    public ModulePageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's 7 tagged views into the array that the private
        // constructor reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ModulePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument is the number of observed fields, and this binding observes one: the
        // state field.
        super(bindingComponent, root, 1);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.headerContainer = (FrameLayout) bindings[1];
        this.headerContainer.setTag(null);
        this.bannerContainer = (FrameLayout) bindings[2];
        this.bannerContainer.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.errorView = (LinearLayout) bindings[4];
        this.errorView.setTag(null);
        this.retryButton = (TextView) bindings[5];
        this.retryButton.setTag(null);
        this.loadingView = (ProgressBar) bindings[6];
        this.loadingView.setTag(null);
        // invalidateAll marks the binding dirty, so the first frame draws it even before a view
        // model is set.
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ModulePageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b010;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModulePageViewModel viewModel = this.mViewModel;
        ObservableField<State> stateField = null;
        State state = null;
        View.OnClickListener retryClick = null;

        if ((dirtyFlags & 0b111) != 0) {
            if (viewModel != null) {
                stateField = viewModel.getState();
                retryClick = viewModel.getRetryClick();
            }
            // Registering null drops the previous field's listener, so a replaced or missing view
            // model stops feeding changes.
            updateRegistration(0, stateField);
            if (stateField != null) {
                state = stateField.get();
            }
        }

        if ((dirtyFlags & 0b111) != 0) {
            // The list is made INVISIBLE rather than GONE, so it keeps its space while loading or
            // in error. With no state, all three views are hidden.
            this.recyclerView.setVisibility(state == State.CONTENT ? View.VISIBLE : View.INVISIBLE);
            this.errorView.setVisibility(state == State.ERROR ? View.VISIBLE : View.GONE);
            this.loadingView.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
            ModuleBindingAdapters.bindClick(this.retryButton, retryClick);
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
            mDirtyFlags = 0b100;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the state field, and fieldId 0 is the all-properties id that
        // ObservableField.set reports.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b001;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((ModulePageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
