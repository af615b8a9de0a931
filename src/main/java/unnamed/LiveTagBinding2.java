/*
 * Binds the LIVE badge, whose root is the text view itself. setTheme and setModel store their
 * value, mark their bit and request a rebind. executeBindings sets the badge text from the model
 * only after the model has changed or the binding has been invalidated.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

/**
 * Binding of layout live_tag: the badge text follows the model; the theme is kept for the layout.
 */
public class LiveTagBinding2 extends LiveTagBinding {
    // 0x1 theme, 0x2 model, 0x4 full rebind.
    private long mDirtyFlags = -1;

    public LiveTagBinding2(DataBindingComponent bindingComponent, View root) {
        // One view is mapped, and bindings[0] is both the root and tagView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LiveTagBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.tagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTheme(Theme theme) {
        this.theme = theme;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setModel(LiveTagModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the variables can only be set through setTheme and
        // setModel.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock means a setter that runs during the
            // binding leaves its bit for the next rebind.
            mDirtyFlags = 0;
        }
        LiveTagModel model = this.model;
        // Mask 0x6 covers the model bit and the full-rebind bit: a theme change alone (0x1) leaves
        // the text untouched, and a null model keeps whatever text is already shown.
        if ((dirtyFlags & 0x6L) != 0 && model != null) {
            this.tagView.setText(model.getText());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
