/*
 * Data-binding class that connects a media view model to a PlayerView and a poster ImageView.
 * Changes are recorded as bits in mDirtyFlags by setViewModel, onFieldChange and invalidateAll.
 * executeBindings takes a snapshot of those bits and recomputes only the values whose mask
 * matches. It re-registers each observable field it reads, so later changes come back through
 * onFieldChange.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;

import kotlin.jvm.functions.Function1;

public class MediaViewBindingImpl extends MediaViewBindingBase {
    /**
     * Bits: 1 is the resize-mode field, 2 the player-binding field, 4 the error-visible field, 8
     * the view model and 16 a full rebind. Starting at -1 marks everything pending until the
     * constructor's invalidateAll sets it to 16.
     */
    public long mDirtyFlags = -1;

    public MediaViewBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Collects three views. The casts expect the root FrameLayout at index 0, the PlayerView
        // at 1 and the ImageView at 2.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private MediaViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 3, (PlayerView) bindings[1], (ImageView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.playerView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears the flags under the lock. Changes that arrive while binding
        // runs set new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MediaView.MediaViewModel viewModel = this.viewModel;
        int resizeMode = 0;
        View.OnClickListener clickListener;
        boolean visible;
        Function1<PlayerView, Player> playerViewAttach;
        String imageUrl;
        // Any bit in 0x1f means something to recompute. With none set, every value keeps its
        // default and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x18 is the view model (8) or a full rebind (16). The poster URL and click listener
            // depend only on these.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                imageUrl = viewModel.getPosterUrl();
                clickListener = viewModel.getOnPlayClick();
            } else {
                imageUrl = null;
                clickListener = null;
            }
            // 0x1c adds the error-visible field (4). Re-registering under id 2 routes its next
            // change to bit 4.
            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableBoolean visibleField;
                if (viewModel != null) {
                    visibleField = viewModel.getErrorVisible();
                } else {
                    visibleField = null;
                }
                updateRegistration(2, visibleField);
                if (visibleField != null) {
                    visible = visibleField.get();
                } else {
                    visible = false;
                }
            } else {
                visible = false;
            }
            // 0x1b covers both audio-holder fields (1 and 2) plus 8 and 16, so the holder is
            // fetched only when one of them needs it.
            if ((dirtyFlags & 0x1bL) != 0L) {
                CastPlayerViewModel audioHolder;
                if (viewModel != null) {
                    audioHolder = viewModel.getAudioHolder();
                } else {
                    audioHolder = null;
                }
                // 0x19 is the resize-mode field. If the field is missing, resizeMode keeps its
                // default of 0.
                if ((dirtyFlags & 0x19L) != 0L) {
                    ObservableInt resizeModeField;
                    if (audioHolder != null) {
                        resizeModeField = audioHolder.getResizeMode();
                    } else {
                        resizeModeField = null;
                    }
                    updateRegistration(0, resizeModeField);
                    if (resizeModeField != null) {
                        resizeMode = resizeModeField.get();
                    }
                }
                // 0x1a is the player-binding field, registered under id 2, which maps to bit 2.
                if ((dirtyFlags & 0x1aL) != 0L) {
                    ObservableField<Function1<PlayerView, Player>> attachField;
                    if (audioHolder != null) {
                        attachField = audioHolder.getPlayerBinding();
                    } else {
                        attachField = null;
                    }
                    updateRegistration(1, attachField);
                    if (attachField != null) {
                        playerViewAttach = attachField.get();
                    } else {
                        playerViewAttach = null;
                    }
                } else {
                    playerViewAttach = null;
                }
            } else {
                playerViewAttach = null;
            }
        } else {
            playerViewAttach = null;
            clickListener = null;
            visible = false;
            imageUrl = null;
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.playerView.setResizeMode(resizeMode);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            PlayerBindingAdapters.applyPlayerViewSetup(this.playerView, playerViewAttach);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewVisibilityUtils.bindVisibility(this.imageView, visible);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            ViewVisibilityUtils.bindOnClick(this.imageView, clickListener);
            ImageBindingAdapters.loadImage(this.imageView, imageUrl, null, null, null, null, null, Boolean.FALSE, null, null, null, null, null, null, null, null,
                    null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 16. Every mask in executeBindings includes 16, so the
            // next pass recomputes everything.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        // Maps observer slots 0, 1 and 2 to bits 1, 2 and 4. For example, a resize-mode change
        // sets bit 1. Other slots are ignored.
        if (localFieldId == 0) {
            flag = 1L;
        } else if (localFieldId == 1) {
            flag = 2L;
        } else if (localFieldId == 2) {
            flag = 4L;
        } else {
            return false;
        }
        // Only fieldId 0 marks the binding dirty. Changes to specific property ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    public void setViewModel(MediaView.MediaViewModel mediaViewModel) {
        this.viewModel = mediaViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5, the view model, is handled. Any other id returns false so the caller
        // knows it was not bound.
        if (5 != variableId) {
            return false;
        }
        setViewModel((MediaView.MediaViewModel) variable);
        return true;
    }
}
