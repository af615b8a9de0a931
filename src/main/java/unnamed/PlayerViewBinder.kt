/*
 * Function object that, on each call, decides whether to reuse or re-source the view model's local
 * ExoPlayer before attaching it to the view.
 */
package unnamed

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Binds a view model's media to a PlayerView (CastPlayerViewModel.playerBinding): takes a local
 * ExoPlayer from the pool the first time (or again when shouldRecreate), gives it the media source
 * from playbackPosition and prepares it; the view model's current player follows, and resume
 * starts playback at once.
 */
class PlayerViewBinder(
    private val viewModel: CastPlayerViewModel,
    private val resume: Boolean,
    private val shouldRecreate: Boolean,
    private val ignoreTitleCheck: Boolean,
    private val mediaInfo: MediaInfo,
    private val playbackPosition: Long,
) : (PlayerView) -> Player? {
    override fun invoke(view: PlayerView): Player? {
        val current = viewModel.localPlayer
        // The current player is reused as is only when it exists, no recreate was asked and a
        // source is already set. Otherwise an existing player is kept but given a fresh source,
        // and only a missing one is taken from the pool.
        val player: ExoPlayer = if (current != null && !shouldRecreate && viewModel.mediaSource != null) {
            current
        } else {
            (current ?: ExoPlayerProvider.playerPool.acquire(view.context)).also { player ->
                viewModel.localPlayer = player
                val source = CastPlayerViewModel.createMediaSource(viewModel, view.context, mediaInfo.url)
                viewModel.mediaSource = source
                // Negative positions are clamped, so -1 starts at 0, and lastPosition records the
                // same clamped value.
                player.setMediaSource(source, playbackPosition.coerceAtLeast(0L))
                viewModel.lastPosition = playbackPosition.coerceAtLeast(0L)
                player.prepare()
            }
        }
        if (resume) viewModel.isPlaying = true
        // While a cast session is available, the current player is left unchanged, but the view
        // still gets the local player.
        if (!viewModel.isCastSessionAvailable) viewModel.setCurrentPlayer(player)
        view.player = player
        return player
    }
}
