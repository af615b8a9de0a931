/*
 * Robolectric tests that drive the app's FCM service and analytics from outside and check what
 * Android ends up with. Each test starts a ContentServer on a free port and points the app at it
 * through App.BASE_URL_PROPERTY. Teardown stops Koin and the server and clears the property, so
 * the next test starts from a clean state. Messages go in either as the raw RECEIVE intent or as a
 * RemoteMessage. Results are read back from the shadow NotificationManager, the notification's
 * PendingIntent and the activity that intent launches. Waits are polling loops that idle the main
 * looper against a 10 s wall-clock deadline.
 */
package dk.tallazo.tv2regionerne.feature_push_notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.firebase.messaging.RemoteMessage
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository
import dk.tallazo.tv2regionerne.feature_push_notification.platform.FirebaseCloudMessagesService
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.ui.MainActivity
import java.nio.file.Paths
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ContentServer
import unnamed.App
import unnamed.ArticleFragment
import unnamed.PushNotificationChannel

/** FCM data message to notification, and a new FCM token to the content stand-in, through the app's push classes. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    /**
     * Port 0 lets the OS choose a free port, which is read back with port() after start(). The
     * content path is relative to the working directory.
     */
    private val server = ContentServer(0, Paths.get("stubs/content"))
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server.start()
        // Set before any service or activity is created, so app code that reads the property sends
        // its requests to this test's server and its random port.
        System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stop() {
        // Clears the global Koin context, so the next test's application can start Koin again.
        // startKoin fails while a global context is still running.
        stopKoin()
        server.stop()
        // Cleared so the property does not leak into later test classes in the same JVM.
        System.clearProperty(App.BASE_URL_PROPERTY)
    }

    @Test
    fun breakingNewsMessageShowsANotificationThatOpensTheArticle() {
        val service = Robolectric.setupService(FirebaseCloudMessagesService::class.java)
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Compared as sets, so order and duplicates don't matter. Every PushNotificationChannel
        // must already be registered once the service is set up, with no extra channels.
        assertEquals(PushNotificationChannel.values().map { it.channelId }.toSet(), manager.notificationChannels.map { it.id }.toSet())

        // As FCM delivers a data message: the RECEIVE intent, its data as string extras.
        service.handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type", "breakingNews")
                .putExtra("title", "Brand i Odense")
                .putExtra("subtitle", "Beboere er evakueret")
                .putExtra("sound", "true")
                .putExtra("action", """{"type":"article","url":"articles/a1","destinationTabIdentifier":null}"""),
        )

        // single() throws on zero or on several notifications, so this also checks the message was
        // posted exactly once.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Brand i Odense", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Beboere er evakueret", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The "breakingNews" type must land on the BREAKING_NEWS channel.
        assertEquals(PushNotificationChannel.BREAKING_NEWS.channelId, notification.channelId)
        // The tap: the intent MainActivity gets.
        val tap: Intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // The action JSON must come back as a Serializable extra equal to Action.Article(null,
        // "articles/a1").
        assertEquals(Action.Article(null, "articles/a1"), tap.getSerializableExtra("action"))
        assertEquals("Brand i Odense", tap.getStringExtra("notification_title"))
        assertEquals("Beboere er evakueret", tap.getStringExtra("notification_body"))
        // The id's value is not asserted, just that the extra is present.
        assertTrue(tap.hasExtra("notification_id"))

        // The tap opens the app on the article; after recreation the same notification is not handled again.
        val controller = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        // Polls until some ArticleFragment, at any nesting depth, shows this text anywhere in its
        // view tree.
        idleUntil { articles(controller.get().supportFragmentManager).any { it.view?.let(::texts)?.contains("Ny kaj åbner i Esbjerg") == true } }
        // Recreation hands the same launch intent to a new activity instance, which is the case
        // the next assertion covers.
        controller.recreate()
        // Runs one second of looper time, so any delayed re-handling of the intent would already
        // have happened.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Zero, not one: neither a restored nor a newly opened ArticleFragment may be present.
        assertEquals(0, articles(controller.get().supportFragmentManager).size)
        // Drives the activity through the rest of its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy()
    }

    /**
     * Walks the fragment tree depth first. It collects ArticleFragments from this manager and from
     * every fragment's child manager, so nested hosts are searched too. An empty manager yields an
     * empty list.
     */
    private fun articles(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { (if (it is ArticleFragment) listOf(it) else emptyList()) + articles(it.childFragmentManager) }

    /**
     * Flattens a view tree into the text of its TextViews, joined by spaces. Other leaves add
     * empty strings, which only leaves extra spaces and does not affect contains().
     */
    private fun texts(view: View): String =
        if (view is ViewGroup) (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) } else (view as? TextView)?.text?.toString().orEmpty()

    /**
     * Each round runs 20 ms of main-looper time and then sleeps 10 ms of real time, so background
     * threads can finish. check throws IllegalStateException("timed out") once 10 s of wall-clock
     * time have passed.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun unknownTypeShowsNothing() {
        val service = Robolectric.setupService(FirebaseCloudMessagesService::class.java)
        // Calls onMessageReceived directly, skipping the intent parsing. The unknown "other" type
        // must post no notification at all.
        service.onMessageReceived(RemoteMessage.Builder("x").setData(mapOf("type" to "other", "title" to "t")).build())
        assertTrue(shadowOf(context.getSystemService(NotificationManager::class.java)!!).allNotifications.isEmpty())
    }

    @Test
    fun newTokenIsRegisteredWithPlatformAndBuildType() {
        // The loop stops on the first stored token or at the deadline. A timeout then shows up as
        // the assertion failing against an empty list.
        Robolectric.setupService(FirebaseCloudMessagesService::class.java).onNewToken("token-1")
        val deadline = System.currentTimeMillis() + 10_000
        while (server.tokens().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle() // the config arrives on the main thread
            Thread.sleep(50)
        }
        // BUILD_TYPE of res/values/settings.xml is "debug".
        assertEquals(listOf("""{"fcmToken":"token-1","platform":"android","buildType":"debug"}"""), server.tokens())
    }

    @Test
    fun analyticsEventReachesFirebaseAnalytics() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE")
        // A thread-safe list, since the listener and the polling loop need not run on the same
        // thread.
        val logged = CopyOnWriteArrayList<String>()
        // The listener receives every event the SDK logs, including its own. Filtering out names
        // that start with "_" leaves just the app's event.
        AppMeasurementSdk.getInstance(context).registerOnMeasurementEventListener { _, name, params, _ ->
            if (!name.startsWith("_")) logged.add("$name ${params.getString("title")}") // "_s" etc. are the SDK's own
        }
        AnalyticsRepository.logEvent(AnalyticsRepository.AnalyticsEvent.NotificationOpen("Brand i Odense", "Beboere er evakueret"))
        val deadline = System.currentTimeMillis() + 10_000
        while (logged.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Exactly one app event must arrive, carrying the expected name and the title parameter
        // from NotificationOpen.
        assertEquals(listOf("tv2_notification_open Brand i Odense"), logged)
    }

    @Test
    fun programMessageWithImageGetsItAsLargeIcon() {
        val service = Robolectric.setupService(FirebaseCloudMessagesService::class.java)
        // The PNG is inlined in a data URL, so fetching the image needs no server.
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
        // FCM hands messages to the service on a background thread; the image is fetched there.
        val delivery = Thread {
            service.handleIntent(
                Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("type", "newContent")
                    .putExtra("title", "Ny udsendelse")
                    .putExtra("imageUrl", "data:image/png;base64,$png")
                    .putExtra("action", """{"type":"article","url":"articles/a1","destinationTabIdentifier":null}"""),
            )
        }
        delivery.start()
        // The join is bounded, so a hung delivery makes single() below fail instead of blocking
        // the run.
        delivery.join(10_000)
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        // Unlike the first test, no "sound" extra is sent, and the silent channel is expected.
        assertEquals(PushNotificationChannel.NEW_PLAY_CONTENT_SILENT.channelId, notification.channelId)
        // A non-null large icon shows the imageUrl was fetched and decoded into the notification.
        assertTrue(notification.getLargeIcon() != null)
    }
}
