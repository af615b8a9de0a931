/*
 * Binds one row of a table, whose view is a horizontally scrolling list with an adapter showing
 * the row's cells. setViewModel or invalidateAll mark the binding dirty. executeBindings then tags
 * the view with the table id, installs the item's touch handler, sets the row height and
 * background, attaches the cell adapter and finally moves the list to the table's current scroll
 * position. Only the decoration step guards against repetition; every other step overwrites what
 * the previous pass set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import dk.tallazo.tv2regionerne.core_ui_mobile.views.TouchEventDispatcherRecyclerView;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binding for the feature_article layout article_content_table_row: one row of a table, a list of its cells that
 * scrolls sideways with the table's other rows (the view's tag is the table id). Variable 6 (viewModel) is a
 * TableContentItem.TableRowItem; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class ArticleContentTableRowBindingImpl extends ViewDataBinding {
    public final TouchEventDispatcherRecyclerView root;
    @Nullable
    public TableContentItem.TableRowItem viewModel;
    public long mDirtyFlags = -1L;

    public ArticleContentTableRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ArticleContentTableRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (TouchEventDispatcherRecyclerView) bindings[0];
        // Clears the plain view tag, which executeBindings later reuses for the table id.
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
            setViewModel((TableContentItem.TableRowItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TableContentItem.TableRowItem viewModel) {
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
        TableContentItem.TableRowItem vm = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            root.setTag(vm.tableId);
            root.setOnDispatchTouchEvent(vm.touchHandler);
            ViewGroup.LayoutParams params = root.getLayoutParams();
            // Params can be missing before the view has a parent; the row height is then not
            // applied in this pass.
            if (params != null) {
                params.height = vm.rowHeight;
                root.setLayoutParams(params);
            }
            root.setBackgroundColor(ThemeColors.colorFor(vm.theme.get(), vm.style));
            // Adds the item's decoration only to a view that has none, so repeated passes don't
            // stack one decoration per pass. A view keeps the first decoration it received even
            // when later bound to another row.
            if (root.getItemDecorationCount() == 0) {
                root.addItemDecoration(vm.decoration);
            }
            BindingRecyclerViewAdapters.setAdapter(root, ItemBinding.of(vm.itemBinding), vm.cells, null, null, null, null);
            // A row shown after the table was scrolled starts at the table's scroll position.
            TableContentItem.ScrollPosition position = vm.scrollPositionProvider.invoke();
            // The position is read even when the layout manager is not a LinearLayoutManager, but
            // it is applied only for one. For example, position 3 with offset -40 puts cell 3
            // first, its start edge 40 px before the list's start edge.
            if (root.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) root.getLayoutManager()).scrollToPositionWithOffset(position.position, position.offset);
            }
        }
    }
}
