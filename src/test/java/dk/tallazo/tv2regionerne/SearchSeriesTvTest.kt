/*
 * Robolectric tests for search with its recent queries, the A-Z series list, the TV series and
 * news broadcast pages, and their error retry, all fetching from one ContentServer that serves
 * stubs/content. The companion starts that server once for the class and sets
 * App.BASE_URL_PROPERTY before any test runs. Each test instance builds a plain AppCompatActivity,
 * and show places a fragment straight into its content slot, while two tests launch MainActivity
 * instead. waitUntil runs the main looper while answers arrive on other threads, and rows lays a
 * list out at a fixed size so its children exist before their titles are read.
 */
package dk.tallazo.tv2regionerne

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dk.tallazo.tv2regionerne.core_ui_mobile.views.AlphabetIndexView
import dk.tallazo.tv2regionerne.core_ui_mobile.views.SearchBar
import dk.tallazo.tv2regionerne.core_ui_shared.views.SecondaryActionButton
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.ui.MainActivity
import android.view.inputmethod.EditorInfo
import org.robolectric.RuntimeEnvironment
import java.nio.file.Paths
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.ContentServer
import unnamed.App
import unnamed.SearchFragment
import unnamed.SearchFragment2
import unnamed.NewsBroadcastFragment
import unnamed.SeriesListFragment
import unnamed.TvSeriesFragment

/** Search with its recent queries, and the series list A-Z, against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchSeriesTvTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity, whose
     * android.R.id.content show replaces.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() = stopKoin()

    private fun show(fragment: Fragment): Fragment {
        // commitNow attaches the fragment and creates its view at once; idle then runs the tasks
        // that this posted.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** Runs the main looper until [done] holds (the stand-in answers on another thread). */
    private fun waitUntil(done: () -> Boolean) {
        // The deadline is 10 s in nanoseconds; each pass sleeps 20 ms and then runs every
        // main-looper task that is due.
        val end = System.nanoTime() + 10_000_000_000
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A final idle runs any work posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows(list: RecyclerView): List<String> {
        // A list that has not been laid out has no children, so it is measured and laid out at
        // 480x4000 px first; rows beyond 4000 px are not returned, and every row must contain an
        // R.id.title TextView.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }
    }

    @Test
    fun searchFromTheStartShowsTheMatchesAndListsTheQueryAsRecent() {
        val context = RuntimeEnvironment.getApplication()
        // MainActivity is started from the launcher intent so that search is reached from the
        // start page, as a user would reach it.
        val main = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        // top is the last fragment in the current tab's child fragment manager, which is the
        // screen added most recently.
        fun top() = main.navigator.currentFragment?.childFragmentManager?.fragments?.lastOrNull()
        // isShown is true only when the button and all of its ancestors are visible.
        waitUntil { top()?.view?.findViewById<View>(R.id.searchButton)?.isShown == true }
        top()!!.requireView().findViewById<View>(R.id.searchButton)!!.performClick()
        waitUntil { top() is SearchFragment }

        // Typing a query and the IME search key open its results.
        val bar = top()!!.requireView().findViewById<SearchBar>(R.id.search_bar)!!
        bar.setText("fiskeri")
        // Sends the IME search action to the bar's input view, as the keyboard's search key would.
        bar.getInputView().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Results load asynchronously, so this waits until the results adapter has at least one
        // item.
        waitUntil { (top()?.view?.findViewById<RecyclerView>(R.id.results)?.adapter?.itemCount ?: 0) > 0 }
        val results = top() as SearchFragment2
        // The two matches appear in adapter order, and the heading quotes the query.
        assertEquals(listOf("Fiskeri ved Vesterhavet", "Kystliv"), rows(results.requireView().findViewById(R.id.results)!!))
        assertEquals("Resultater for \"fiskeri\"", results.requireView().findViewById<TextView>(R.id.title_view)!!.text.toString())

        // A query searched in place, then a result opened and back: that query and its results show again.
        fun title() = top()?.view?.findViewById<TextView>(R.id.title_view)?.text?.toString()
        // A new query entered on the results screen reloads the same fragment, which the changed
        // heading shows.
        results.requireView().findViewById<SearchBar>(R.id.search_bar)!!.apply { setText("folk") }.getInputView().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { title() == "Resultater for \"folk\"" }
        val found = results.requireView().findViewById<RecyclerView>(R.id.results)!!
        assertEquals(listOf("Fiskeri ved Vesterhavet", "Havets folk"), rows(found))
        // The second row, Havets folk, opens its series page.
        found.getChildAt(1).performClick()
        waitUntil { top() is TvSeriesFragment }
        // Back goes through the dispatcher, as the system back button does.
        main.onBackPressedDispatcher.onBackPressed()
        // Waits for the same results instance to be resumed, which shows that it was kept on the
        // back stack rather than rebuilt.
        waitUntil { top() === results && results.isResumed }
        assertEquals("Resultater for \"folk\"", title())
        // The search bar still holds the last query's text.
        assertEquals("folk", results.requireView().findViewById<SearchBar>(R.id.search_bar)!!.getInputView().text.toString())

        // Back on the search screen, the queries are listed among the recent ones, newest first.
        results.requireView().findViewById<View>(R.id.image_view)!!.performClick()
        waitUntil { top() is SearchFragment && top()!!.isResumed }
        val history = top()!!.requireView().findViewById<RecyclerView>(R.id.history_items)!!
        // The history is loaded asynchronously, and its adapter is set only once it has loaded.
        waitUntil { history.adapter != null }
        assertEquals(View.VISIBLE, history.visibility)
        // Newest first: folk was searched after fiskeri.
        assertEquals(listOf("folk", "fiskeri"), rows(history))

        // A query that matches nothing shows the empty result.
        val none = show(SearchFragment2().apply { arguments = bundleOf("query" to "zzz") })
        // The heading stays empty until the answer arrives, so a non-empty heading means the
        // search has finished.
        waitUntil { none.requireView().findViewById<TextView>(R.id.title_view)!!.text.isNotEmpty() }
        assertEquals(0, none.requireView().findViewById<RecyclerView>(R.id.results)!!.adapter!!.itemCount)
        assertEquals("Ingen resultater for \"zzz\"", none.requireView().findViewById<TextView>(R.id.title_view)!!.text.toString())
    }

    @Test
    fun seriesListScrollsToTheFirstSeriesOfALetter() {
        // page_url series selects the series list content that the fragment fetches.
        val fragment = show(SeriesListFragment().apply { arguments = bundleOf("page_url" to "series") })
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.series_list)!!
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The served list holds eleven series.
        assertEquals(11, list.adapter!!.itemCount)
        // A list one row high, so that a jump is not clamped at the end.
        list.layoutParams = list.layoutParams.apply { height = 40 }
        shadowOf(Looper.getMainLooper()).idle()

        val index = fragment.requireView().findViewById<AlphabetIndexView>(R.id.alphabet_index)!!
        // The index is laid out at 40x1200 px so that its letter views have real tops and bottoms
        // for the touches below.
        index.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        index.layout(0, 0, 40, 1200)
        fun touch(text: String): TextView {
            val letter = (0 until index.childCount).map { index.getChildAt(it) as TextView }.first { it.text == text }
            // An ACTION_DOWN at x 10, inside the 40 px width, and at the letter's vertical centre
            // selects that letter.
            index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, (letter.top + letter.bottom) / 2f, 0))
            // Laying the list out again at 480x40 applies the pending scroll, so child 0 is the
            // row that was jumped to.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 40)
            return letter
        }
        val letter = touch("S")
        val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        assertEquals("Sporet", list.getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString())
        // Sporet sits at adapter position 7, as the first series under S.
        assertEquals(7, first)
        // The letters stand out from the screen's background.
        assertNotEquals((fragment.requireView().background as ColorDrawable).color, letter.currentTextColor)

        // A title beginning "Aa" sorts as Å, after Vadehavet, and Å leads to it.
        touch("Å")
        assertEquals("Aabenraa før og nu", list.getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun seriesPageShowsItsSeasonsAndTheSecondSeasonsEpisodes() {
        // page_path tv/series/s1 selects the series page that the fragment loads.
        val page = show(TvSeriesFragment().apply { arguments = bundleOf("page_path" to "tv/series/s1") })
        val view = page.requireView()
        val tabs = view.findViewById<TabLayout>(R.id.tv_details_tab_layout)!!
        // Two tabs mean that the page and its two seasons have loaded.
        waitUntil { tabs.tabCount == 2 }
        assertEquals("Havets folk", view.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Dokumentarserie fra Vestkysten", view.findViewById<TextView>(R.id.description)!!.text.toString())
        assertEquals(listOf("Sæson 1", "Sæson 2"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        val videos = view.findViewById<RecyclerView>(R.id.videos)!!
        // The first season is selected when the page loads, so its episodes fill the videos list.
        assertEquals(listOf("Afsnit 1: Kutteren", "Afsnit 2: Stormen"), rows(videos))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.resume_progress)!!.visibility)
        // With the served resume data, the resume progress is visible and the play button carries
        // a progress of 0.5.
        assertEquals(0.5f, view.findViewById<SecondaryActionButton>(R.id.play_button)!!.progress)
        assertEquals(listOf("Kystliv"), rows(view.findViewById(R.id.suggested_content)!!))

        // Selecting the second tab replaces the list with that season's three episodes once the
        // looper has run.
        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Afsnit 1: Redningsbåden", "Afsnit 2: Havnen", "Afsnit 3: Fangsten"), rows(videos))
    }

    @Test
    fun newsBroadcastPageShowsItsPagesVideos() {
        val page = show(NewsBroadcastFragment().apply { arguments = bundleOf("page_path" to "tv/news/n1") })
        val tabs = page.requireView().findViewById<TabLayout>(R.id.tv_details_tab_layout)!!
        waitUntil { tabs.tabCount == 2 }
        val videos = page.requireView().findViewById<RecyclerView>(R.id.videos)!!
        assertEquals(listOf("Ny kaj åbner i Esbjerg", "Sælerne er tilbage på Rømø"), rows(videos))
        // The second tab's list is read straight after select, and it holds the broadcast's other
        // video.
        tabs.getTabAt(1)!!.select()
        assertEquals(listOf("Vejret i aften"), rows(videos))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tvPageOpenedAtTheStartLoadsItsImageIntoTheHeader() {
        val context = RuntimeEnvironment.getApplication()
        // Puts a NewsBroadcast action in the extra action of the launcher intent, so MainActivity
        // opens that TV page at start.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.putExtra("action", Action.NewsBroadcast(null, "tv/news/n1"))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The safe cast yields null while the header has no drawable or a drawable of another
        // type.
        val header = { main.findViewById<ImageView>(R.id.header_image_view)?.drawable as? BitmapDrawable }
        waitUntil { header() != null }
        // image.png, over the header's placeholder
        assertEquals(0xFF3B6EA5.toInt(), header()!!.bitmap.getPixel(0, 0))
    }

    @Test
    fun tvPageThatFailsShowsTheErrorAndRetryLoadsAgain() {
        // No JSON exists for this path under stubs/content, so the load fails.
        val page = show(TvSeriesFragment().apply { arguments = bundleOf("page_path" to "tv/series/missing") })
        val view = page.requireView()
        val error = view.findViewById<View>(R.id.error_view)!!
        waitUntil { error.visibility == View.VISIBLE }
        // The content stays INVISIBLE, keeping its space, while the error is shown.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.content)!!.visibility)
        // The error text stands out from the page's background before any page has loaded.
        assertNotEquals((view.background as ColorDrawable).color, view.findViewById<TextView>(R.id.error_text)!!.currentTextColor)

        // Retry loads the same path again: it fails again until the page exists.
        val file = Paths.get("stubs/content/tv/series/missing.json")
        // Files.copy without REPLACE_EXISTING throws if the file already exists, so this step
        // fails if a file of that name is already present.
        java.nio.file.Files.copy(Paths.get("stubs/content/tv/series/s1.json"), file)
        try {
            view.findViewById<View>(R.id.retry_button)!!.performClick()
            waitUntil { view.findViewById<TextView>(R.id.title)!!.text.isNotEmpty() }
            assertEquals(View.GONE, error.visibility)
            assertEquals("Havets folk", view.findViewById<TextView>(R.id.title)!!.text.toString())
        } finally {
            // The file is removed even when an assertion fails, so stubs/content is unchanged for
            // other tests and later runs.
            java.nio.file.Files.deleteIfExists(file)
        }
    }

    companion object {
        /**
         * One server for the whole class; it is lateinit because the BeforeClass method assigns
         * it.
         */
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // This runs before any test instance exists, so the base URL is set before each test's
            // activity field is built.
            server = ContentServer(0, Paths.get("stubs/content")).apply { start() }
            System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
