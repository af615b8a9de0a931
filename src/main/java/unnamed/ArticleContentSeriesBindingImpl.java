/*
 * Shows one series teaser from its ArticleTeaserItem: the item's prefix and title go into two text
 * views and its click listener onto the root. setViewModel or invalidateAll set a dirty bit under
 * the object's lock and request a rebind. executeBindings later takes and clears the bits and
 * copies the item into the views. Nothing inside the item is observed, so a change to it shows
 * only after the next setViewModel or invalidateAll.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the feature_article layout article_content_series: a series teaser: prefix and title; a tap runs its action. Variable 6 (viewModel) is a
 * ArticleTeaserItem; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class ArticleContentSeriesBindingImpl extends ViewDataBinding {
    public final View root;
    public final TextView v1;
    public final TextView v2;
    @Nullable
    public ArticleTeaserItem viewModel;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ArticleContentSeriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three tagged views into an array by index, with the
        // root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ArticleContentSeriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        this.v1 = (TextView) bindings[1];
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
            setViewModel((ArticleTeaserItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ArticleTeaserItem viewModel) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleTeaserItem vm = this.viewModel;
        // Mask 0x3 accepts either bit. A null item skips the block, so the views keep whatever the
        // previous item put there.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            v1.setText(vm.getTitlePrefix());
            v2.setText(vm.getTitle());
            root.setOnClickListener(vm.getClick());
        }
    }
}
