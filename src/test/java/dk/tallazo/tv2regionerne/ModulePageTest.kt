package dk.tallazo.tv2regionerne

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dk.tallazo.tv2regionerne.ui.MainActivity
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
import stubs.ContentServer
import unnamed.App
import unnamed.ModulePageFragment

/** Module pages in the tabs, against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class ModulePageTest {
    private var server: ContentServer? = null
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        server?.stop()
        stopKoin()
        System.clearProperty(App.BASE_URL_PROPERTY)
    }

    @Test
    fun firstTabShowsHeaderBannerAndModules() {
        val page = firstPage(launch())
        val texts = texts(page.binding.root)
        println(texts)
        println(page.adapter.items.map { it.title })
    }

    private fun launch(): MainActivity {
        val port = ContentServer(0, Paths.get("stubs/content")).also { it.start(); server = it }.port()
        System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:$port/")
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { controller = it }.setup().get()
    }

    private fun firstPage(activity: MainActivity): ModulePageFragment {
        idleUntil { activity.navigator.currentFragment?.childFragmentManager?.findFragmentById(R.id.content) is ModulePageFragment }
        val page = activity.navigator.currentFragment!!.childFragmentManager.findFragmentById(R.id.content) as ModulePageFragment
        idleUntil { page.adapter.items.isNotEmpty() }
        return page
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
