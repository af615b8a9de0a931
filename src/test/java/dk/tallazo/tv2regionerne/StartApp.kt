/*
 * Runs as a launcher program inside a test: it serves stubs/content from a local ContentServer and
 * launches MainActivity from the launcher intent, optionally with an Action decoded from the
 * tv2regionerne.action property. It then waits for the app to load, prints the visible texts and
 * writes target/screenshot.png. Loading happens in stages: first until tabs or the error view
 * appear, then a fixed two seconds, and then three more if the app started another of its own
 * activities, which is built so that its screen is the one captured.
 */
package dk.tallazo.tv2regionerne

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.squareup.moshi.Moshi
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.ui.MainActivity
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ContentServer
import unnamed.App

/**
 * The start program: starts the content stand-in and the app as Android would (the Application,
 * then MainActivity from the launcher intent, with the Action JSON of -Dtv2regionerne.action in
 * its extra "action", as a push does), lets it load, prints the texts on screen and saves
 * target/screenshot.png.
 * Run: mvn -B test -Dtest=StartApp [-Dtv2regionerne.action='{"type":"article","url":"articles/1"}']
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @Test
    fun start() {
        val server = ContentServer(0, Paths.get("stubs/content")).apply { start() }
        // Set before the activity is built so the app's requests go to the server on its chosen
        // port.
        System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        System.getProperty("tv2regionerne.action")?.let { json ->
            val moshi = GlobalContext.get().get<Moshi>()
            // The JSON becomes an ActionEntity, and unwrap gives the Action placed in the intent;
            // the non-null assertion fails if the property holds the JSON literal null.
            val action = moshi.adapter(ActionEntity::class.java).fromJson(json)!!.unwrap()
            println("Starting with the action $action")
            intent.putExtra("action", action)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s until tabs exist or the error view shows, whichever comes first;
        // running out of time does not fail the run.
        while (activity.binding.tabLayout.tabCount == 0 && activity.binding.errorView.visibility != View.VISIBLE &&
                System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // Then lets the shown page load: two seconds, so work on background threads (the network, an
        // article's cells) gets done too.
        val loaded = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < loaded) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        // An action that starts another of the app's activities (the player page) shows that one.
        val started = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.packageName == context.packageName }
        val shown: Activity = started?.let {
            println("Started ${it.component!!.className}")
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
        } ?: activity
        // The newly built activity gets three more seconds to load.
        if (shown !== activity) {
            val loaded = System.currentTimeMillis() + 3_000
            while (System.currentTimeMillis() < loaded) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
        }

        // The decor view covers the whole window, so the texts and the screenshot include
        // everything drawn.
        val root = shown.window.decorView
        println("Texts on screen:")
        printTexts(root)
        // The bitmap is ARGB_8888 at the decor view's laid-out size; the NATIVE graphics mode
        // makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        // PNG at quality 100, written over any earlier screenshot.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath} (${root.width}x${root.height})")
        server.stop()
    }

    private fun printTexts(view: View) {
        // isShown checks the view and every ancestor, so a hidden group drops its subtree; blank
        // texts are skipped, and the output is depth-first with a two-space indent.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
