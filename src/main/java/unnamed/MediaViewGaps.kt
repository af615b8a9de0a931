/*
 * Maps the names MediaView uses onto concrete bindings and helpers, and gives the bindings' views
 * the short names MediaView reads through extension properties. CastManager keeps the players a
 * casting screen follows.
 */
package unnamed

import android.widget.ImageView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import timber.log.Timber

// The names MediaView gives what it uses: the feature_media mapper's bindings (and their views),
// CastPlayerViewModel's player listener and release request, and the screen theme holder.
typealias ImageBinding = MediaViewImageBinding
typealias VideoBinding = MediaControlsBinding
typealias PlayerBinding = MediaViewGifPlayerBinding
typealias PlayerListener = PlayerEventListener
typealias PlayerOwner = ReleaseRequest
typealias AppTheme = ThemeHolder

val ImageBinding.image: ImageView? get() = imageView
val VideoBinding.player: PlayerView get() = playerView
val VideoBinding.view: PlayerControlView get() = controlView
val VideoBinding.poster: ImageView get() = artworkView
/**
 * Throws if the binding was built without a player view.
 */
val PlayerBinding.player: PlayerView get() = playerView!! // its layout has the player
val PlayerBinding.poster: ImageView get() = imageView

/**
 * The players a casting screen follows (ThemeColors.castManager()), with the listener put on each;
 * MediaView lets go of its player through it.
 */
class CastManager {
    /**
     * Pairs a listener with the player it belongs to.
     */
    class PlayerTracker(val player: Player) : Player.Listener

    val players: MutableSet<Player> = mutableSetOf()
    val listeners: MutableList<PlayerTracker> = mutableListOf()

    /**
     * Removing a player that is not in the set changes nothing.
     */
    fun untrack(player: Player) {
        players.remove(player)
    }

    /**
     * Logs under the CastManager tag.
     */
    fun log(message: String) = Timber.tag("CastManager").d(message)
}
