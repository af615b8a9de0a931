/*
 * Opens PlayerPageActivity on a page path against a local ContentServer and waits until the
 * MediaFragment's view model reaches the page state the test expects. Tests then check the page's
 * MediaBinding: its title and video, playback and watch tracking, the drag-to-close gesture, and
 * the error view. open sets the base URL property before building the activity and keeps the
 * controller; fragment() looks the fragment up again from that controller every time it is called.
 * tearDown detaches the page's player before destroying the activity, then takes one player back
 * out of the shared pool, stops the server and Koin, and clears the property.
 */
package dk.tallazo.tv2regionerne.feature_player_page_ui_mobile

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.feature_content_tracking.domain.entity.VideoTrackingInfo
import dk.tallazo.tv2regionerne.feature_player_page_ui_mobile.ui.PlayerPageActivity
import dk.tallazo.tv2regionerne.shared_entities.R
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
import unnamed.MediaBinding
import unnamed.MediaControlsBinding
import unnamed.MediaFragment
import unnamed.TrackingRepository

/** The player page opened on a page url of the content stand-in, as Action.PlayerPage opens it. */
@RunWith(RobolectricTestRunner::class)
class PlayerPageTest {
    /**
     * A new server per test instance, given port 0; open reads the actual port back through
     * port().
     */
    private val server = ContentServer(0, Paths.get("stubs/content")).also { it.start() }
    private var controller: ActivityController<PlayerPageActivity>? = null

    @After
    fun tearDown() {
        (fragment()?.viewModel?.mediaModel?.get())?.detachPlayer()
        // Runs only if open built the activity; the safe calls skip it otherwise.
        controller?.pause()?.stop()?.destroy()
        // The page's player went back to the app's pool; it is taken out, as the next test runs on a fresh main looper.
        ExoPlayerProvider.playerPool.acquire(RuntimeEnvironment.getApplication())
        server.stop()
        stopKoin()
        System.clearProperty(App.BASE_URL_PROPERTY)
    }

    @Test
    fun pageShowsTitleAndVideoAndBackClosesIt() {
        // open has already waited for CONTENT, so the title and media fields are bound when the
        // checks run.
        val (activity, binding) = open("player/p1", State.CONTENT)
        assertEquals("Julemarkedet trækker rekordmange gæster", binding.title.text.toString())
        assertEquals(View.VISIBLE, binding.pageContent.visibility)
        val media = binding.mediaView.viewModel!!
        // The page's video path has been resolved against the server's base URL.
        assertEquals("http://127.0.0.1:${server.port()}/video/clip.mp4", media.videoUrl)
        assertNotNull(media.playerHolder)
        // One child means the MediaView has inflated its content for the video.
        assertEquals(1, binding.mediaView.childCount)

        activity.onBackPressed()
        // Back only starts the close, so the test polls the looper until the activity is
        // finishing.
        idleUntil { activity.isFinishing }
    }

    @Test
    fun videoShowsPosterAndPlayButtonATapPlaysItAndNoWatchReportHasAWrongId() {
        val (_, binding) = open("player/p1", State.CONTENT)
        val reports = mutableListOf<VideoTrackingInfo>()
        // Collects every tracking item emitted while the video plays; the subscription is disposed
        // at the end.
        val subscription = GlobalContext.get().get<TrackingRepository>().trackingInfo.subscribe { reports += it }
        val video = androidx.databinding.DataBindingUtil.getBinding<MediaControlsBinding>(binding.mediaView.getChildAt(0))!!
        idleUntil { video.executePendingBindings(); video.artworkView.drawable != null } // the poster, from the stand-in
        assertTrue(video.artworkView.isShown && video.thumbnailContainer.isShown)
        assertEquals("0:02", video.titleText.text.toString())

        video.artworkView.performClick()
        val holder = binding.mediaView.viewModel!!.playerHolder!!
        // Waits for at least 1000 ms of playback before checking that nothing was reported in that
        // time.
        idleUntil { holder.localPlayer?.isPlaying == true && holder.lastPosition >= 1000 }
        // The page gives no video id, so its progress is not reported under another value.
        assertEquals(emptyList<VideoTrackingInfo>(), reports)
        subscription.dispose()
    }

    @Test
    fun dragPastTheThresholdClosesThePage() {
        val (activity, binding) = open("player/p1", State.CONTENT)
        // The root view, whose translationY the drag changes.
        val root = activity.findViewById<View>(unnamed.R.id.player_page_root)!!
        // A short drag slides back when released.
        // Touches on the page's texts (below the video) drag it.
        drag(binding.container, 300f, 350f)
        assertTrue(root.translationY > 0f)
        // The page animates back, so the wait polls until the offset is exactly 0.
        idleUntil { root.translationY == 0f }
        assertTrue(!activity.isFinishing)
        // A drag past the threshold closes the page; the second gesture starts from its own touch.
        drag(binding.container, 300f, 800f)
        idleUntil { activity.isFinishing }
    }

    @Test
    fun unknownPageShowsTheError() {
        // open waits for ERROR instead of CONTENT here.
        val (_, binding) = open("player/missing", State.ERROR)
        assertEquals(View.VISIBLE, binding.error.visibility)
        // INVISIBLE, not GONE, so the content keeps its place in the layout while the error shows.
        assertEquals(View.INVISIBLE, binding.pageContent.visibility)
    }

    private fun open(pageUrl: String, state: State): Pair<PlayerPageActivity, MediaBinding> {
        System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerPageActivity::class.java).putExtra("EXTRA_PAGE_URL", pageUrl)
        val activity = Robolectric.buildActivity(PlayerPageActivity::class.java, intent).also { controller = it }.setup().get()
        // fragment() is looked up on every poll, since the fragment may not be attached yet when
        // setup returns.
        idleUntil { fragment()?.viewModel?.pageState?.get() == state }
        // The fragment's root view is a data-binding root, so its MediaBinding can be read back
        // from it.
        val binding = androidx.databinding.DataBindingUtil.getBinding<MediaBinding>(fragment()!!.requireView())!!
        binding.executePendingBindings()
        return activity to binding
    }

    /**
     * Null until the activity exists and the fragment is attached, which the callers, tearDown
     * included, allow for.
     */
    private fun fragment() = controller?.get()?.supportFragmentManager?.findFragmentById(R.id.content) as? MediaFragment

    /** A slow drag (no fling) from y to toY in steps, then the finger is lifted. */
    private fun drag(view: View, y: Float, toY: Float) {
        // Every event shares down as its down time, as the events of one gesture must.
        val down = SystemClock.uptimeMillis()
        var time = down
        fun send(action: Int, at: Float) {
            val event = MotionEvent.obtain(down, time, action, 50f, at, 0)
            event.setLocation(50f, at)
            view.dispatchTouchEvent(event)
            // Recycled after dispatch; time then moves on by 400 ms for the next event.
            event.recycle()
            time += 400
        }
        send(MotionEvent.ACTION_DOWN, y)
        var at = y
        // Moves in 25 px steps, with the last clamped to toY: from 300 to 350 the moves are at 325
        // and 350.
        while (at < toY) {
            at = minOf(toY, at + 25f)
            send(MotionEvent.ACTION_MOVE, at)
        }
        // The lift comes at toY, 400 ms after the last move.
        send(MotionEvent.ACTION_UP, toY)
    }

    /**
     * Each round sleeps 10 ms of real time, then runs 20 ms of looper time, and it fails after 10
     * s of real time.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
