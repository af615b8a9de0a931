/*
 * Puts an image cell's caption both below the image and on the image view as its content
 * description, and hides the caption line when there is none. Setting the item flags it and
 * schedules a rebind. executeBindings then applies all three values in one pass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the feature_article layout article_content_image: an image with its caption. Variable 6 (viewModel) is a
 * ArticleImageItem; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class ArticleContentImageBindingImpl extends ViewDataBinding {
    public final View root;
    public final ImageView v1;
    public final TextView v2;
    @Nullable
    public ArticleImageItem viewModel;
    /**
     * Every bit is set at declaration, but the constructor resets the flags to 0x2 through
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ArticleContentImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are looked up: the root, the image and the caption.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ArticleContentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        this.v1 = (ImageView) bindings[1];
        this.v1.setTag(null);
        this.v2 = (TextView) bindings[2];
        this.v2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The flags are replaced outright, not ORed, so a full rebind covers whatever was pending.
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
        // Variable 6 is the only id handled, and its value must be an ArticleImageItem; for other
        // ids it returns false.
        if (6 == variableId) {
            setViewModel((ArticleImageItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ArticleImageItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here observes fields, so only the setters cause rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed atomically, so a set racing with this bind still
            // marks the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleImageItem vm = this.viewModel;
        // Either bit triggers binding, and a null item leaves the views unchanged.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            v1.setContentDescription(vm.getImage().getCaption());
            v2.setText(vm.getImage().getCaption());
            // A null caption collapses the text view to GONE, so it takes no space. An empty
            // caption still leaves it visible.
            v2.setVisibility(vm.getImage().getCaption() == null ? View.GONE : View.VISIBLE);
        }
    }
}
