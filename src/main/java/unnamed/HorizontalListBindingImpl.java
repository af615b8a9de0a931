/*
 * Binds a ModuleItemViewModel to a horizontal list module: title, subtitle, a RecyclerView of the
 * model's items, and a button with its own text and click. setViewModel marks 0b01 and
 * invalidateAll sets 0b10. executeBindings clears the flags, reads the model once and writes every
 * view through the shared adapters.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalListBindingImpl extends ViewDataBinding {
    /**
     * -1 keeps a binding pending from construction.
     */
    private long mDirtyFlags = -1;

    public final LinearLayout root;

    public final TextView title;

    public final TextView subtitle;

    public final RecyclerView list;

    public final TextView button;

    public ModuleItemViewModel mViewModel;

    public HorizontalListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings yields five views, root, title, subtitle, list and button, which the private
        // constructor reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private HorizontalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[2];
        this.subtitle.setTag(null);
        this.list = (RecyclerView) bindings[3];
        this.list.setTag(null);
        this.button = (TextView) bindings[4];
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ModuleItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b01;
        }
        // 5 matches the variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change made during binding asks
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModuleItemViewModel viewModel = this.mViewModel;
        CharSequence titleString = null;
        CharSequence subtitleString = null;
        java.util.List<ModuleItemViewModel> items = null;
        CharSequence buttonString = null;
        View.OnClickListener buttonClick = null;

        if ((dirtyFlags & 0b11) != 0) {
            // With no model, the title, subtitle, items, button text and click all stay null and
            // still go to the adapters.
            if (viewModel != null) {
                titleString = viewModel.getTitle();
                subtitleString = viewModel.getSubtitle();
                items = viewModel.getItems();
                buttonString = viewModel.getButtonText();
                buttonClick = viewModel.getOnButtonClick();
            }
        }

        if ((dirtyFlags & 0b11) != 0) {
            ModuleBindingAdapters.bindText(this.title, titleString);
            ModuleBindingAdapters.bindText(this.subtitle, subtitleString);
            // The items are passed with RecyclerView.HORIZONTAL, so the adapter gets the
            // orientation along with the list.
            ModuleBindingAdapters.bindItems(this.list, items, RecyclerView.HORIZONTAL);
            // The decoration's button (ClickHandler kind 3), where it has an action.
            ModuleBindingAdapters.bindText(this.button, buttonString);
            // The button's text and click both come from the same single read of the model.
            ModuleBindingAdapters.bindClick(this.button, buttonClick);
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
            // This sets the bits outright; a pending 0b01 still passes the 0b11 check in
            // executeBindings.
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
        // Only id 5 is taken. Other ids return false and leave the model as it was.
        if (5 == variableId) {
            setViewModel((ModuleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
