/*
 * Abstract data binding base for the player controls card. Its eleven views are public final
 * fields supplied by the subclass constructor, and the PlayerControlsModel variable is kept in
 * model and read through getModel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.TextIconButton;
import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView;
import dk.tallazo.tv2regionerne.core_ui_shared.views.PrimaryActionButton;
import dk.tallazo.tv2regionerne.core_ui_shared.views.ProgressBarView;
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;

/**
 * Base of the player_controls binding (PlayerControlsBinding): a now-playing card with its media,
 * thumbnail, title, label, progress, buttons and the model variable.
 */
public abstract class PlayerControlsBindingBase extends ViewDataBinding {
    public final LinearLayout container;
    public final BaseTextView label;
    public final TextIconButton textIconButton;
    public final MediaView mediaView;
    public final PrimaryActionButton primaryButton;
    public final ProgressBarView progressBar;
    public final FrameLayout overlayFrame;
    public final Space space;
    public final ImageView thumbnail;
    public final BaseTextView titleView;
    public final ImageView icon;

    /**
     * Protected so the binding subclass can assign it. getModel returns null until that happens.
     */
    protected PlayerControlsModel model;

    /**
     * The views are assigned by position, so the subclass must pass them in this exact order.
     * Swapping two of the same type, such as label and titleView (both BaseTextView) or thumbnail
     * and icon, still compiles but wires the wrong views.
     */
    protected PlayerControlsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout container,
            BaseTextView label, TextIconButton textIconButton, MediaView mediaView, PrimaryActionButton primaryButton,
            ProgressBarView progressBar, FrameLayout overlayFrame, Space space, ImageView thumbnail, BaseTextView titleView, ImageView icon) {
        // The superclass is set up with the root and binding component before any view is stored.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.label = label;
        this.textIconButton = textIconButton;
        this.mediaView = mediaView;
        this.primaryButton = primaryButton;
        this.progressBar = progressBar;
        this.overlayFrame = overlayFrame;
        this.space = space;
        this.thumbnail = thumbnail;
        this.titleView = titleView;
        this.icon = icon;
    }

    public PlayerControlsModel getModel() {
        return model;
    }
}
