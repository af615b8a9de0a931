/*
 * Tests MediaView and FullScreenVideoActivity against a ContentServer that is started once for the
 * class, with the base URL set in a system property before any test runs. Each test builds an
 * activity holding a MediaView and gives it a view model from MediaView.create, or launches the
 * full-screen activity with extras. runUntil then steps the looper and real time together while
 * ExoPlayer loads from the server, and executePendingBindings pushes state into the views before
 * each visibility check. Every view model created is recorded in models, so releasePlayers can
 * detach its player, drain the player pool and end any cast session after each test.
 */
package dk.tallazo.tv2regionerne.feature_media

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dk.tallazo.tv2regionerne.feature_media.ui.fullscreenVideoPlayer.FullScreenVideoActivity
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Duration
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Size
import java.nio.file.Paths
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.ContentServer
import unnamed.App
import unnamed.ExoPlayerProvider
import unnamed.MediaControlsBinding
import unnamed.MediaViewGifPlayerBinding
import unnamed.VideoTrackingComponent

/**
 * Inline video and the full-screen player as the app joins them: MediaView with its view model and
 * CastPlayerViewModel playing a clip the content stand-in serves with the real ExoPlayer, the
 * Chromecast stand-in's session, and watch progress reaching the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
    companion object {
        /**
         * Unlike the test instances, this server is shared by every test in the class; it is
         * started in startServer and stopped in stopServer.
         */
        private val server = ContentServer(0, Paths.get("stubs/content"))

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.start()
            // Set once for the whole class and never cleared here.
            System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /**
     * Collects each view model a test creates, so that releasePlayers can detach all of them.
     */
    private val models = mutableListOf<MediaView.MediaViewModel>()

    @After
    fun releasePlayers() {
        // Detaches every recorded view model's player before the pool is drained below.
        models.forEach { it.detachPlayer() }
        // The players the views and the full-screen activity let go went back to the app's pool; they
        // are taken out here, as the next test runs on a fresh main looper (no release: it waits on
        // the paused clock).
        repeat(models.size + 1) { ExoPlayerProvider.playerPool.acquire(RuntimeEnvironment.getApplication()) }
        // Ends any cast session a test left open, passing true to stop casting as well, so the
        // next test starts without a session.
        CastContext.getSharedInstance().sessionManager.endCurrentSession(true)
        stopKoin()
    }

    private fun url(path: String) = "http://127.0.0.1:${server.port()}/$path"

    /**
     * Runs the main looper and the (paused) clock in steps of 10 ms, with the player's threads and
     * the stand-in working in real time in between, until the condition holds. The clock keeps
     * about real time, as the one-second progress ticker (real time) and playback (clock) must agree.
     */
    private fun runUntil(timeoutMs: Long = 30_000, state: () -> Any? = { null }, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out: ${state()}" }
            // The looper runs first and the real-time sleep follows, so events the player threads
            // post during a sleep are handled on the next pass.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** The screen of the last [showVideo], a FragmentActivity as the app's screens are. */
    private var screen: ActivityController<FragmentActivity>? = null

    private fun showVideo(videoUrl: String, duration: Duration?): Pair<MediaView, MediaControlsBinding> {
        // screen keeps the controller so that a test can pause, stop and destroy this activity
        // itself.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screen = it }.get()
        val mediaView = MediaView(activity, null)
        activity.setContentView(FrameLayout(activity).apply { addView(mediaView) })
        // The Video media carries the URL, a poster from the local server and the given duration;
        // isPlaceholder is cleared before the looper first runs.
        mediaView.viewModel = MediaView.create(
            Media.Video(videoUrl, url("images/poster.png"), null, duration),
            isLightTheme = true,
        ).apply { isPlaceholder = false }
        models += mediaView.viewModel!!
        shadowOf(Looper.getMainLooper()).idle()
        // The MediaView's first child is the data-bound controls root, whose binding gives access
        // to the controls by id.
        val binding = androidx.databinding.DataBindingUtil.getBinding<MediaControlsBinding>(mediaView.getChildAt(0))!!
        binding.executePendingBindings()
        return mediaView to binding
    }

    private fun View.shown() = visibility == View.VISIBLE

    @Test
    fun posterWithDurationThenPlayToPlaying() {
        // The duration text appears in the title slot on the poster before playback starts.
        val (mediaView, binding) = showVideo(url("video/clip.mp4"), Duration.DurationText("0:02"))
        val model = mediaView.viewModel!!
        binding.executePendingBindings()
        assertTrue(binding.artworkView.shown())
        assertTrue(binding.thumbnailContainer.shown())
        assertEquals("0:02", binding.titleText.text.toString())
        assertTrue(binding.titleText.shown())
        // The live tag stays hidden for a duration given as text; the error test passes
        // DurationLive and sees the tag.
        assertFalse(binding.liveTagLayout.root.shown())

        // The tap starts loading, and a pause tapped straight after must leave playWhenReady false
        // even though the clip is still loading.
        binding.artworkView.performClick()
        // A tap on pause while the video loads pauses it.
        binding.playerView.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_pause)!!.performClick()
        assertFalse(model.playerHolder!!.localPlayer!!.playWhenReady)
        model.playerHolder!!.play()
        // Playback is resumed through the holder, and the test waits for the real ExoPlayer to
        // report isPlaying.
        runUntil { model.playerHolder!!.localPlayer?.isPlaying == true }
        binding.executePendingBindings()
        assertTrue(binding.playerView.shown())
        assertFalse(binding.artworkView.shown())
        assertFalse(binding.thumbnailContainer.shown())
        assertFalse(binding.controlsContainer.shown())
        assertTrue(binding.playerView.player === model.playerHolder!!.localPlayer)

        // Picture-in-picture keeps the player showing; leaving it returns to where playback got to
        // (buffering here), and a second one, entered while playing, returns to playing.
        val listeners = model.playerHolder!!.playerEventListeners.toList()
        listeners.forEach { it.onPictureInPictureModeChanged(true) }
        binding.executePendingBindings()
        assertTrue(binding.playerView.shown())
        // Buffering while in picture-in-picture and then leaving it must show the progress bar
        // along with the player.
        listeners.forEach { it.onPlaybackStateChanged(Player.STATE_BUFFERING); it.onPictureInPictureModeChanged(false) }
        binding.executePendingBindings()
        assertTrue(binding.playerView.shown())
        assertTrue(binding.progressBar.shown())
        // READY followed by a round trip through picture-in-picture must hide the progress bar
        // again.
        listeners.forEach { it.onPlaybackStateChanged(Player.STATE_READY); it.onPictureInPictureModeChanged(true); it.onPictureInPictureModeChanged(false) }
        binding.executePendingBindings()
        assertTrue(binding.playerView.shown())
        assertFalse(binding.progressBar.shown())

        // A cast session: the video goes to the Chromecast stand-in and the casting controls show.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(
                RuntimeEnvironment.getApplication(),
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build(),
            )
        }
        val sessionManager = CastContext.getSharedInstance().sessionManager
        sessionManager.startSession()
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        // While casting, the cast control view and the poster show, and the cast player has loaded
        // the same URL with playWhenReady set.
        assertTrue(binding.controlView.shown())
        assertTrue(binding.artworkView.shown())
        assertEquals(url("video/clip.mp4"), unnamed.CastPlayerViewModel.castPlayer.loadedMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(unnamed.CastPlayerViewModel.castPlayer.playWhenReady)

        // Pause while casting pauses the cast player.
        model.playerHolder!!.pause()
        assertFalse(unnamed.CastPlayerViewModel.castPlayer.playWhenReady)

        // The session ends: back to the local player.
        sessionManager.endCurrentSession(true)
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        assertFalse(binding.controlView.shown())
        // Once the session ends, the holder's current player is the local ExoPlayer again.
        assertTrue(model.playerHolder!!.currentPlayer === model.playerHolder!!.localPlayer)

        // Leaving the screen releases the video as its views go.
        screen!!.pause().stop().destroy()
        assertFalse(mediaView.isAttachedToWindow)
    }

    @Test
    fun runningGraphicPlaysInTheGifPlayerAndHidesItsPoster() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val mediaView = MediaView(activity, null)
        activity.setContentView(FrameLayout(activity).apply { addView(mediaView) })
        // A RunningGraphic with a 16 by 9 size, on the dark theme, inflates the gif player layout
        // instead of the video controls.
        mediaView.viewModel = MediaView.create(
            Media.RunningGraphic(url("video/clip.mp4"), url("images/poster.png"), Size(16, 9), null),
            isLightTheme = false,
        ).apply { isPlaceholder = false }
        val model = mediaView.viewModel!!.also { models += it }
        // The poster shows before the looper runs the player's first events.
        val binding = androidx.databinding.DataBindingUtil.getBinding<MediaViewGifPlayerBinding>(mediaView.getChildAt(0))!!
        binding.executePendingBindings()
        assertTrue(binding.imageView.shown())
        // The running graphic plays through audioHolder, and the wait also requires that no error
        // is showing.
        runUntil { model.audioHolder!!.localPlayer?.isPlaying == true && !model.errorVisible.get() }
        binding.executePendingBindings()
        assertTrue(binding.playerView!!.player === model.audioHolder!!.localPlayer)
        assertFalse(binding.imageView.shown())
    }

    @Test
    fun aUrlThatFailsShowsTheErrorWithItsCodeInlineAndFullScreen() {
        // A missing file on the server paired with a live duration, so the live tag must show on
        // the poster.
        val (mediaView, binding) = showVideo(url("video/missing.mp4"), Duration.DurationLive)
        val model = mediaView.viewModel!!
        assertTrue(binding.liveTagLayout.root.shown())
        binding.artworkView.performClick()
        runUntil { model.errorText.get() != null }
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        assertTrue(binding.controlsContainer.shown())
        // The message includes the ExoPlayer error code name for the failed HTTP request.
        assertEquals("Videoen kan ikke afspilles (ERROR_CODE_IO_BAD_HTTP_STATUS)", binding.subtitleView.text.toString())
        assertFalse(binding.playerView.shown())

        // The full-screen activity given the same URL must show the same error text.
        val intent = Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity::class.java)
            .putExtra("extra_video_url", url("video/missing.mp4"))
        val controller = Robolectric.buildActivity(FullScreenVideoActivity::class.java, intent).setup()
        val error = controller.get().binding.error
        runUntil { error.shown() }
        assertEquals("Videoen kan ikke afspilles (ERROR_CODE_IO_BAD_HTTP_STATUS)", error.text.toString())
        controller.destroy()
    }

    @Test
    fun fullScreenVideoReportsWatchProgressAndCloses() {
        // The tracking component is taken from Koin and initialized before the activity starts, so
        // its progress reports reach the server.
        GlobalContext.get().get<VideoTrackingComponent>().initialize()
        val intent = Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity::class.java)
            .putExtra("extra_video_url", url("video/clip.mp4"))
            .putExtra("extra_video_id", "video-1")
            .putExtra("extra_series_id", "series-1")
            .putExtra("EXTRA_VIDEO_TITLE", "Nyheder kl. 19.30")
            .putExtra("extra_is_video_live", false)
            .putExtra("extra_video_is_playing", true)
            .putExtra("EXTRA_PLAY_FROM", 1)
        val controller = Robolectric.buildActivity(FullScreenVideoActivity::class.java, intent).setup()
        val activity = controller.get()
        activity.binding.executePendingBindings()
        assertEquals("Nyheder kl. 19.30", activity.binding.title.text.toString())
        assertFalse(activity.binding.live.shown())

        // Matches a positive watchedAmount with no leading zero: "watchedAmount":0 does not match,
        // while "watchedAmount":12 does.
        val watched = Regex("\"watchedAmount\":([1-9][0-9]*)")
        // Waits up to the default 30 seconds, and on timeout prints the reports received so far
        // and the player's playback state.
        runUntil(state = { "reports ${server.trackingReports()}, player ${activity.viewModel.localPlayer?.playbackState}" }) {
            server.trackingReports().any { watched.containsMatchIn(it) }
        }
        val report = server.trackingReports().first { watched.containsMatchIn(it) }
        // The report itself is the failure message, and it must carry both the video and series
        // ids passed as extras.
        assertTrue(report, report.contains("\"videoId\":\"video-1\"") && report.contains("\"seriesId\":\"series-1\""))
        activity.binding.executePendingBindings()
        // Once playback is under way, the poster is no longer shown.
        assertFalse(activity.binding.poster.shown())

        // The close button finishes the activity, and destroy then releases it.
        activity.binding.close.performClick()
        assertTrue(activity.isFinishing)
        controller.destroy()
    }
}
