package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import dk.tallazo.tv2regionerne.feature_media.R;
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;

import kotlin.jvm.functions.Function1;

/**
 * Binding of layout media_view_gif_player (a running graphic: a looping video without controls):
 * the player set up by the view model's inline holder, and the poster while it shows.
 */
public class MediaViewGifPlayerBinding extends ViewDataBinding {
    // 0x1 posterVisible (slot 0), 0x2 the holder's playerBinding (slot 1), 0x4 view model, 0x8 full rebind.
    private long mDirtyFlags = -1;

    public final PlayerView player;

    public final ImageView poster;

    protected MediaView.MediaViewModel viewModel;

    public MediaViewGifPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private MediaViewGifPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        ((FrameLayout) bindings[0]).setTag(null);
        this.player = (PlayerView) bindings[1];
        this.player.setTag(null);
        this.poster = (ImageView) bindings[2];
        this.poster.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static MediaViewGifPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MediaViewGifPlayerBinding>inflateInternal(inflater, R.layout.media_view_gif_player, root, attachToRoot, null);
    }

    public void setViewModel(MediaView.MediaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((MediaView.MediaViewModel) variable);
            return true;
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
        MediaView.MediaViewModel viewModel = this.viewModel;
        boolean posterVisible = false;
        String posterUrl = null;
        Function1<PlayerView, Player> playerSetup = null;
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean posterVisibleField = null;
            if (viewModel != null) {
                posterVisibleField = viewModel.getPosterVisible();
            }
            updateRegistration(0, posterVisibleField);
            if (posterVisibleField != null) {
                posterVisible = posterVisibleField.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<Function1<PlayerView, Player>> playerBindingField = null;
            if (viewModel != null && viewModel.getAudioHolder() != null) {
                playerBindingField = viewModel.getAudioHolder().getPlayerBinding();
            }
            updateRegistration(1, playerBindingField);
            if (playerBindingField != null) {
                playerSetup = playerBindingField.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            posterUrl = viewModel.getPosterUrl();
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.poster.setVisibility(posterVisible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindingAdapters.loadImage(this.poster, posterUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            PlayerBindingAdapters.applyPlayerViewSetup(this.player, playerSetup);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        return true;
    }
}
