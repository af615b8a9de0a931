/*
 * Binds the info bottom sheet to an InfoBottomSheetViewModel: three texts, the close button and a
 * light or dark palette. setVm, or a change to any of the model's five observable fields, sets the
 * single dirty bit, and a rebind follows. executeBindings clears the bit and registers the five
 * fields again so later changes are heard. It then sets every view from the model's current
 * values.
 */
package unnamed;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class InfoBottomSheetBindingImpl extends InfoBottomSheetBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; the slots match the casts
     * in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoRoot, 0);
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.close, 4);
    }

    /** Set whenever vm or one of its fields changes; every binding is then redone. */
    public long mDirtyFlags = -1L;

    public InfoBottomSheetBindingImpl(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private InfoBottomSheetBindingImpl(Object component, View root, Object[] bindings) {
        // Five local field slots are reserved, one for each observable field registered in
        // executeBindings.
        super(component, root, 5, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns false for every id, so the model can only be set through setVm.
        return false;
    }

    @Override
    public void setVm(InfoBottomSheetViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // All five fields count the same; returning true lets the base class schedule the rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        final InfoBottomSheetViewModel vm = this.mVm;
        if (vm == null) {
            // With no model the views keep whatever they showed before.
            return;
        }
        updateRegistration(0, vm.getTitle());
        updateRegistration(1, vm.getSubtitle());
        updateRegistration(2, vm.getDescription());
        updateRegistration(3, vm.getOnClose());
        updateRegistration(4, vm.getTheme());
        title.setText(vm.getTitle().get());
        subtitle.setText(vm.getSubtitle().get());
        description.setText(vm.getDescription().get());
        // The listener reads onClose when the button is clicked, so a later change to that field
        // works without a rebind; if the field holds no function, the click does nothing.
        close.setOnClickListener(v -> {
            Function0<Unit> onClose = vm.getOnClose().get();
            if (onClose != null) {
                onClose.invoke();
            }
        });
        // Only Theme.DARK gives white text on a black root; any other theme, or none, gives black
        // text on white.
        boolean dark = vm.getTheme().get() == Theme.DARK;
        int text = dark ? Color.WHITE : Color.BLACK;
        getRoot().setBackgroundColor(dark ? Color.BLACK : Color.WHITE);
        title.setTextColor(text);
        subtitle.setTextColor(text);
        description.setTextColor(text);
    }
}
