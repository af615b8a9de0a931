/*
 * Drives MainActivity through Robolectric against a local ContentServer that serves stubs/content.
 * launch points the app at the server through a system property, starts the launcher intent and,
 * by default, waits for four tabs. idleUntil then advances the main looper step by step until a
 * condition holds. The tests cover tab selection and theme, reselection popping pages, retry after
 * a failed config load, back navigation, relaunch, and start actions carried in the intent.
 */
package dk.tallazo.tv2regionerne

import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import dk.tallazo.tv2regionerne.ui.MainActivity
import java.net.ServerSocket
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.ContentServer
import unnamed.ActionDispatcher
import unnamed.ActionRequest
import unnamed.App
import unnamed.ArticleFragment
import unnamed.ModulePageFragment
import unnamed.TabItemView
import unnamed.ThemeHolder
import unnamed.TvSeriesFragment

/** The main screen started from the launcher against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private var server: ContentServer? = null
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The activity is torn down before the server stops. stopKoin clears the global Koin
        // context the app started, so the next launch can start it again. Clearing the property
        // keeps the base URL from leaking into later tests.
        controller?.pause()?.stop()?.destroy()
        server?.stop()
        stopKoin()
        System.clearProperty(App.BASE_URL_PROPERTY)
    }

    @Test
    fun launcherShowsTheConfigTabsAndSelectsAnother() {
        val activity = launch(startServer(0))
        val tabLayout = activity.binding.tabLayout
        // Selecting index 2 must move the pager, the view model's index and the screen theme
        // together.
        assertEquals(listOf("Forside", "Nyheder", "TV", "Min side"), (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text })

        tabLayout.getTabAt(2)!!.select()
        idleUntil { activity.binding.viewPager.currentItem == 2 }
        assertEquals(2, activity.viewModel.currentTabIndex.get())
        assertEquals(Theme.DARK, ThemeHolder.readOnlyScreenTheme.get())
        assertEquals("TV", (tabLayout.getTabAt(2)!!.customView as TabItemView).binding.title.text.toString())
    }

    @Test
    fun reselectGoesBackToTheTabsRootPageInItsTheme() {
        val activity = launch(startServer(0))
        // Waits for the first tab's root page so that the dispatched page lands on that tab's back
        // stack.
        idleUntil { activity.getActiveFragmentManager()?.findFragmentById(R.id.content) is ModulePageFragment }
        ActionDispatcher.dispatch(ActionRequest(Action.ModulePage(null, "pages/tv", Theme.DARK)))
        idleUntil { activity.getActiveFragmentManager()!!.backStackEntryCount == 1 && ThemeHolder.readOnlyScreenTheme.get() == Theme.DARK }

        // Selecting the tab that is already current reselects it, which must pop its stack to the
        // root and restore the light theme.
        activity.binding.tabLayout.getTabAt(0)!!.select()
        idleUntil { activity.getActiveFragmentManager()!!.backStackEntryCount == 0 }
        assertEquals(Theme.LIGHT, ThemeHolder.readOnlyScreenTheme.get())
    }

    @Test
    fun configErrorShowsRetryThatLoadsTheTabsOnceTheServerIsUp() {
        // ServerSocket(0) takes a free port and closes it at once, so nothing listens there and
        // the first config load fails.
        val port = ServerSocket(0).use { it.localPort }
        val activity = launch(port, waitForTabs = false)
        idleUntil { activity.binding.errorView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.binding.retryButton.visibility)
        assertEquals(0, activity.binding.tabLayout.tabCount)

        // The server now starts on that same port, so the retry's request reaches it.
        startServer(port)
        activity.binding.retryButton.performClick()
        idleUntil { activity.binding.tabLayout.tabCount == 4 }
        assertEquals(View.GONE, activity.binding.errorView.visibility)
        assertEquals(View.VISIBLE, activity.binding.tabLayout.visibility)
    }

    @Test
    fun backPopsTheTabsPagesThenLeavesAtTheRoot() {
        val activity = launch(startServer(0))
        idleUntil { activity.getActiveFragmentManager()?.findFragmentById(R.id.content) is ModulePageFragment }
        ActionDispatcher.dispatch(ActionRequest(Action.Article(null, "articles/a1")))
        idleUntil { activity.getActiveFragmentManager()!!.findFragmentById(R.id.content) is ArticleFragment }

        // The first back pops the article; with the back stack empty, the second back finishes the
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.getActiveFragmentManager()!!.findFragmentById(R.id.content) is ModulePageFragment }
        assertEquals(0, activity.getActiveFragmentManager()!!.backStackEntryCount)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun relaunchInTheSameProcessShowsTheTabs() {
        launch(startServer(0))
        // Only the activity is destroyed; the process, the Koin context and the server stay up for
        // the second launch on the same port.
        controller!!.pause().stop().destroy()
        val activity = launch(server!!.port())
        assertEquals(View.VISIBLE, activity.binding.viewPager.visibility)
    }

    @Test
    fun startActionOpensInATabOnceTheSlowConfigArrives() {
        val port = startServer(0)
        // Holding back the config makes the start action arrive before any tab exists, so it has
        // to wait for them.
        server!!.delay("/config", 1_000)
        val activity = launch(port, action = Action.Article(null, "articles/a1"))
        idleUntil { activity.getActiveFragmentManager()?.findFragmentById(R.id.content) is ArticleFragment }
    }

    @Test
    fun coldStartActionOpensInItsDestinationTab() {
        val activity = launch(startServer(0), action = Action.TvSeries("tv", "tv/series/s1"))
        idleUntil { activity.getActiveFragmentManager()?.findFragmentById(R.id.content) is TvSeriesFragment }
        assertEquals(2, activity.viewModel.currentTabIndex.get())
    }

    /**
     * Port 0 lets the server pick a free port; the real port is returned, and the server is stored
     * so tearDown stops it.
     */
    private fun startServer(port: Int): Int =
            ContentServer(port, Paths.get("stubs/content")).also { it.start(); server = it }.port()

    private fun launch(port: Int, waitForTabs: Boolean = true, action: Action? = null): MainActivity {
        System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:$port/")
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        action?.let { intent.putExtra("action", it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).also { controller = it }.setup().get()
        // Callers that expect an error screen pass false, because no tabs ever appear there.
        if (waitForTabs) idleUntil { activity.binding.tabLayout.tabCount == 4 }
        return activity
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Fails with IllegalStateException after 10 seconds of wall-clock time. Each round sleeps
        // 10 ms so other threads can progress, then advances the main looper by 20 ms to run
        // posted work.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
