/*
 * Data-binding code for the full-screen video screen. Each setter stores its value, marks its bit
 * in mDirtyFlags and requests a rebind; executeBindings later takes the bits and updates only the
 * views whose inputs changed. The view model's playerBinding and playingState observables are
 * registered in slots 0 and 1, so their set() calls come back through onFieldChange as bits 0x1
 * and 0x2. Only the view model notifies property observers and can be set by variable id; the
 * other inputs need their own setters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import dk.tallazo.tv2regionerne.feature_media.R;

import kotlin.jvm.functions.Function1;

/**
 * Binding of layout activity_full_screen_video: the player set up by the view model, the poster
 * until playback starts (playingState), the title, the LIVE badge, the close button and the error text.
 */
public class ActivityFullScreenVideoBinding extends ViewDataBinding {
    // 0x1 playerBinding (slot 0), 0x2 playingState (slot 1), 0x4 viewModel, 0x8 title, 0x10 posterUrl,
    // 0x20 isLive, 0x40 closeClickListener, 0x80 full rebind, 0x100 errorText.
    private long mDirtyFlags = -1;

    public final PlayerView playerView;

    public final ImageView poster;

    public final TextView title;

    public final ImageButton close;

    public final TextView live;

    public final TextView error;

    protected CastPlayerViewModel viewModel;

    protected String titleText;

    protected String posterUrl;

    protected boolean isLive;

    protected View.OnClickListener closeClickListener;

    protected String errorText;

    public ActivityFullScreenVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's seven tagged views, root first, in the order the next constructor
        // casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivityFullScreenVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, one for playerBinding and one for playingState.
        super(bindingComponent, root, 2);
        ((FrameLayout) bindings[0]).setTag(null);
        this.playerView = (PlayerView) bindings[1];
        this.playerView.setTag(null);
        this.poster = (ImageView) bindings[2];
        this.poster.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.close = (ImageButton) bindings[4];
        this.close.setTag(null);
        this.live = (TextView) bindings[5];
        this.live.setTag(null);
        this.error = (TextView) bindings[6];
        this.error.setTag(null);
        setRootTag(root);
        // Marks a full rebind so that the first pass fills every view.
        invalidateAll();
    }

    public static ActivityFullScreenVideoBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and not attached, so the caller must add the root
        // view.
        return ViewDataBinding.<ActivityFullScreenVideoBinding>inflateInternal(inflater, R.layout.activity_full_screen_video, null, false, null);
    }

    public void setViewModel(CastPlayerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 5 is the viewModel variable id, the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.titleText = title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller the variable was not taken.
        if (5 == variableId) {
            setViewModel((CastPlayerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and zeroed under the lock, so a setter that runs during this pass
            // sets new bits for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CastPlayerViewModel viewModel = this.viewModel;
        Function1<PlayerView, Player> playerSetup = null;
        boolean playing = false;
        // 0x85 covers slot 0, the viewModel setter and a full rebind. With no view model the slot
        // is unregistered and a null setup goes to the adapter.
        if ((dirtyFlags & 0x85L) != 0) {
            ObservableField<Function1<PlayerView, Player>> playerBindingField = viewModel == null ? null : viewModel.getPlayerBinding();
            // Moves slot 0's listener to the current field, so after the view model is swapped the
            // old one's updates no longer arrive.
            updateRegistration(0, playerBindingField);
            if (playerBindingField != null) {
                playerSetup = playerBindingField.get();
            }
            PlayerBindingAdapters.applyPlayerViewSetup(this.playerView, playerSetup);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            ObservableBoolean playingField = viewModel == null ? null : viewModel.getPlayingState();
            updateRegistration(1, playingField);
            if (playingField != null) {
                playing = playingField.get();
            }
            // When playingState is true the poster is hidden; when it is false, or there is no
            // view model, the poster shows.
            this.poster.setVisibility(playing ? View.GONE : View.VISIBLE);
        }
        // Each of the following inputs rebinds on its own bit or on a full rebind; for example
        // 0xa0 means isLive (0x20) or 0x80.
        if ((dirtyFlags & 0x88L) != 0) {
            this.title.setText(titleText);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            ImageBindingAdapters.loadImage(this.poster, posterUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.live.setVisibility(isLive ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.close.setOnClickListener(closeClickListener);
        }
        // 0x180 means the errorText bit or a full rebind. A null text hides the view and any
        // non-null text shows it.
        if ((dirtyFlags & 0x180L) != 0) {
            this.error.setText(errorText);
            this.error.setVisibility(errorText == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, and every block's mask includes 0x80, so every
            // block runs.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField and ObservableBoolean report a set() with field id 0; any other id is
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            if (localFieldId == 0) {
                mDirtyFlags |= 0x1L;
            } else if (localFieldId == 1) {
                mDirtyFlags |= 0x2L;
            } else {
                return false;
            }
        }
        // Returning true makes the base class schedule a rebind for the marked bit.
        return true;
    }
}
