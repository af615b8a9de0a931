/*
 * Binds a Tag directly to the tag_item root, which is cast to a TextView when bound. Setting
 * variable 6 sets a dirty bit and requests a rebind. executeBindings then writes the title and
 * uses the tag's light primary colour as the text colour. Unlike the TagBinding layouts, the
 * variable here is the Tag itself and not a view model around it.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Tag;

/**
 * Binding for the feature_article layout tag_item: a tag: its title in its colour. Variable 6 (viewModel) is a
 * Tag; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class TagItemBindingImpl extends ViewDataBinding {
    /**
     * The layout's root and its only bound view. It must be a TextView, because executeBindings
     * casts it.
     */
    public final View root;
    @Nullable
    public Tag viewModel;
    /**
     * -1 keeps a bind pending until the constructor's invalidateAll sets only the full-rebind bit
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public TagItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private TagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        // Clears the tag data binding used to locate this view.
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
        // Only id 6 is accepted. A value that is not a Tag makes the cast throw
        // ClassCastException.
        if (6 == variableId) {
            setViewModel((Tag) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable Tag viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that variable 6 changed before the rebind is queued.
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
            // Clearing before binding keeps a change that arrives meanwhile for the next pass.
            mDirtyFlags = 0;
        }
        Tag vm = this.viewModel;
        // Either bit triggers a bind. A null Tag keeps the old text and colour. Color.parseColor
        // throws on a light colour it cannot parse.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            ((TextView) root).setText(vm.getTitle());
            ((TextView) root).setTextColor(Color.parseColor(vm.getPrimaryColor().getLight()));
        }
    }
}
