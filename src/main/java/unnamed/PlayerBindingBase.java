/*
 * Abstract data binding base that keeps the title, control and player views in final fields.
 * Setting the PlayerState variable is left to a subclass, which stores it in viewModel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Base of CastPlayerBinding: the title, control and player views and the PlayerState variable.
 */
public abstract class PlayerBindingBase extends ViewDataBinding {
    public final TextView titleView;

    public final PlayerControlView controlView;

    public final PlayerView playerView;

    protected PlayerState viewModel;

    protected PlayerBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleView,
            PlayerControlView controlView, PlayerView playerView) {
        // localFieldCount tells ViewDataBinding how many observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.controlView = controlView;
        this.playerView = playerView;
    }

    public abstract void setViewModel(PlayerState viewModel);
}
