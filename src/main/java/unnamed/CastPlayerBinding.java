/*
 * Connects a PlayerState view model to a cast player screen made of a title, a thumbnail cover, a
 * progress bar, a PlayerControlView and a PlayerView, following the Android data binding pattern.
 * Each observable the view model exposes is registered under a local id from 0 to 14; when one
 * changes, onFieldChange sets that id's bit in mDirtyFlags and the binding asks for a rebind.
 * executeBindings later takes and clears the flags under the object lock, re-reads only the values
 * whose bits are set, and pushes them into the views. Setting the view model (bit 15) or
 * invalidating everything (bit 16) makes every step run, because every step's mask includes both
 * of those bits.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.cast.CastPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CastPlayerBinding extends PlayerBindingBase {

    // One bit per observable (0-14), one for the view model (15) and one for a full rebind (16)
    public long mDirtyFlags = -1L;
    /**
     * Cover image whose visibility follows coverVisible and whose picture is loaded from
     * thumbnailUrl.
     */
    public final ImageView thumbnail;
    /**
     * Spinner whose visibility follows progressVisible.
     */
    public final ProgressBar progressBar;

    /**
     * mapBindings gathers the layout's views into a six-slot array, and slots 0 to 5 are all read
     * by the private constructor below.
     */
    public CastPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private CastPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 given to the base matches the local observable ids 0 to 14 handled in
        // onFieldChange; slots 4, 5 and 1 become titleView, controlView and playerView.
        super(bindingComponent, root, 15
                , (TextView) bindings[4]
                , (PlayerControlView) bindings[5]
                , (PlayerView) bindings[1]
        );
        this.titleView.setTag(null);
        // The root FrameLayout in slot 0 is only needed long enough to clear its tag and is not
        // kept in a field.
        final FrameLayout frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        // Each mapped view's tag is cleared once the view is held in a field, because the binding
        // no longer needs the tag to find it.
        this.thumbnail = (ImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.controlView.setTag(null);
        this.playerView.setTag(null);
        // invalidateAll comes last so that the full rebind it requests finds every view field
        // already assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Pending work is judged from the flags alone. The initial -1 makes this true even before
     * invalidateAll narrows the flags to the full-rebind bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are replaced rather than ORed, because bit 16 alone already matches every mask in
     * executeBindings. The write is locked because the change handlers and executeBindings touch
     * the same field.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the id that an observable was registered under with updateRegistration in
     * executeBindings. Id n ends up setting bit 1 << n, so id 3 sets 0x8. Returning true tells the
     * base class that a rebind is needed, and an unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePlayerBinder((ObservableField<Function1<PlayerView, Player>>) object, fieldId);
            case 1:
                return onChangeControlsVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeDurationText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeResizeMode((ObservableInt) object, fieldId);
            case 4:
                return onChangePositionText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeCoverVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangePlayerProvider((ObservableField<Function0<CastPlayer>>) object, fieldId);
            case 7:
                return onChangeProgressVisible((ObservableBoolean) object, fieldId);
            case 8:
                return onChangePlayerButtonIcon((ObservableField<Drawable>) object, fieldId);
            case 9:
                return onChangeTitleVisible((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeControlsDrawable((ObservableField<Drawable>) object, fieldId);
            case 11:
                return onChangeExtraButtonListener((ObservableField<View.OnClickListener>) object, fieldId);
            case 12:
                return onChangeThumbnailUrl((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 14:
                return onChangePlayerVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the all-properties change that ObservableField and the other observables
     * send when set() is called, marks the binding dirty. Any other property id is ignored and
     * returns false, and every handler below follows this same pattern.
     */
    private boolean onChangePlayerBinder(ObservableField<Function1<PlayerView, Player>> playerBinder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControlsVisible(ObservableBoolean controlsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDurationText(ObservableField<String> durationText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is read only by the step that sets the player view's resize mode.
     */
    private boolean onChangeResizeMode(ObservableInt resizeMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositionText(ObservableField<String> positionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoverVisible(ObservableBoolean coverVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 makes executeBindings invoke the provider again and attach its result to the
     * control view.
     */
    private boolean onChangePlayerProvider(ObservableField<Function0<CastPlayer>> playerProvider, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressVisible(ObservableBoolean progressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reapplies the icon to a button inside the player view only, not inside the control
     * view.
     */
    private boolean onChangePlayerButtonIcon(ObservableField<Drawable> playerButtonIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleVisible(ObservableBoolean titleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 sends the same drawable to both the control view and the player view.
     */
    private boolean onChangeControlsDrawable(ObservableField<Drawable> controlsDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtraButtonListener(ObservableField<View.OnClickListener> extraButtonListener, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThumbnailUrl(ObservableField<String> thumbnailUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 only affects the player view's visibility.
     */
    private boolean onChangePlayerVisible(ObservableBoolean playerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 15 is part of every step's mask, so a new view model makes every value be re-read and
     * reapplied, and it moves each observable registration onto the new model's fields. The 6 in
     * notifyPropertyChanged is the same variable id that setVariable accepts.
     */
    @Override
    public void setViewModel(PlayerState ViewModel) {
            this.viewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
    }

    /**
     * Only variable id 6 is handled. Any other id leaves the state unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((PlayerState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Applies every value whose dirty bit is set. If a value's bit is set and its observable or
     * the view model is null, the value keeps its default, so the view is cleared: text becomes
     * null, visibility GONE, and the control view is detached from any player.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one lock. A change that arrives during the pass then
        // sets a fresh bit and leads to another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass works against one instance even if
        // setViewModel runs at the same time.
        PlayerState viewModel = this.viewModel;
        String title = null;
        boolean playerVisible = false;
        Drawable playerButtonIcon = null;
        int resizeMode = 0;
        View.OnClickListener viewClickListener = null;
        Function1<PlayerView, Player> playerBinder = null;
        Function0<CastPlayer> playerProvider = null;
        boolean coverVisible = false;
        View.OnClickListener extraButtonListener = null;
        String durationText = null;
        View.OnClickListener playerButtonListener = null;
        View.OnClickListener sharedButtonListener = null;
        Drawable controlsDrawable = null;
        boolean titleVisible = false;
        String thumbnailUrl = null;
        String positionText = null;
        boolean progressVisible = false;
        boolean controlsVisible = false;

        // 0x1ffff covers all 17 bits, so the re-read section runs whenever anything is dirty. For
        // example, after controlsVisible changes the flags hold only 0x2. 0x2 & 0x18002 is
        // nonzero, while masks such as 0x18d5d or 0x1c000 give 0, so only controlsVisible is
        // re-read, and at the end only the control view's visibility is set.
        if ((dirtyFlags & 0x1ffffL) != 0) {

                if ((dirtyFlags & 0x18002L) != 0) {
                        ObservableBoolean viewModelControlsVisible = null;
                        if (viewModel != null) {
                            viewModelControlsVisible = viewModel.controlsVisible;
                        }
                        // updateRegistration keeps id 1's change listener on whichever observable
                        // is current and drops it when that observable is null. This is how later
                        // changes reach onChangeControlsVisible.
                        updateRegistration(1, viewModelControlsVisible);
                        if (viewModelControlsVisible != null) {
                            controlsVisible = viewModelControlsVisible.get();
                        }
                }
                // 0x18d5d is bits 15 and 16 plus the ids 0, 2, 3, 4, 6, 8, 10 and 11, so the
                // player model is looked up whenever any value read from it below may need
                // refreshing.
                if ((dirtyFlags & 0x18d5dL) != 0) {
                        CastPlayerViewModel playerModel = null;
                        if (viewModel != null) {
                            playerModel = viewModel.playerModel;
                        }

                        // These three click listeners are plain values, not observables. They are
                        // refreshed only by a new view model or a full rebind, and never by a
                        // field change.
                        if ((dirtyFlags & 0x18000L) != 0) {
                                if (playerModel != null) {
                                    sharedButtonListener = playerModel.getRewindClickListener();
                                    viewClickListener = playerModel.getPlayClickListener();
                                    playerButtonListener = playerModel.getMuteClickListener();
                                }
                        }
                        if ((dirtyFlags & 0x18001L) != 0) {
                                ObservableField<Function1<PlayerView, Player>> playerModelPlayerBinder = null;
                                if (playerModel != null) {
                                    playerModelPlayerBinder = playerModel.getPlayerBinding();
                                }
                                updateRegistration(0, playerModelPlayerBinder);
                                if (playerModelPlayerBinder != null) {
                                    playerBinder = playerModelPlayerBinder.get();
                                }
                        }
                        if ((dirtyFlags & 0x18004L) != 0) {
                                ObservableField<String> playerModelDurationText = null;
                                if (playerModel != null) {
                                    playerModelDurationText = playerModel.getRemainingText();
                                }
                                updateRegistration(2, playerModelDurationText);
                                if (playerModelDurationText != null) {
                                    durationText = playerModelDurationText.get();
                                }
                        }
                        if ((dirtyFlags & 0x18008L) != 0) {
                                ObservableInt playerModelResizeMode = null;
                                // The view model has no resize mode: the player view keeps the default (fit).
                                updateRegistration(3, playerModelResizeMode);
                                if (playerModelResizeMode != null) {
                                    resizeMode = playerModelResizeMode.get();
                                }
                        }
                        if ((dirtyFlags & 0x18010L) != 0) {
                                ObservableField<String> playerModelPositionText = null;
                                if (playerModel != null) {
                                    playerModelPositionText = playerModel.getPositionText();
                                }
                                updateRegistration(4, playerModelPositionText);
                                if (playerModelPositionText != null) {
                                    positionText = playerModelPositionText.get();
                                }
                        }
                        if ((dirtyFlags & 0x18040L) != 0) {
                                ObservableField<Function0<CastPlayer>> playerModelPlayerProvider = null;
                                if (playerModel != null) {
                                    playerModelPlayerProvider = playerModel.getCastPlayerBinding();
                                }
                                // The provider's own observable is registered under id 6 here,
                                // while the function it holds is invoked later, when the control
                                // view is updated.
                                updateRegistration(6, playerModelPlayerProvider);
                                if (playerModelPlayerProvider != null) {
                                    playerProvider = playerModelPlayerProvider.get();
                                }
                        }
                        if ((dirtyFlags & 0x18100L) != 0) {
                                ObservableField<Drawable> playerModelPlayerButtonIcon = null;
                                if (playerModel != null) {
                                    playerModelPlayerButtonIcon = playerModel.getVolumeIcon();
                                }
                                updateRegistration(8, playerModelPlayerButtonIcon);
                                if (playerModelPlayerButtonIcon != null) {
                                    playerButtonIcon = playerModelPlayerButtonIcon.get();
                                }
                        }
                        if ((dirtyFlags & 0x18400L) != 0) {
                                ObservableField<Drawable> playerModelControlsDrawable = null;
                                if (playerModel != null) {
                                    playerModelControlsDrawable = playerModel.getPlayPauseIcon();
                                }
                                updateRegistration(10, playerModelControlsDrawable);
                                if (playerModelControlsDrawable != null) {
                                    controlsDrawable = playerModelControlsDrawable.get();
                                }
                        }
                        if ((dirtyFlags & 0x18800L) != 0) {
                                ObservableField<View.OnClickListener> playerModelExtraButtonListener = null;
                                if (playerModel != null) {
                                    playerModelExtraButtonListener = playerModel.getCastClickBinding();
                                }
                                updateRegistration(11, playerModelExtraButtonListener);
                                if (playerModelExtraButtonListener != null) {
                                    extraButtonListener = playerModelExtraButtonListener.get();
                                }
                        }
                }
                // This step and the ones below read straight from the view model, with no player
                // model involved, and each mask is that value's bit plus bits 15 and 16.
                if ((dirtyFlags & 0x18020L) != 0) {
                        ObservableBoolean viewModelCoverVisible = null;
                        if (viewModel != null) {
                            viewModelCoverVisible = viewModel.coverVisible;
                        }
                        updateRegistration(5, viewModelCoverVisible);
                        if (viewModelCoverVisible != null) {
                            coverVisible = viewModelCoverVisible.get();
                        }
                }
                if ((dirtyFlags & 0x18080L) != 0) {
                        ObservableBoolean viewModelProgressVisible = null;
                        if (viewModel != null) {
                            viewModelProgressVisible = viewModel.progressVisible;
                        }
                        updateRegistration(7, viewModelProgressVisible);
                        if (viewModelProgressVisible != null) {
                            progressVisible = viewModelProgressVisible.get();
                        }
                }
                if ((dirtyFlags & 0x18200L) != 0) {
                        ObservableBoolean viewModelTitleVisible = null;
                        if (viewModel != null) {
                            viewModelTitleVisible = viewModel.titleVisible;
                        }
                        updateRegistration(9, viewModelTitleVisible);
                        if (viewModelTitleVisible != null) {
                            titleVisible = viewModelTitleVisible.get();
                        }
                }
                if ((dirtyFlags & 0x19000L) != 0) {
                        ObservableField<String> viewModelThumbnailUrl = null;
                        if (viewModel != null) {
                            viewModelThumbnailUrl = viewModel.thumbnailUrl;
                        }
                        updateRegistration(12, viewModelThumbnailUrl);
                        if (viewModelThumbnailUrl != null) {
                            thumbnailUrl = viewModelThumbnailUrl.get();
                        }
                }
                if ((dirtyFlags & 0x1a000L) != 0) {
                        ObservableField<String> viewModelTitle = null;
                        if (viewModel != null) {
                            viewModelTitle = viewModel.title;
                        }
                        updateRegistration(13, viewModelTitle);
                        if (viewModelTitle != null) {
                            title = viewModelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x1c000L) != 0) {
                        ObservableBoolean viewModelPlayerVisible = null;
                        if (viewModel != null) {
                            viewModelPlayerVisible = viewModel.playerVisible;
                        }
                        updateRegistration(14, viewModelPlayerVisible);
                        if (viewModelPlayerVisible != null) {
                            playerVisible = viewModelPlayerVisible.get();
                        }
                }
        }
            // The view updates start here. Each step repeats the mask of the value it uses, so a
            // view is only touched when that value was re-read above.
            if ((dirtyFlags & 0x1a000L) != 0) {
                this.titleView.setText(title);
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                // false maps to GONE rather than INVISIBLE, so a hidden title also gives up its
                // layout space.
                this.titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                this.thumbnail.setVisibility(coverVisible ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                // Only the url and Boolean.TRUE are passed to the image adapter, and all its other
                // arguments are null. This runs whenever thumbnailUrl's bit is set, even when the
                // url is null.
                ImageBindingAdapters.loadImage(this.thumbnail, thumbnailUrl, null, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null);
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                this.progressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                // The provider is invoked again on each such pass, and its CastPlayer is attached
                // as a Player. A null provider detaches the control view from any player.
                this.controlView.setPlayer(playerProvider == null ? null : (Player) playerProvider.invoke());
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                // The same child id is looked up in both the control view and the player view, so
                // both copies show the same text. A container that lacks that child is skipped.
                TextView controlPositionView = (TextView) this.controlView.findViewById(2131427578);
                if (controlPositionView != null) {
                    controlPositionView.setText(positionText);
                }
                TextView playerPositionView = (TextView) this.playerView.findViewById(2131427578);
                if (playerPositionView != null) {
                    playerPositionView.setText(positionText);
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                TextView controlDurationView = (TextView) this.controlView.findViewById(2131428115);
                if (controlDurationView != null) {
                    controlDurationView.setText(durationText);
                }
                TextView playerDurationView = (TextView) this.playerView.findViewById(2131428115);
                if (playerDurationView != null) {
                    playerDurationView.setText(durationText);
                }
            }
            if ((dirtyFlags & 0x18000L) != 0) {
                // sharedButtonListener goes to the same button id in both containers.
                // viewClickListener goes to the two containers themselves, and
                // playerButtonListener goes only to a button inside the player view.
                ImageButton controlSharedButton = (ImageButton) this.controlView.findViewById(2131427719);
                if (controlSharedButton != null) {
                    controlSharedButton.setOnClickListener(sharedButtonListener);
                }
                this.controlView.setOnClickListener(viewClickListener);
                ImageButton playerSharedButton = (ImageButton) this.playerView.findViewById(2131427719);
                if (playerSharedButton != null) {
                    playerSharedButton.setOnClickListener(sharedButtonListener);
                }
                ImageButton playerButton = (ImageButton) this.playerView.findViewById(2131427706);
                if (playerButton != null) {
                    playerButton.setOnClickListener(playerButtonListener);
                }
                this.playerView.setOnClickListener(viewClickListener);
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                // The extra button is looked up by one id in both containers, and a missing one is
                // skipped.
                ImageButton controlExtraButton = (ImageButton) this.controlView.findViewById(2131427674);
                if (controlExtraButton != null) {
                    controlExtraButton.setOnClickListener(extraButtonListener);
                }
                ImageButton playerExtraButton = (ImageButton) this.playerView.findViewById(2131427674);
                if (playerExtraButton != null) {
                    playerExtraButton.setOnClickListener(extraButtonListener);
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                // The control view and the player view each receive the same drawable through
                // their own adapter.
                PlayerBindingAdapters.setControllerIcon(this.controlView, controlsDrawable);
                PlayerBindingAdapters.setPlayerViewIcon(this.playerView, controlsDrawable);
            }
            // The control view's visibility depends only on controlsVisible; the player view
            // follows its own flag further down.
            if ((dirtyFlags & 0x18002L) != 0) {
                this.controlView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x18001L) != 0) {
                // The binder function is handed to the adapter together with the player view, and
                // a null binder is passed on as it is.
                PlayerBindingAdapters.applyPlayerViewSetup(this.playerView, playerBinder);
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                this.playerView.setResizeMode(resizeMode);
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                // Unlike the other steps, a null icon is skipped here, so the button keeps
                // whatever image it already had.
                if (playerButtonIcon != null) {
                    ImageButton playerButton = (ImageButton) this.playerView.findViewById(2131427706);
                    if (playerButton != null) {
                        playerButton.setImageDrawable(playerButtonIcon);
                    }
                }
            }
            if ((dirtyFlags & 0x1c000L) != 0) {
                this.playerView.setVisibility(playerVisible ? View.VISIBLE : View.GONE);
            }
    }
}
