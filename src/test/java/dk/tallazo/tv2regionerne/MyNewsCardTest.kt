/*
 * Checks that tapping the My News card on the module page logs my_news_onboarding_started with
 * from_screen module_page and opens the onboarding dialog. A measurement event listener is
 * registered before the server starts and before the activity launches, and it collects events
 * into a thread-safe list. Once the base URL points at the server, MainActivity launches from the
 * launcher intent. The card is found among the RecyclerView's bound holders and clicked, and
 * idleUntil drives the main looper until both the event and the dialog appear.
 */
package dk.tallazo.tv2regionerne

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.measurement.api.AppMeasurementSdk
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment
import dk.tallazo.tv2regionerne.ui.MainActivity
import java.nio.file.Paths
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ContentServer
import unnamed.App
import unnamed.ModuleAdapter
import unnamed.ModulePageFragment
import unnamed.MyNewsOnboardingBindingImpl

/**
 * The module page's My News card logs my_news_onboarding_started. A class of its own: Firebase's measurement
 * keeps the first test's application in its JVM (one per test class), so its events reach a listener only there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h8000dp")
class MyNewsCardTest {
    /**
     * Port 0 lets the server choose a free port; the server is built with each test instance and
     * started inside the test.
     */
    private val server = ContentServer(0, Paths.get("stubs/content"))

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
        System.clearProperty(App.BASE_URL_PROPERTY)
    }

    @Test
    fun myNewsCardLogsOnboardingStartedAndOpensTheOnboarding() {
        val context = RuntimeEnvironment.getApplication()
        // Grants INTERNET and ACCESS_NETWORK_STATE to the application before the listener is
        // registered and the app starts.
        shadowOf(context).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE")
        // Copy-on-write because the listener can add entries from another thread while the test
        // thread reads the list.
        val logged = CopyOnWriteArrayList<String>()
        // Event names starting with an underscore are skipped; each kept event is stored as its
        // name plus its from_screen value, for example "my_news_onboarding_started module_page".
        AppMeasurementSdk.getInstance(context).registerOnMeasurementEventListener { _, name, params, _ ->
            if (!name.startsWith("_")) logged.add("$name ${params.getString("from_screen")}")
        }
        server.start()
        System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        idleUntil { activity.getActiveFragmentManager()?.findFragmentById(R.id.content) is ModulePageFragment }
        val list = (activity.getActiveFragmentManager()!!.findFragmentById(R.id.content) as ModulePageFragment).binding.recyclerView
        val card = { cards(list).firstOrNull() }
        idleUntil { card() != null }
        card()!!.button.performClick()
        // The event is matched on the exact name and screen string built by the listener above.
        idleUntil { logged.contains("my_news_onboarding_started module_page") }
        idleUntil { activity.supportFragmentManager.fragments.any { it is MyNewsOnboardingDialogFragment } }
        // The activity is taken down inside the test because no field holds the controller for
        // tearDown.
        controller.pause().stop().destroy()
    }

    /**
     * Only laid-out children are inspected, and filterIsInstance keeps the My News onboarding
     * bindings.
     */
    private fun cards(list: RecyclerView) = (0 until list.childCount).map {
        (list.getChildViewHolder(list.getChildAt(it)) as ModuleAdapter.Holder).binding
    }.filterIsInstance<MyNewsOnboardingBindingImpl>()

    /**
     * Each pass sleeps 10 ms and then moves the main looper on by 20 ms; the test fails with
     * "timed out" after 10 s.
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
