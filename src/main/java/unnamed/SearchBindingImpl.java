/*
 * Data binding that connects an ItemModel and a content View to the search bar, back icon and
 * SwitcherView. Setters, and changes to the item's observable state, set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and reapplies only
 * the parts they cover. The item's state field is registered as local field 0, so its changes
 * reach onFieldChange and refresh the switcher's state.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import dk.tallazo.tv2regionerne.core_ui_mobile.base.State;
import dk.tallazo.tv2regionerne.core_ui_mobile.views.SearchBar;
import dk.tallazo.tv2regionerne.core_ui_mobile.views.SwitcherView;

/**
 * Binding of the search layout. Dirty bits: 0x1 item.state, 0x2 item, 0x4 view, 0x8 full rebind.
 */
public class SearchBindingImpl extends SearchBinding {

    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root
     * LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.switcher_view, 4);
        sViewsWithIds.put(R.id.history_items, 5);
    }

    private static final int VARIABLE_ITEM = 1;
    private static final int VARIABLE_VIEW = 2;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8 before any
     * binding runs.
     */
    public long mDirtyFlags = -1L;

    public SearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the item's state.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (SearchBar) bindings[2]
            , (View) bindings[3]
            , (SwitcherView) bindings[4]
            , (RecyclerView) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x8 is enough, because every mask in executeBindings (0xB, 0xA, 0xC)
            // includes it.
            mDirtyFlags = 0x8L;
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
        if (VARIABLE_ITEM == variableId) {
            setItem((ItemModel) variable);
        } else if (VARIABLE_VIEW == variableId) {
            setView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable ItemModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(VARIABLE_ITEM);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable View view) {
        this.itemView = view;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(VARIABLE_VIEW);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the state ObservableField registered in executeBindings. Returning true makes
        // the base class schedule a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one step means a change that arrives during
            // binding sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ItemModel item = this.item;
        State state = null;
        // Runs on a state change, an item change or a full rebind (bits 0x1, 0x2, 0x8). Example:
        // setView alone sets 0x4 and skips this block.
        if ((dirtyFlags & 0xBL) != 0) {
            ObservableField<State> stateField = item != null ? item.getState() : null;
            // Registering again moves the observation to the new item's field, or drops it when
            // the item or its field is null.
            updateRegistration(0, stateField);
            if (stateField != null) {
                state = stateField.get();
            }
        }
        if ((dirtyFlags & 0xAL) != 0) {
            // The bar's IME search and the back icon go to the item; without one they do nothing.
            this.searchBar.setOnSearchRequested(query -> {
                if (item != null) {
                    item.onSearchRequested(query, this.searchBar);
                }
                return kotlin.Unit.INSTANCE;
            });
            this.imageView.setOnClickListener(item == null ? null : v -> item.dismiss());
        }
        // Runs on a view change or a full rebind. A view that already has a parent is not handed
        // to the switcher again.
        if ((dirtyFlags & 0xCL) != 0 && this.itemView != null && this.itemView.getParent() == null) {
            this.switcherView.setContentView(this.itemView);
        }
        // With no item, state stays null and null is still passed to the switcher.
        if ((dirtyFlags & 0xBL) != 0) {
            this.switcherView.setState(state);
        }
    }
}
