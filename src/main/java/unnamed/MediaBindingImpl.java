/*
 * Binds the player page to a MediaFragmentViewModel through three observable fields. The page
 * state decides which of loading, error and content is visible, the page entity fills the three
 * texts, and the media model goes to the MediaView. Each field has its own dirty bit, and every
 * block also tests the view model bit. A field change therefore redoes only its own block, while a
 * new model redoes all three.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.base.State;
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;

public class MediaBindingImpl extends MediaBinding {

    /**
     * Maps each view id to a slot from 0 to 7 in the array that mapBindings fills; the constructor
     * casts every slot to its view type.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 0);
        sViewsWithIds.put(R.id.page_content, 1);
        sViewsWithIds.put(R.id.media_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.error, 7);
    }

    /** Bits 0-2 are the view model's observable fields (pageState, page, mediaModel), bit 3 the viewModel variable. */
    public long mDirtyFlags = -1L;

    public MediaBindingImpl(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private MediaBindingImpl(Object component, View root, Object[] bindings) {
        // Three local field slots are reserved, one per observable field registered in
        // executeBindings.
        super(component, root, 3, (FrameLayout) bindings[0], (LinearLayout) bindings[1], (MediaView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ProgressBar) bindings[6],
                (TextView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xf sets all four bits, so the next rebind runs every block.
            mDirtyFlags = 0xfL;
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
        setViewModel((MediaFragmentViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(MediaFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // The bit equals the field's registration slot: a change to page (slot 1) sets 0x2,
            // which only the 0xa mask matches. Returning true lets the base class schedule the
            // rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MediaFragmentViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 0x9L) != 0L) {
            ObservableField<State> stateField = viewModel != null ? viewModel.getPageState() : null;
            // Registering before reading means later changes to the field come back through
            // onFieldChange; a null field drops whatever this slot was registered to before.
            updateRegistration(0, stateField);
            State state = stateField != null ? stateField.get() : null;
            loading.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
            error.setVisibility(state == State.ERROR ? View.VISIBLE : View.GONE);
            // Content is made INVISIBLE rather than GONE, so it keeps its space; with no state,
            // loading and error are both gone and content is hidden.
            pageContent.setVisibility(state == State.CONTENT ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            ObservableField<PlayerPageEntity> pageField = viewModel != null ? viewModel.getPage() : null;
            updateRegistration(1, pageField);
            PlayerPageEntity page = pageField != null ? pageField.get() : null;
            // With no model or no page, all three texts are cleared.
            title.setText(page != null ? page.getTitle() : null);
            subtitle.setText(page != null ? page.getSubtitle() : null);
            description.setText(page != null ? page.getDescription() : null);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            ObservableField<MediaView.MediaViewModel> mediaField = viewModel != null ? viewModel.getMediaModel() : null;
            updateRegistration(2, mediaField);
            MediaView.MediaViewModel media = mediaField != null ? mediaField.get() : null;
            // A null media model leaves the MediaView as it was.
            if (media != null) {
                mediaView.setViewModel(media);
            }
        }
    }
}
