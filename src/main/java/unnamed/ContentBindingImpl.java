/*
 * Binds the search results section. When the view model is an ItemModel, it supplies an observable
 * heading and an observable result list. executeBindings registers both as local fields 0 and 1.
 * Their changes come back through onFieldChange, which sets the matching bit and returns true so a
 * rebind follows. Each section is redone only when its own bit, the view model bit or the
 * full-rebind bit is set. The list section installs a new adapter whose clicks go to
 * onResultClicked.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView;

/**
 * Binding of the search_content layout: the heading of the results and their list. Dirty bits:
 * 0x1 resultsTitle, 0x2 results, 0x4 viewModel, 0x8 full rebind.
 */
public class ContentBindingImpl extends ContentBinding {

    /**
     * Maps view ids to slots of the bindings array. Slot 0 is left for the root LinearLayout,
     * which the constructor reads from bindings[0].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.results, 4);
    }

    /**
     * The id setVariable accepts, which notifyPropertyChanged also announces.
     */
    private static final int VARIABLE_VIEW_MODEL = 1;

    public long mDirtyFlags = -1L;

    public ContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the heading and the results, registered in executeBindings under ids 0
        // and 1.
        super(bindingComponent, root, 2
            , (BaseTextView) bindings[2]
            , (View) bindings[3]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Set once here. executeBindings only swaps adapters, so the list keeps this linear
        // layout.
        this.results.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (VARIABLE_VIEW_MODEL == variableId) {
            setViewModel((ItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(VARIABLE_VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids other than 0 and 1 return false, which tells the framework nothing changed.
        synchronized (this) {
            if (localFieldId == 0) {
                mDirtyFlags |= 0x1L;
                return true;
            }
            if (localFieldId == 1) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any other ItemViewModel counts as null. The heading text is then set to null and both
        // registrations are dropped.
        ItemModel model = this.viewModel instanceof ItemModel ? (ItemModel) this.viewModel : null;
        // 0xD is 0x1 | 0x4 | 0x8. For example, a heading change alone sets 0x1, which passes here
        // and fails the 0xE test below, so only this block runs.
        if ((dirtyFlags & 0xDL) != 0) {
            ObservableField<String> title = model != null ? model.getResultsTitle() : null;
            // Registering on every pass moves the listener to the current model's field, so a
            // replaced model's field stops triggering rebinds.
            updateRegistration(0, title);
            this.titleView.setText(title != null ? title.get() : null);
        }
        // 0xE is 0x2 | 0x4 | 0x8.
        if ((dirtyFlags & 0xEL) != 0) {
            ObservableArrayList<SearchResult> items = model != null ? model.getResults() : null;
            updateRegistration(1, items);
            // Without a model or a list, the previous adapter stays in place.
            if (model != null && items != null) {
                // A new adapter rebuilds the whole list. The lambda captures this pass's model and
                // returns Unit because the adapter takes a Kotlin function.
                this.results.setAdapter(SearchItemAdapter.forResults(items, result -> {
                    model.onResultClicked(result);
                    return kotlin.Unit.INSTANCE;
                }));
            }
        }
    }
}
