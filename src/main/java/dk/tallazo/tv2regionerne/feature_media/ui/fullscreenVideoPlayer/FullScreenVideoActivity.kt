/*
 * Reads the video and its display details from the launching intent, binds them to the layout, and
 * has a CastPlayerViewModel play the video. The activity's own listener reports playback errors to
 * the layout and the start of playback to the view model. Picture-in-picture changes are passed on
 * to every registered player listener. The player is released when the activity is destroyed.
 */
package dk.tallazo.tv2regionerne.feature_media.ui.fullscreenVideoPlayer

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import com.google.android.exoplayer2.PlaybackException
import unnamed.ActivityFullScreenVideoBinding
import unnamed.CastPlayerViewModel
import unnamed.ClickHandler
import unnamed.MediaInfo
import unnamed.PlayerEventListener
import unnamed.ResourceColors

/**
 * A video full screen (MainNavigator.startFullScreenVideo): plays the extras' video from
 * EXTRA_PLAY_FROM seconds, at once when extra_video_is_playing (the default), with its title,
 * poster until playback starts, LIVE badge and a playback error's text; its watch progress is
 * tracked by video and series id. The close button returns to the screen before;
 * picture-in-picture mode goes to the player's listeners.
 */
class FullScreenVideoActivity : Activity() {
    lateinit var binding: ActivityFullScreenVideoBinding
    val viewModel: CastPlayerViewModel by lazy { CastPlayerViewModel() }

    private val playingListener = object : PlayerEventListener {
        override fun onPlaybackStateChanged(playbackState: Int) {}
        override fun onPlayerError(error: PlaybackException) {
            // The shown text is a string resource formatted with the error's code name.
            binding.setErrorText(ResourceColors.string(2131952045).format(error.errorCodeName))
        }
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Only true is written, so once playback has started the flag stays set through later
            // pauses.
            if (isPlaying) viewModel.playingState.set(true)
        }
        override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullScreenVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setCloseClickListener(ClickHandler(this, 0))
        // Without a video URL there is nothing to play, so the activity finishes before any player
        // is set up.
        val videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL) ?: return finish()
        // A missing or non-Boolean extra counts as true, so playback starts at once unless the
        // caller passes false.
        val isPlaying = intent.getSerializableExtra(EXTRA_VIDEO_IS_PLAYING) as? Boolean ?: true
        val playFromSeconds = intent.getSerializableExtra(EXTRA_PLAY_FROM) as? Int ?: 0
        binding.setTitle(intent.getStringExtra(EXTRA_VIDEO_TITLE))
        binding.setPosterUrl(intent.getStringExtra(EXTRA_POSTER_IMAGE_URL))
        // Only a Boolean true extra marks the video live; a missing extra means not live.
        binding.setIsLive(intent.getSerializableExtra(EXTRA_IS_VIDEO_LIVE) as? Boolean == true)
        // The provider is a function returning the title, or null when the intent has none.
        viewModel.castTitleProvider = intent.getStringExtra(EXTRA_VIDEO_TITLE)?.let { title -> { title } }
        // Registered before bind, so the listener is in place when playback is set up.
        viewModel.addPlayerEventListener(playingListener)
        val media = MediaInfo(videoUrl, intent.getStringExtra(EXTRA_VIDEO_TITLE), null,
            videoId = intent.getStringExtra(EXTRA_VIDEO_ID), seriesId = intent.getStringExtra(EXTRA_SERIES_ID))
        // Seconds become milliseconds as a Long, so 90 becomes 90000 and large offsets cannot
        // overflow Int.
        viewModel.bind(media, isPlaying, playFromSeconds * 1000L, false)
        binding.setViewModel(viewModel)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Iterates a copy of the listener list, so a listener may add or remove listeners during
        // the callback.
        viewModel.playerEventListeners.toList().forEach { it.onPictureInPictureModeChanged(isInPictureInPictureMode) }
    }

    override fun onDestroy() {
        viewModel.release(null)
        super.onDestroy()
    }

    companion object {
        /**
         * Intent keys differ in case, so callers must use these constants.
         */
        const val EXTRA_POSTER_IMAGE_URL = "extra_poster_image_url"
        const val EXTRA_VIDEO_URL = "extra_video_url"
        const val EXTRA_VIDEO_ID = "extra_video_id"
        const val EXTRA_SERIES_ID = "extra_series_id"
        const val EXTRA_IS_VIDEO_LIVE = "extra_is_video_live"
        const val EXTRA_VIDEO_TITLE = "EXTRA_VIDEO_TITLE"
        const val EXTRA_VIDEO_IS_PLAYING = "extra_video_is_playing"
        const val EXTRA_PLAY_FROM = "EXTRA_PLAY_FROM"
    }
}
