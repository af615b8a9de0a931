/*
 * Callback contract with three ExoPlayer event hooks, errors arriving as PlaybackException, plus
 * the picture-in-picture change. Implementers must handle all four.
 */
package unnamed

import com.google.android.exoplayer2.PlaybackException

/** The player events CastPlayerViewModel passes on to its views, and the picture-in-picture mode of the screen. */
interface PlayerEventListener {
    fun onPlaybackStateChanged(playbackState: Int)
    fun onPlayerError(error: PlaybackException)
    fun onIsPlayingChanged(isPlaying: Boolean)
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean)
}
