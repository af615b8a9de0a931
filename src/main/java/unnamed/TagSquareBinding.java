package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.R;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Tag;

/**
 * Binding of the core_ui_mobile layout tag_square: a square in the tag's colour before the title. Variable 5 (viewModel) is the
 * TagViewModel; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class TagSquareBinding extends ViewDataBinding {
    private long mDirtyFlags = -1;

    public final LinearLayout root;

    public final View square;

    public final TextView title;

    public TagViewModel mViewModel;

    public TagSquareBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TagSquareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.square = (View) bindings[1];
        this.square.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static TagSquareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TagSquareBinding>inflateInternal(inflater, R.layout.tag_square, root, attachToRoot, null);
    }

    public void setViewModel(TagViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            Tag tag = viewModel.getTag();
            int color = Color.parseColor(tag.getPrimaryColor().getLight());
            this.title.setText(tag.getTitle());
            this.square.setBackgroundColor(color);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((TagViewModel) variable);
            return true;
        }
        return false;
    }
}
