/*
 * Data binding adapters that reach into ExoPlayer's controller layout by the library's exo_play
 * and exo_pause ids, so they work on any view that contains those buttons. A view without them is
 * left untouched, because the safe call skips a null findViewById result.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import androidx.databinding.BindingAdapter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

/** Binding adapters for ExoPlayer's PlayerView and PlayerControlView and their play/pause buttons. */
object PlayerBindingAdapters {
    @JvmStatic
    @BindingAdapter("playClickListener")
    fun setPlayClickListener(view: View, listener: View.OnClickListener?) {
        view.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_play)?.setOnClickListener(listener)
    }

    @JvmStatic
    @BindingAdapter("pauseClickListener")
    fun setPauseClickListener(view: View, listener: View.OnClickListener?) {
        view.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_pause)?.setOnClickListener(listener)
    }

    /** The play/pause state icon on the controller's play button; null keeps the current one. */
    @JvmStatic
    @BindingAdapter("controllerIcon")
    fun setControllerIcon(view: View, icon: Drawable?) {
        icon?.let { view.findViewById<ImageButton>(com.google.android.exoplayer2.ui.R.id.exo_play)?.setImageDrawable(it) }
    }

    /**
     * PlayerView is a View, so the same lookup finds the play button inside its controller.
     */
    @JvmStatic
    @BindingAdapter("playerViewIcon")
    fun setPlayerViewIcon(view: PlayerView, icon: Drawable?) = setControllerIcon(view, icon)

    /** Hands the view to the setup, which puts its player on it. */
    @JvmStatic
    @BindingAdapter("playerViewSetup")
    fun applyPlayerViewSetup(view: PlayerView, setup: ((PlayerView) -> Player?)?) {
        // The player returned by the setup is not used here, and a null setup does nothing.
        setup?.invoke(view)
    }
}
