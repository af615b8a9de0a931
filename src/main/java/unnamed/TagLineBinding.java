package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Tag;

/**
 * Binding for the core_ui_mobile layout tag_line: a line in the tag's colour before the title. Variable 5 (viewModel) is a TagViewModel;
 * bit 0x1 marks it set, 0x2 a full rebind.
 */
public class TagLineBinding extends ViewDataBinding {
    public final View root;
    public final TextView title;
    public final View line;
    @Nullable
    public TagViewModel viewModel;
    public long mDirtyFlags = -1L;

    public TagLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TagLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.line = (View) bindings[2];
        this.line.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static TagLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.tag_line, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new TagLineBinding(null, view);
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
        if (5 == variableId) {
            setViewModel((TagViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TagViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
        TagViewModel vm = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            Tag tag = vm.getTag();
            Integer color = ViewVisibilityUtils.colorInt(ThemeColors.currentTheme(), tag.getPrimaryColor());
            title.setText(tag.getTitle());
            if (color != null) {
                line.setBackgroundColor(color);
            }
        }
    }
}
