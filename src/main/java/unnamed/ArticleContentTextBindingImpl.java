/*
 * Puts an ArticleTextItem's text into the single text view that is the layout root. setViewModel
 * and invalidateAll mark the binding dirty and request a rebind. executeBindings reads and clears
 * the bits under the lock, then sets the text if an item is present. The item's fields are not
 * observed, so changing its text in place shows only after the binding is marked dirty again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the feature_article layout article_content_text: a text block, plain or from HTML. Variable 6 (viewModel) is a
 * ArticleTextItem; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class ArticleContentTextBindingImpl extends ViewDataBinding {
    public final View root;
    @Nullable
    public ArticleTextItem viewModel;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ArticleContentTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ArticleContentTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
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
        if (6 == variableId) {
            setViewModel((ArticleTextItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ArticleTextItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags together under the lock means a setViewModel arriving
        // during this pass sets its bit afresh and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleTextItem vm = this.viewModel;
        // root is cast to TextView here, so the layout root must be one. A null item keeps the
        // previous text.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            ((TextView) root).setText(vm.getText());
        }
    }
}
