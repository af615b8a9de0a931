/*
 * Concrete binding for the player page. It maps the layout's views into an array and takes the
 * content frame from it. The layout binds no variables, so every rebind hook does nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class PlayerPageBindingImpl extends PlayerPageBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_page_root, 0);
        // Slot 1 holds the content view, which the private constructor casts to FrameLayout; the
        // root sits in slot 0.
        sViewsWithIds.put(R.id.content, 1);
    }

    public PlayerPageBindingImpl(Object component, View root) {
        // 2 is the size of the bindings array, matching the two slots above.
        this(component, root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private PlayerPageBindingImpl(Object component, View root, Object[] bindings) {
        super(component, root, 0, (FrameLayout) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
