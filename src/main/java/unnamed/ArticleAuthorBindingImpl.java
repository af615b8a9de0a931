/*
 * Binds one Article.Author to the author row. setViewModel stores it and requests a rebind, and
 * executeBindings writes the name and title and hides the title view when there is no title.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the feature_article layout article_author: an author of the article: name and title. Variable 6 (viewModel) is a
 * Article.Author; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class ArticleAuthorBindingImpl extends ViewDataBinding {
    public final View root;
    public final TextView v1;
    public final TextView v2;
    @Nullable
    public Article.Author viewModel;
    public long mDirtyFlags = -1L;

    public ArticleAuthorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views, with the root first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ArticleAuthorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so changes inside an Author are not tracked.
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
            setViewModel((Article.Author) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable Article.Author viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 6 changed.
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
        Article.Author vm = this.viewModel;
        // Runs for a new author or a full rebind, and only when an author is set.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            v1.setText(vm.getName());
            v2.setText(vm.getTitle());
            // A null title hides v2; any non-null title, even a blank one, shows it.
            v2.setVisibility(vm.getTitle() == null ? View.GONE : View.VISIBLE);
        }
    }
}
