/*
 * Robolectric tests that launch MainActivity against a local ContentServer serving the files under
 * stubs/content, then check the module page shown in the active tab: its modules, teaser images,
 * paging, navigation on tap, error retry and info sheet. Each test calls launch, which starts the
 * server on a free port and points the app at it through App.BASE_URL_PROPERTY, and then rootPage,
 * which waits for the tab's ModulePageFragment to have items. Views are reached through the
 * ModuleAdapter.Holder bindings of the RecyclerView's laid-out children, and the 8000dp-high
 * screen from @Config lets a whole page lay out as children at once. idleUntil drives the paused
 * main looper while answers arrive on other threads, and tearDown undoes the activity, server,
 * Koin context and base URL so the next test starts fresh.
 */
package dk.tallazo.tv2regionerne

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.feature_web_page.ui.WebPageActivity
import dk.tallazo.tv2regionerne.ui.MainActivity
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ContentServer
import unnamed.App
import unnamed.ModulePageFragment

/** Module pages in the tabs, and the actions of their modules, against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h8000dp")
class ModulePageTest {
    /**
     * Kept so tearDown can stop whatever launch started; it stays null if a test fails before
     * launch, which the safe call in tearDown allows for.
     */
    private var server: ContentServer? = null
    /**
     * Controller of the launched activity, kept to walk it through its remaining lifecycle after
     * the test.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // Takes the activity through pause, stop and destroy in order; the null-safe chain does
        // nothing when no activity was launched.
        controller?.pause()?.stop()?.destroy()
        server?.stop()
        // Clears the global Koin context that the Application started, so the next test's
        // Application can start its own without a clash.
        stopKoin()
        // Cleared so a later test does not send requests to this test's stopped server.
        System.clearProperty(App.BASE_URL_PROPERTY)
    }

    @Test
    fun firstTabShowsHeaderBannerAndEveryModuleType() {
        val page = rootPage(launch())
        // one text of each module type
        val expected = listOf("Storm lukker Lillebæltsbroen i nat", "Aktuelle serier", "Havets folk", "SENESTE NYT",
            "Færgen til Fanø sejler igen", "Havnen får ny kaj til vindmøller", "Skolen i Ribe får nyt bibliotek",
            "Politiet efterlyser vidner til brand i Aabenraa", "SPORT", "SØNDERBORG", "Klimaet i Vadehavet", "Trafik",
            "Sælerne er tilbage på Rømø", "Mest sete", "Solnedgang over Als", "Bag om vindmøllerne", "Årsrapport 2026",
            "Få dine egne nyheder", "Hent TV SYD Play")
        // Modules bind as their data arrives, so this polls until every expected text is visible;
        // containsAll ignores order and extra texts.
        idleUntil { texts(page.binding.root).containsAll(expected) }
        val texts = texts(page.binding.root)
        // header (logo with search and settings), scrolling-text banner
        assertEquals(View.VISIBLE, page.binding.headerContainer.findViewById<View>(R.id.logo)!!.visibility)
        // The header labels and the banner texts come from the same texts walk, so they count only
        // while they are visible.
        assertTrue(texts.containsAll(listOf("Søg", "Indstillinger", "Direkte", "VALGAFTEN I SYDDANMARK")))
        // Once the page has content, the error view stays GONE.
        assertEquals(View.GONE, page.binding.errorView.visibility)

        // the app-link module can be dismissed
        bindings(page).filterIsInstance<unnamed.AppLinkBindingImpl>().single().dismiss.performClick()
        // Dismissing removes the app-link module from the list, and the wait ends once its text is
        // gone from the visible views.
        idleUntil { !texts(page.binding.root).contains("Hent TV SYD Play") }
        // The neighbouring card is still shown, so the dismiss removed only the one module.
        assertTrue(texts(page.binding.root).contains("Få dine egne nyheder"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun teaserImagesLoadFromTheStandIn() {
        val page = rootPage(launch())
        // the hero's image (image.png) and the video clip's poster (poster.png) load over their placeholders
        val hero = { bindings(page).filterIsInstance<unnamed.HeroBindingImpl>().singleOrNull()?.image }
        val clip = { bindings(page).filterIsInstance<unnamed.VideoClipBindingImpl>().singleOrNull()?.image }
        // Both lookups are lambdas so that each poll reads the current bindings rather than ones
        // captured before layout; the wait ends when both ImageViews hold a drawable.
        idleUntil { hero()?.drawable != null && clip()?.drawable != null }
        // Reads the top-left pixel of the loaded bitmap. The cast expects a BitmapDrawable, and
        // GraphicsMode NATIVE gives real pixel data.
        val colour = { image: ImageView -> (image.drawable as BitmapDrawable).bitmap.getPixel(0, 0) }
        // Each colour must match the first pixel of the image file that the server returns for
        // that teaser, which shows that the image replaced the placeholder.
        assertEquals(0xFF3B6EA5.toInt(), colour(hero()!!))
        assertEquals(0xFF2F3E46.toInt(), colour(clip()!!))
    }

    @Test
    fun nearTheEndTheNextPageLoadsAndItsSectionsMerge() {
        val page = rootPage(launch())
        // the whole first page fits on this tall screen, so its end is shown and the next page loads
        idleUntil { page.viewModel.sections.any { it.id == "sport" } }
        // "nyheder" gets the next page's module at its end, "sport" is a new section at the end
        assertEquals(listOf("top", "nyheder", "temaer", "video", "mere", "sport"), page.viewModel.sections.map { it.id })
        // Five modules: the four from the first page's nyheder section plus the one merged in from
        // the next page.
        assertEquals(5, page.viewModel.sections.first { it.id == "nyheder" }.modules.size)
        // Titles of the flattened adapter items; items without a title map to null and only take
        // up positions.
        val titles = page.adapter.items.map { it.title?.toString() }
        // The merged module's title must come after the first item and before the Temaer header,
        // which places it inside the nyheder section rather than at the end of the list.
        assertTrue(titles.indexOf("Vejarbejde på E45 ved Christiansfeld forlænges") in 1 until titles.indexOf("Temaer"))
        // The new sport section is appended, so its module is last in the adapter.
        assertEquals("SønderjyskE vinder derbyet mod Kolding", titles.last())
        // Being in the adapter is not enough; this waits until the appended item is also bound and
        // visible on screen.
        idleUntil { texts(page.binding.root).contains("SønderjyskE vinder derbyet mod Kolding") }
    }

    @Test
    fun tappingATeaserOpensItsModulePageArticleOrWebView() {
        val activity = launch()
        val page = rootPage(activity)
        // the first item of the Sections module ("SPORT") opens the module page pages/news
        val sections = bindings(page).filterIsInstance<unnamed.SectionsBindingImpl>().first()
        // The nested Sections list lays out on its own pass, so this waits for its first child
        // before reading it.
        idleUntil { sections.list.childCount > 0 }
        assertEquals(listOf("SPORT"), texts(sections.list.getChildAt(0)))
        sections.list.getChildAt(0).performClick()
        // The click replaces the tab's content fragment; the identity check waits until any
        // fragment other than the root page fills R.id.content.
        idleUntil { activity.getActiveFragmentManager()?.findFragmentById(R.id.content) !== page }
        val opened = activity.getActiveFragmentManager()!!.findFragmentById(R.id.content) as ModulePageFragment
        // The tapped item's page URL reaches the new fragment through its arguments under
        // ARG_PAGE_URL.
        assertEquals("pages/news", opened.requireArguments().getString(ModulePageFragment.ARG_PAGE_URL))
        idleUntil { opened.adapter.items.isNotEmpty() }
        // its breaking-news banner (ViewContentRenderer)
        idleUntil { texts(opened.binding.bannerContainer).contains("Brand på Kolding Havn: beboere bedes holde vinduer lukket") }

        // popBackStackImmediate runs the pop synchronously, so the root page is back before the
        // next tap.
        activity.getActiveFragmentManager()!!.popBackStackImmediate()
        // the hero teaser opens its article
        page.adapter.items.first { it.title?.contains("Storm lukker") == true }.onClick!!.onClick(page.binding.root)
        idleUntil { activity.getActiveFragmentManager()?.findFragmentById(R.id.content) is unnamed.ArticleFragment }
        activity.getActiveFragmentManager()!!.popBackStackImmediate()
        // The banner item is found by its layout id from the feature_modules R class rather than
        // by a title.
        val banner = page.adapter.items.first { it.layoutId == dk.tallazo.tv2regionerne.feature_modules.R.layout.banner }
        banner.onClick!!.onClick(page.binding.root)
        // A web link starts WebPageActivity instead of changing the fragment stack; Robolectric
        // records the intent without launching it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, intent.component!!.className)
        assertEquals("https://example.com/", intent.getStringExtra(WebPageActivity.EXTRA_URL))
    }

    @Test
    fun pageErrorShowsRetryThatLoadsThePage() {
        // The content is copied to a temp directory so that this test can add a file without
        // changing stubs/content for other tests.
        val content = Files.createTempDirectory("content")
        Paths.get("stubs/content").toFile().copyRecursively(content.toFile())
        val activity = launch(content)
        rootPage(activity)
        val tab = activity.getActiveFragmentManager()!!
        // Puts in a page whose JSON does not exist yet in the copy, so loading it fails.
        tab.beginTransaction().replace(R.id.content, ModulePageFragment().apply {
            arguments = androidx.core.os.bundleOf(ModulePageFragment.ARG_PAGE_URL to "pages/later")
        }).commitNow()
        val page = tab.findFragmentById(R.id.content) as ModulePageFragment
        idleUntil { page.viewModel.state.get() == State.ERROR }
        assertEquals(View.VISIBLE, page.binding.errorView.visibility)
        assertEquals(View.VISIBLE, page.binding.retryButton.visibility)

        // Adds the missing file to the copy being served, so the same URL now answers with the
        // news page's content.
        Files.copy(content.resolve("pages/news.json"), content.resolve("pages/later.json"))
        // Retry reloads the same URL, and the state moves from ERROR to CONTENT.
        page.binding.retryButton.performClick()
        idleUntil { page.viewModel.state.get() == State.CONTENT }
        assertEquals(View.GONE, page.binding.errorView.visibility)
        assertTrue(page.adapter.items.isNotEmpty())
    }

    @Test
    fun infoButtonOpensTheInfoSheetAndAnItemWithoutInfoShowsNone() {
        val activity = launch()
        val page = rootPage(activity)
        // the second item of the featured list has no infoAction, so no info button
        val withoutInfo = { bindings(page).filterIsInstance<unnamed.MiniOverviewBindingImpl>().firstOrNull { it.title.text.startsWith("Julemarkedet") } }
        // Waits for the Julemarkedet item among the MiniOverview bindings; the lambda reads the
        // bindings again on each poll.
        idleUntil { withoutInfo() != null }
        // An item without an infoAction hides its button with GONE, so the button takes no space.
        assertEquals(View.GONE, withoutInfo()!!.infoButton.visibility)
        val featured = bindings(page).filterIsInstance<unnamed.HighlightSharedBindingImpl>().first { it.title.text == "Havnen får ny kaj til vindmøller" }
        assertEquals(View.VISIBLE, featured.infoButton.visibility)
        featured.infoButton.performClick()
        // The sheet is added to the activity's own fragment manager, not the tab's, so it is
        // looked up there.
        idleUntil { activity.supportFragmentManager.fragments.any { it is unnamed.InfoBottomSheet } }
        val sheet = activity.supportFragmentManager.fragments.first { it is unnamed.InfoBottomSheet }
        // The sheet's heading comes from its arguments under the key title.
        assertEquals("Om indslaget", sheet.requireArguments().getString("title"))
    }

    private fun launch(content: Path = Paths.get("stubs/content")): MainActivity {
        // Port 0 lets the server choose a free port, which is read back with port(); the server is
        // stored for tearDown before the activity starts.
        val port = ContentServer(0, content).also { it.start(); server = it }.port()
        // Set before the activity is built so that the app's requests go to this server.
        System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:$port/")
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Robolectric's setup takes the activity through create, start, resume and visible; the
        // controller is kept for tearDown.
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { controller = it }.setup().get()
    }

    private fun rootPage(activity: MainActivity): ModulePageFragment {
        // Waits until the active fragment manager exists and its content slot holds a
        // ModulePageFragment.
        idleUntil { activity.getActiveFragmentManager()?.findFragmentById(R.id.content) is ModulePageFragment }
        val page = activity.getActiveFragmentManager()!!.findFragmentById(R.id.content) as ModulePageFragment
        // Returns the page only once its adapter has items, so callers can look for modules right
        // away.
        idleUntil { page.adapter.items.isNotEmpty() }
        return page
    }

    /**
     * Only laid-out children are visited, so modules scrolled off screen are absent, and the cast
     * assumes every holder is a ModuleAdapter.Holder.
     */
    private fun bindings(page: ModulePageFragment) = (0 until page.binding.recyclerView.childCount).map {
        (page.binding.recyclerView.getChildViewHolder(page.binding.recyclerView.getChildAt(it)) as unnamed.ModuleAdapter.Holder).binding
    }

    /**
     * Depth-first in child order. A view that is not VISIBLE drops its whole subtree, and empty
     * TextViews add nothing; for example, a visible group holding a visible "A" and a GONE "B"
     * gives [A].
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> if (view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each pass sleeps 10 ms so other threads can deliver their answers, then moves the paused
     * main looper on by 20 ms, running the tasks and timers that fall due. The test fails with
     * "timed out" after 10 s of wall time.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The deadline is checked only while the condition is false, so a condition that
            // already holds returns at once without sleeping.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
