/*
 * Fills one table cell view from its TableCellItem: text, typeface, a colour picked from the
 * item's theme, and the column width. setViewModel or setVariable hand in the item, mark it dirty
 * and request a rebind; executeBindings then applies it. The theme value is read once per pass. No
 * field is observed, because the super call registers zero, so a theme change alone repaints
 * nothing until the next rebind.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

/**
 * Binding for the feature_article layout article_content_table_cell: a table cell as wide as its column, in the
 * typeface of its style and the colour of the theme. Variable 6 (viewModel) is a TableContentItem.TableCellItem; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class ArticleContentTableCellBindingImpl extends ViewDataBinding {
    public final View root;
    @Nullable
    public TableContentItem.TableCellItem viewModel;
    public long mDirtyFlags = -1L;

    public ArticleContentTableCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one binding slot, the root. executeBindings casts it to TextView, so the layout
        // root must be a TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ArticleContentTableCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            setViewModel((TableContentItem.TableCellItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TableContentItem.TableCellItem viewModel) {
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
        TableContentItem.TableCellItem vm = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            TextView cell = (TextView) root;
            cell.setText(vm.text);
            cell.setTypeface(vm.typeface);
            // Theme.DARK gives white text; any other theme value, null included, gives black.
            cell.setTextColor(vm.theme.get() == Theme.DARK ? Color.WHITE : Color.BLACK);
            ViewGroup.LayoutParams params = cell.getLayoutParams();
            // Layout params can be absent before the view has a parent; the width is then left
            // unset for this pass. setLayoutParams is called again so that the changed width
            // triggers a new layout.
            if (params != null) {
                params.width = vm.width;
                cell.setLayoutParams(params);
            }
        }
    }
}
