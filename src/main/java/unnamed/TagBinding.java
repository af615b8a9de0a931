/*
 * Holds the binding logic shared by the tag layouts. setViewModel, or setVariable with id 5, sets
 * a dirty bit and requests a rebind. executeBindings then reads the Tag, writes its title and
 * parses its light primary colour for the subclass's bindColor. Dirty flags are read and cleared
 * under the object lock, so a change made during a bind waits for the next pass.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Tag;

/**
 * Base of the core_ui_mobile tag bindings (tag_text, tag_background, tag_line, tag_square): the title and the tag's
 * colour, which each layout puts on its own view. Variable 5 (viewModel) is the TagViewModel; bit 0x1 marks it set,
 * 0x2 a full rebind.
 */
public abstract class TagBinding extends ViewDataBinding {
    /**
     * -1 sets every bit, so a bind is pending until the subclass constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public final TextView title;

    public TagViewModel mViewModel;

    protected TagBinding(DataBindingComponent bindingComponent, View root, TextView title) {
        super(bindingComponent, root, 0);
        this.title = title;
        // Clears the tag data binding used to locate the title view.
        this.title.setTag(null);
    }

    /** Puts the tag's colour on this layout's view. */
    protected abstract void bindColor(int color);

    public void setViewModel(TagViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 5 changed, before the rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagViewModel viewModel = this.mViewModel;
        // Either bit triggers a bind. A null view model leaves the title and colour as they were.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            Tag tag = viewModel.getTag();
            // Color.parseColor throws IllegalArgumentException when the light colour is not a
            // colour string such as "#FF0000".
            int color = Color.parseColor(tag.getPrimaryColor().getLight());
            this.title.setText(tag.getTitle());
            bindColor(color);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so only setting the variable rebinds; a change inside
        // the model does not.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is accepted. Any other id returns false, and a value of another type makes the
        // cast throw.
        if (5 == variableId) {
            setViewModel((TagViewModel) variable);
            return true;
        }
        return false;
    }
}
