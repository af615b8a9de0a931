/*
 * Binds a section header: a title and a button, whose text, click handler and text colour come
 * from the view model. setViewModel sets bit 0b01 and invalidateAll sets 0b10, and each requests a
 * rebind. executeBindings then takes and clears the flags under the lock. Any set bit reapplies
 * the title text, the button text and click, and the colours together.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DefaultHeaderBindingImpl extends ViewDataBinding {
    /**
     * Every bit set, so the binding is pending until the constructor's invalidateAll leaves just
     * 0b10.
     */
    private long mDirtyFlags = -1;

    public final LinearLayout root;

    public final TextView title;

    public final TextView button;

    public ModuleItemViewModel mViewModel;

    public DefaultHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the title at 1 and the button at 2, read by the private
        // constructor in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private DefaultHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.button = (TextView) bindings[2];
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ModuleItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b01;
        }
        // Id 5 is the view model id that setVariable also uses.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock keeps a concurrent setViewModel's bit for
        // the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModuleItemViewModel viewModel = this.mViewModel;
        CharSequence titleString = null;
        CharSequence buttonString = null;
        View.OnClickListener buttonClick = null;
        Integer textColor = null;

        if ((dirtyFlags & 0b11) != 0) {
            // A null view model leaves the texts, the click handler and the colour null, and they
            // are still passed to the adapters.
            if (viewModel != null) {
                titleString = viewModel.getTitle();
                buttonString = viewModel.getButtonText();
                buttonClick = viewModel.getOnButtonClick();
                textColor = viewModel.getTextColor();
            }
        }

        if ((dirtyFlags & 0b11) != 0) {
            ModuleBindingAdapters.bindText(this.title, titleString);
            ModuleBindingAdapters.bindText(this.button, buttonString);
            ModuleBindingAdapters.bindClick(this.button, buttonClick);
            // The third argument is always null here; only the text colour comes from the view
            // model.
            ModuleBindingAdapters.bindColors(this.root, this.title, null, textColor);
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
        // Nothing observable is registered, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((ModuleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
