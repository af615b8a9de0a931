/*
 * Data binding for a layout whose only bound view, the root, is the TextView. Dirty flags track
 * what is stale: setProps sets 0x1 and invalidateAll sets 0x2. executeBindings clears them without
 * writing to the view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.ExpandingTextView;

/**
 * Binding of the expanding_text_view layout, whose root is the text. The view sets the text itself,
 * so the props variable binds nothing.
 */
public class ExpandingTextViewBinding extends ExpandingTextBinding {

    private static final int VARIABLE_PROPS = 1;

    /**
     * This starts with every bit set, so hasPendingBindings is true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ExpandingTextViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the root, which the private constructor casts to
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ExpandingTextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.shortText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is known. Any other id returns false and leaves the props unchanged.
        if (VARIABLE_PROPS == variableId) {
            setProps((ExpandingTextView.Properties) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setProps(@Nullable ExpandingTextView.Properties props) {
        // The props are stored before they are marked dirty; then observers of the props property
        // are notified.
        this.mProps = props;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VARIABLE_PROPS);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
