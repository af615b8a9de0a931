/*
 * Runs the article screen end to end under Robolectric against a ContentServer that is started on
 * port 0 and serves files from stubs/content. Each test calls open, which points the app at that
 * server through a system property, builds MainActivity and either places an ArticleFragment in
 * the current tab or dispatches an article action. idleUntil then steps the paused main looper
 * until the view model reaches CONTENT or ERROR and rows are laid out. After that, tests read the
 * view tree through views and texts, and tearDown takes down the activity, server, Koin and
 * property.
 */
package dk.tallazo.tv2regionerne.feature_article

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.R
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.core_ui_mobile.views.TouchEventDispatcherRecyclerView
import dk.tallazo.tv2regionerne.feature_article.ui.views.MediaCollectionView
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.ui.MainActivity
import java.nio.file.Paths
import java.time.Duration
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import stubs.ContentServer
import unnamed.ActionDispatcher
import unnamed.ActionRequest
import unnamed.App
import unnamed.ArticleFragment
import unnamed.MediaControlsBinding

/** The article page opened in a tab of the main screen, against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ArticlePageTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started server; because
     * the port is 0, every URL is built later from server.port().
     */
    private val server = ContentServer(0, Paths.get("stubs/content")).also { it.start() }

    /**
     * Runs once per test instance, sending Robolectric's log output and Timber's debug logging to
     * standard output.
     */
    init {
        ShadowLog.stream = System.out
        Timber.plant(Timber.DebugTree())
    }
    /**
     * Kept so tearDown can take down whatever activity open built; it stays null when a test fails
     * before open runs.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The activity goes first, so its fragments stop before the server, the Koin graph and the
        // base URL they use are removed.
        controller?.pause()?.stop()?.destroy()
        server.stop()
        // Clears the global Koin context so that the next test's activity setup can start it
        // again.
        stopKoin()
        System.clearProperty(App.BASE_URL_PROPERTY)
    }

    @Test
    fun articleShowsItsHeaderBlocksAndRelatedSections() {
        val fragment = open("articles/a1")
        // The wait needs the last related headline as well as CONTENT before the rows are read;
        // describe puts the state and the visible texts into the timeout message.
        idleUntil({ "${fragment.getViewModel().state.get()} ${fragment.recyclerView?.let { texts(it) }}" }) {
            fragment.getViewModel().state.get() == State.CONTENT && texts(fragment.recyclerView!!).contains("Færgen sejler igen")
        }
        // texts only sees rows that are attached and shown, so the 3000dp screen height from the
        // class's @Config keeps the whole article laid out at once.
        val texts = texts(fragment.recyclerView!!)
        listOf(
            "Havnen", "Ny kaj åbner i Esbjerg", "ESBJERG", "Mette Hansen", "I samarbejde med Havnebladet", // top details
            "Kajen blev indviet i går.", "Over 200 mødte op.", "Borgmesteren", "Havnen vokser", "Livet på havnen",
            "Den nye kaj", "Kajen er 300 meter, ikke 200.", "Fakta", "Tema: Havne", "Lokalplan", "Skibe", "2025", "1200",
            "Relateret", "Færgen sejler igen", // related sections
        ).forEach { assertTrue("$it in $texts", it in texts) }
        // The title field joins the two header strings with a single space: "Havnen" and "Ny kaj
        // åbner i Esbjerg" give the value asserted.
        assertEquals("Havnen Ny kaj åbner i Esbjerg", fragment.getViewModel().articleState.titleField.get())
        // Two items: the image and the video that the next test pages between.
        assertEquals(2, fragment.getViewModel().articleState.collectionState.get()!!.items.size) // header gallery
    }

    @Test
    fun galleryLoadsItsImageAndItsVideoShowsPosterPlayAndDurationThenPlays() {
        val fragment = open("articles/a1")
        idleUntil { fragment.getViewModel().state.get() == State.CONTENT }
        val gallery = views(fragment.requireView()).filterIsInstance<MediaCollectionView>().single()
        // Returns the only child of the first MediaView whose view model matches the predicate, or
        // null while that page has not inflated its single child; that child is an ImageView for
        // an image and the data-bound controls root for a video.
        val page = { viewModel: (MediaView.MediaViewModel) -> Boolean ->
            views(gallery).filterIsInstance<MediaView>().firstOrNull { it.viewModel?.let(viewModel) == true && it.childCount == 1 }?.getChildAt(0)
        }
        // The ImageView only gets a drawable after its image request to the local server
        // completes.
        idleUntil { (page { it.imageUrl != null } as? ImageView)?.drawable != null } // the image, loaded from the stand-in

        // Jumps to the second page without animation, so the pager builds the video page on the
        // following looper passes.
        gallery.binding!!.viewPager.setCurrentItem(1, false)
        idleUntil { page { it.playerHolder != null } != null }
        val video = androidx.databinding.DataBindingUtil.getBinding<MediaControlsBinding>(page { it.playerHolder != null }!!)!!
        // executePendingBindings runs on every poll, because the loop itself only advances the
        // looper and does not push observable changes into the views.
        idleUntil { video.executePendingBindings(); video.artworkView.drawable != null } // its poster, loaded too
        assertTrue(video.artworkView.isShown && video.thumbnailContainer.isShown && video.titleText.isShown)
        assertEquals("1:30", video.titleText.text.toString())
        // Tapping the poster starts playback; isPlaying depends on the player's own threads, which
        // is why idleUntil also sleeps in real time.
        video.artworkView.performClick()
        idleUntil { video.viewModel!!.playerHolder!!.localPlayer?.isPlaying == true }
        video.executePendingBindings()
        assertTrue(video.playerView.isShown && !video.artworkView.isShown)

        // Clearing the collection and setting the same value back makes the gallery remove and
        // rebuild its content; the check is that its binding root is its first child again.
        val collection = fragment.getViewModel().articleState.collectionState
        val shown = collection.get()
        collection.set(null)
        shadowOf(Looper.getMainLooper()).idle()
        collection.set(shown)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(gallery.binding!!.root, gallery.getChildAt(0)) // the gallery shows again
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun headerGalleryIsOpaqueMovesWithTheArticleAndShowsAgainBackAtTheTop() {
        val fragment = open("articles/a1")
        // Waiting for more than one row ensures the list has laid out beyond its first row before
        // positions are measured.
        idleUntil { fragment.getViewModel().state.get() == State.CONTENT && fragment.recyclerView!!.childCount > 1 }
        val root = fragment.requireView()
        val dots = views(root).single { it.id == R.id.tabLayout }
        val gallery = views(root).single { it.id == R.id.collectionContainer }
        val toolbar = views(root).filterIsInstance<Toolbar>().single()
        // Multiplies the dots view's alpha by that of every ancestor, so fading any container
        // counts: 1f is fully visible and 0f is hidden.
        val alpha = { generateSequence(dots) { it.parent as? View }.map { it.alpha }.reduce(Float::times) }
        assertEquals(1f, alpha())
        val media = views(root).single { it.id == R.id.mediaCollection }
        // Where the list's top puts it (here the list opens scrolled to the row that takes focus).
        val top = IntArray(2).also { media.getLocationOnScreen(it) }[1] - gallery.translationY.toInt()
        assertEquals(toolbar.bottom, top) // the whole picture below the toolbar
        // So headerHeight counts from the screen top, through the toolbar, to the bottom of the
        // picture.
        assertEquals(fragment.getViewModel().articleState.headerHeight, top + media.height) // then the first row's spacing
        fragment.recyclerView!!.scrollBy(0, 300)
        shadowOf(Looper.getMainLooper()).idle()
        // After a 300px scroll, the gallery's translationY matches the first row's top, so the
        // gallery is offset by exactly as far as the list moved.
        assertEquals(fragment.recyclerView!!.getChildAt(0).top.toFloat(), gallery.translationY) // moves with the list
        // 1500px more takes the list well past the header, where the dots must be fully faded.
        fragment.recyclerView!!.scrollBy(0, 1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0f, alpha())
        assertEquals(255, Color.alpha((toolbar.background as ColorDrawable).color)) // the text passes under an opaque toolbar
        fragment.recyclerView!!.smoothScrollToPosition(0)
        // smoothScrollToPosition animates over looper time, so the test polls until the first
        // row's top is back at 0.
        idleUntil { fragment.recyclerView!!.getChildAt(0).top == 0 }
        assertEquals(1f, alpha())
        // The toolbar's title TextView is found by matching its text against toolbar.title.
        val title = views(toolbar).filterIsInstance<TextView>().single { it.text == toolbar.title }
        assertEquals(255, Color.alpha(title.currentTextColor))

        assertTrue(gallery.paddingTop > 0) // below the toolbar
        // headerPadding is observed by the gallery; once the looper runs, the gallery's top
        // padding follows the new value.
        fragment.getViewModel().articleState.headerPadding.set(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, gallery.paddingTop)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun scrollbarThumbFollowsTheArticleDown() {
        val fragment = open("articles/a1")
        idleUntil { fragment.getViewModel().state.get() == State.CONTENT && fragment.recyclerView!!.childCount > 1 }
        val list = fragment.recyclerView!!
        val rows = list.layoutManager as LinearLayoutManager
        // Scrolls in 40px steps until the adapter's last item is visible, and the offset must stay
        // below the range at every step, so the thumb cannot reach the bottom before the last row
        // shows.
        while (rows.findLastVisibleItemPosition() < list.adapter!!.itemCount - 1) {
            assertTrue(list.computeVerticalScrollOffset() < list.computeVerticalScrollRange()) // not at the bottom yet
            list.scrollBy(0, 40)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h3000dp-night")
    fun inNightModeTheFactBoxCorrectionAndRelatedTextsStandOutFromWhatIsBehindThem() {
        // byAction makes the fragment come from ActionDispatcher, running under the night
        // qualifier set on this test.
        val fragment = open("articles/a1", byAction = true)
        idleUntil { fragment.getViewModel().state.get() == State.CONTENT && texts(fragment.recyclerView!!).contains("Færgen sejler igen") }
        // single below requires each listed text to appear exactly once among the shown TextViews.
        val shown = views(fragment.recyclerView!!).filterIsInstance<TextView>().filter { it.isShown }
        listOf("Fakta", "Kajen kostede 90 mio. kr.", "Rettelse", "Kajen er 300 meter, ikke 200.", "Relateret", "Færgen sejler igen").forEach { text ->
            val view = shown.single { it.text.toString() == text }
            // Walks up the parents to the nearest ColorDrawable background; firstNotNullOf throws
            // if no ancestor has one.
            val behind = generateSequence(view as View) { it.parent as? View }.firstNotNullOf { (it.background as? ColorDrawable)?.color }
            assertTrue("$text: ${Integer.toHexString(view.currentTextColor)} on ${Integer.toHexString(behind)}",
                abs(Color.luminance(view.currentTextColor) - Color.luminance(behind)) > 0.5f)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tableRowsScrollSidewaysTogether() {
        val fragment = open("articles/a1")
        // The table's header row and one data row carry the same tag; the test expects two of them
        // with three cells each.
        val rows = { views(fragment.recyclerView!!).filterIsInstance<TouchEventDispatcherRecyclerView>().filter { it.tag == "c13" } }
        idleUntil { rows().size == 2 && rows().all { it.childCount == 3 } }
        val (header, row) = rows()
        // The header receives a down event before it is scrolled; the other row's first cell must
        // then sit at the same left edge.
        header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        header.scrollBy(150, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(header.computeHorizontalScrollOffset() > 0)
        assertEquals(header.getChildAt(0).left, row.getChildAt(0).left)
    }

    @Test
    fun unknownArticleShowsTheErrorWithRetry() {
        val fragment = open("articles/none")
        idleUntil { fragment.getViewModel().state.get() == State.ERROR }
        val retry = views(fragment.requireView()).filterIsInstance<Button>().single { it.isShown }
        assertEquals(fragment.getString(R.string.retry), retry.text.toString())
        // The state is forced to LOADING so that the wait below only passes once the retry has
        // produced a new error; the disposable count must then equal the earlier one.
        val subscriptions = fragment.getViewModel().disposables.size()
        fragment.getViewModel().state.set(State.LOADING)
        retry.performClick()
        idleUntil { fragment.getViewModel().state.get() == State.ERROR }
        assertEquals(subscriptions, fragment.getViewModel().disposables.size())
    }

    private fun open(url: String, byAction: Boolean = false): ArticleFragment {
        // Set before the activity is built, with the port the server actually bound.
        System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get()
        // The article goes into the child fragment manager of the tab fragment, so open waits
        // until the navigator has one.
        idleUntil { activity.navigator.currentFragment != null }
        if (byAction) { // as a tap or a push opens it, on the screen theme that follows the system's
            ActionDispatcher.dispatch(ActionRequest(Action.Article(null, url)))
            idleUntil { activity.getActiveFragmentManager()?.findFragmentById(R.id.content) is ArticleFragment }
            return activity.getActiveFragmentManager()!!.findFragmentById(R.id.content) as ArticleFragment
        }
        val fragment = ArticleFragment().apply { arguments = bundleOf("arg_article_path" to url) }
        // commitNow gives the fragment its view before open returns it.
        activity.navigator.currentFragment!!.childFragmentManager.beginTransaction().replace(R.id.content, fragment).commitNow()
        return fragment
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(list: RecyclerView): List<String> =
        views(list).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * Checks the condition before any waiting, so a condition that already holds costs nothing,
     * and describe is only evaluated on timeout. Each pass sleeps 10ms of real time and advances
     * the paused clock by 20ms, so the clock runs about twice as fast as real time until the 10
     * second real-time deadline.
     */
    private fun idleUntil(describe: () -> String = { "" }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out ${describe()}" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
