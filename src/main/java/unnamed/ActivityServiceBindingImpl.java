/*
 * Data-binding implementation for activity_service, with no observable slots. setViewModel and
 * setBottomSheetHost store their values and set bits 0x1 and 0x2. executeBindings acts only on bit
 * 0x2, putting the host view inside hostContainer.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.R;
import dk.tallazo.tv2regionerne.ui.MainViewModel;

public class ActivityServiceBindingImpl extends ActivityServiceBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.serviceRoot, 0);
        sViewsWithIds.put(R.id.hostContainer, 1);
    }

    /** Bit 0 is the viewModel variable, bit 1 bottomSheetHost. */
    public long mDirtyFlags = -1L;

    public ActivityServiceBindingImpl(Object component, View root) {
        // Two views found by id, with serviceRoot first.
        this(component, root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private ActivityServiceBindingImpl(Object component, View root, Object[] bindings) {
        super(component, root, 0, (FrameLayout) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets both bits, so a full rebind checks the host again.
            mDirtyFlags = 0x3L;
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id; callers use the typed setters.
        return false;
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setBottomSheetHost(View bottomSheetHost) {
        this.bottomSheetHost = bottomSheetHost;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever leads to a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View host = this.bottomSheetHost;
        // The parent check means setting the same host again does nothing, and a null host leaves
        // the container unchanged.
        if ((dirtyFlags & 0x2L) != 0L && host != null && host.getParent() != hostContainer) {
            // Removes any previous host so that the container holds only the new one.
            hostContainer.removeAllViews();
            hostContainer.addView(host);
        }
    }
}
