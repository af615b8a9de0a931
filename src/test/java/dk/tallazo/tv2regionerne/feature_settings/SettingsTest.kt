/*
 * Robolectric tests of My News onboarding and the notification settings, using view models from
 * the global Koin context and fragments hosted in a bare FragmentActivity. All data goes through a
 * ContentServer started per test. That server keeps POST/PUT bodies under /settings/ in memory and
 * returns them on a later GET. Tests therefore check saves by reading settings/mynews or
 * settings/notifications back over HTTP, and cause load errors by PUTting "not json" first. Every
 * wait goes through waitFor, which runs main-looper tasks until its condition holds or a timeout
 * fails the test.
 */
package dk.tallazo.tv2regionerne.feature_settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment.FlowState
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.math.abs
import org.robolectric.Shadows.shadowOf
import stubs.ContentServer
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import unnamed.App
import unnamed.InfoBottomSheet
import unnamed.SettingsFragment
import android.widget.CheckBox
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment
import androidx.appcompat.widget.SwitchCompat
import unnamed.MyNewsOnboardingViewModel
import unnamed.MyNewsSettingsViewModel

/** My News onboarding and the settings screen's view models, as the app wires them, against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server = ContentServer(0, Paths.get("stubs/content"))

    @Before
    fun start() {
        server.start()
        // Set before any view model or fragment is built, so the app talks to this test's server
        // on its random port.
        System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stop() {
        // Stops the global Koin context that GlobalContext.get() reads, so the next test starts a
        // new one.
        stopKoin()
        server.stop()
        System.clearProperty(App.BASE_URL_PROPERTY)
    }

    /**
     * Both constructor arguments are resolved from Koin by their inferred types. Each call builds
     * a fresh instance, so tests share no view-model state.
     */
    private fun settings() = MyNewsSettingsViewModel(GlobalContext.get().get(), GlobalContext.get().get())

    /**
     * Timeout defaults to 5 s. Each round runs pending main-looper tasks, then sleeps 20 ms of
     * real time so server and network threads can progress.
     */
    private fun waitFor(seconds: Int = 5, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * A plain GET. For a /settings/ path it returns the last body written there, or the content
     * file if nothing has been written yet.
     */
    private fun stored(path: String) = URL("http://127.0.0.1:${server.port()}/$path").readText()

    /**
     * Asserting 200 guarantees the server has stored the body before the test goes on.
     */
    private fun put(path: String, body: String) {
        val connection = URL("http://127.0.0.1:${server.port()}/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun onboardingSavesTwoLocationsAndOneSectionAndTheSettingsShowThem() {
        val onboarding: MyNewsOnboardingViewModel = GlobalContext.get().get()
        // A bare View that exists just to pass to the click listeners.
        val click = View(RuntimeEnvironment.getApplication())
        onboarding.loadOptions(FlowState.Finished)
        // Options load asynchronously, and the locations screen exists once they have arrived.
        waitFor { onboarding.locationsScreen != null }
        assertTrue(onboarding.locationsVisible.get())
        // Picks the first two locations in option order, which the test expects to be Odense and
        // Svendborg.
        onboarding.availableOptions.locations.take(2).forEach(onboarding::choose)
        // The first Next moves from locations to sections, as the following assertion checks.
        onboarding.onNextClick.onClick(click)
        assertTrue(onboarding.sectionsVisible.get())
        onboarding.choose(onboarding.availableOptions.sections[0])
        // The second Next saves the choice. ALTERNATE is awaited as the sign that the save has
        // finished.
        onboarding.onNextClick.onClick(click)
        waitFor { onboarding.state.get() == State.ALTERNATE }

        val saved = stored("settings/mynews")
        // Checks names in the saved body, not its structure. The saved text is passed as the
        // failure message.
        listOf("Odense", "Svendborg", "Sport").forEach { assertTrue(saved, saved.contains(it)) }
        val settings = settings()
        settings.loadSettings()
        // The label lists locations, then sections, joined by ", ", which gives "Odense,
        // Svendborg, Sport".
        waitFor { settings.selectedLabel.get() == "Odense, Svendborg, Sport" }
    }

    @Test
    fun pushOffThenEmailOnLeavesTheStandInHoldingBoth() {
        val settings = settings()
        settings.loadSettings()
        // Starting values from the server: push on, e-mail off.
        waitFor { settings.pushSwitch.get() == true && settings.emailSwitch.get() == false }
        settings.onPushChanged.invoke(false)
        // Both changes are made back to back, inside one debounce window.
        settings.onEmailChanged.invoke(true)
        // Sent after the 2 s debounce, the e-mail change with push's current value.
        waitFor(8) { stored("settings/notifications").contains("\"newPlayContent\":true") }
        // One body holds both flags: breakingNews carries push's false and newPlayContent carries
        // e-mail's true, so the later send kept push's change.
        assertEquals("{\"breakingNews\":false,\"newPlayContent\":true}", stored("settings/notifications"))
    }

    @Test
    fun settingsErrorShowsRetryThatLoadsThem() {
        // An unparseable body makes the first load end in ERROR.
        put("settings/notifications", "not json")
        val settings = settings()
        settings.loadSettings()
        waitFor { settings.state.get() == State.ERROR }
        // Valid data is stored before retrying, so the retry can succeed.
        put("settings/notifications", "{\"breakingNews\":false,\"newPlayContent\":true}")
        settings.errorInfo.get()!!.retryAction!!.invoke()
        // e-mail reading true proves the retry fetched the new body and did not reuse old state.
        waitFor { settings.state.get() == State.CONTENT && settings.emailSwitch.get() == true }
    }

    @Test
    @Config(qualifiers = "night")
    fun retryAfterTheServerWasDownShowsTheMyNewsCardTheServerAsksFor() {
        val port = server.port()
        // The port is kept so a new server can come up at the same address the base-URL property
        // already names.
        server.stop()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
        waitFor { activity.findViewById<View>(R.id.settingsError)?.isShown == true }
        // The new server starts with an empty in-memory store, so it serves just the content
        // files.
        val up = ContentServer(port, Paths.get("stubs/content")).apply { start() }
        try {
            activity.findViewById<View>(R.id.settingsRetry)!!.performClick()
            waitFor { activity.findViewById<View>(R.id.onboardingCard)!!.isShown }
            // in night mode the title and the card read on the screen's background
            val behind = (activity.findViewById<View>(R.id.settingsContent)!!.parent as View).background as ColorDrawable
            listOf(R.id.settingsTitle, R.id.onboardingTitle, R.id.onboardingDescription).forEach {
                val text = activity.findViewById<TextView>(it)!!
                // Luminance runs from 0 to 1, so the texts need strong contrast: white text (1.0)
                // on black (0.0) differs by 1.0, which passes.
                assertTrue("${text.text}", abs(Color.luminance(text.currentTextColor) - Color.luminance(behind.color)) > 0.5f)
            }
        } finally {
            // Stops the second server even when an assertion fails.
            up.stop()
        }
    }

    @Test
    fun infoSheetShowsItsTexts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = InfoBottomSheet().apply { arguments = bundleOf("title" to "Om Mine nyheder", "subtitle" to "Kort", "description" to "Lang tekst") }
        sheet.show(activity.supportFragmentManager, "")
        // The sheet's view appears only after show() is processed, so the test waits on the last
        // text before reading the others.
        waitFor { sheet.view?.findViewById<TextView>(R.id.description)?.text?.toString() == "Lang tekst" }
        assertEquals("Om Mine nyheder", sheet.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Kort", sheet.requireView().findViewById<TextView>(R.id.subtitle)!!.text.toString())
    }

    @Test
    fun settingsScreenShowsTheStandInsSwitchStates() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
        // each switch is the actionSwitch of its settings row
        waitFor { activity.findViewById<View>(R.id.pushSwitch)?.findViewById<SwitchCompat>(R.id.actionSwitch)?.isChecked == true }
        // The e-mail row starts off, as the server sends it.
        assertEquals(false, activity.findViewById<View>(R.id.emailSwitch)!!.findViewById<SwitchCompat>(R.id.actionSwitch)!!.isChecked)
    }

    @Test
    fun onboardingSheetShowsTheLocations() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MyNewsOnboardingDialogFragment().apply { arguments = bundleOf("arg_configuration_flow" to FlowState.Finished) }
            .show(activity.supportFragmentManager, "onboarding")
        // Location checkboxes are tagged with their ids, such as "odense".
        waitFor { activity.supportFragmentManager.findFragmentByTag("onboarding")?.view?.findViewWithTag<CheckBox>("odense") != null }
    }

    @Test
    fun settingsEditsEachCategoryFromTheSavedChoice() {
        // Stores a saved choice up front, so the settings screen starts from it and not from the
        // content file.
        put("settings/mynews", """{"locations":[{"id":"odense","name":"Odense"}],"sections":[{"id":"sport","name":"Sport"}],"requireOnboarding":false}""")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
        // Looked up again on each call, so the lambda sees the sheet appear and later go away.
        // SettingsFragment is expected to show it under its class name.
        val shown = { activity.supportFragmentManager.findFragmentByTag(MyNewsOnboardingDialogFragment::class.java.name)?.view?.findViewById<View>(R.id.sections) }
        waitFor { activity.findViewById<TextView>(R.id.topicsSummary)?.text?.toString() == "Odense, Sport" }
        // The edit button of the topics row must open the sheet on the locations with the saved
        // ones already checked.
        activity.findViewById<View>(R.id.topicsEdit)!!.findViewById<View>(R.id.actionButton)!!.performClick()
        waitFor { shown()?.findViewWithTag<CheckBox>("odense")?.isChecked == true }
        shown()!!.findViewWithTag<CheckBox>("svendborg")!!.performClick()
        // Next sits outside the sections view, so it is found through the root view.
        shown()!!.rootView.findViewById<View>(R.id.next)!!.performClick()
        // The summary must grow to "Odense, Svendborg, Sport" and the sheet must be dismissed.
        waitFor { activity.findViewById<TextView>(R.id.topicsSummary)!!.text.toString() == "Odense, Svendborg, Sport" && shown() == null }
        activity.findViewById<View>(R.id.sectionsEdit)!!.findViewById<View>(R.id.actionButton)!!.performClick()
        // The sections row opens the same sheet on the sections, with the saved "sport" checked.
        waitFor { shown()?.findViewWithTag<CheckBox>("sport")?.isChecked == true }
    }

    @Test
    fun optionsErrorShowsRetryOnSettingsAndTheSheetThatLoadsThem() {
        // The valid options are kept so they can be restored before the retries.
        val options = stored("settings/options")
        put("settings/options", "not json")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
        MyNewsOnboardingDialogFragment().apply { arguments = bundleOf("arg_configuration_flow" to FlowState.Finished) }
            .show(activity.supportFragmentManager, "onboarding")
        val sheet = { activity.supportFragmentManager.findFragmentByTag("onboarding")?.view }
        // The settings screen and the sheet must each show their own error for the same bad
        // options.
        waitFor { activity.findViewById<View>(R.id.settingsError)?.isShown == true && sheet()?.findViewById<View>(R.id.sheetError)?.isShown == true }
        put("settings/options", options)
        sheet()!!.findViewById<View>(R.id.sheetRetry)!!.performClick()
        // Both retries are clicked, because each screen must reload the options itself.
        activity.findViewById<View>(R.id.settingsRetry)!!.performClick()
        waitFor { sheet()?.findViewWithTag<CheckBox>("odense")?.isShown == true && activity.findViewById<View>(R.id.settingsContent)!!.isShown }
    }
}
