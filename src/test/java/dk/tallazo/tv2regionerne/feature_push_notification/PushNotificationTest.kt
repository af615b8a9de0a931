package dk.tallazo.tv2regionerne.feature_push_notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import dk.tallazo.tv2regionerne.feature_push_notification.di.pushNotificationModule
import dk.tallazo.tv2regionerne.feature_push_notification.platform.FirebaseCloudMessagesService
import dk.tallazo.tv2regionerne.shared_entities.di.sharedEntitiesModule
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ContentServer
import unnamed.PushNotificationChannel
import unnamed.jsonModule

/** FCM data message to notification, and a new FCM token to the content stand-in, through the app's push classes. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val server = ContentServer(0, Paths.get("stubs/content"))
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server.start()
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build(),
            )
        }
        startKoin {
            modules(
                sharedEntitiesModule, jsonModule, pushNotificationModule,
                module {
                    single(named("BASE_URL")) { "http://127.0.0.1:${server.port()}/" }
                    single(named("BUILD_TYPE")) { "beta" }
                    single(named("FLAVOR_TYPE")) { "news" }
                    // MainActivity is not in the build yet: any activity class shows where the tap goes.
                    single(named("MAIN_ACTIVITY_CLASS_NAME")) { Activity::class.java.name }
                },
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun breakingNewsMessageShowsANotificationThatOpensTheArticle() {
        val service = Robolectric.setupService(FirebaseCloudMessagesService::class.java)
        val manager = context.getSystemService(NotificationManager::class.java)!!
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

        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Brand i Odense", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Beboere er evakueret", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(PushNotificationChannel.BREAKING_NEWS.channelId, notification.channelId)
        // The tap: the intent MainActivity will get (its dispatch is tested with MainActivity).
        val tap: Intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Activity::class.java.name, tap.component!!.className)
        assertEquals(Action.Article(null, "articles/a1"), tap.getSerializableExtra("action"))
        assertEquals("Brand i Odense", tap.getStringExtra("notification_title"))
        assertEquals("Beboere er evakueret", tap.getStringExtra("notification_body"))
        assertTrue(tap.hasExtra("notification_id"))
    }

    @Test
    fun unknownTypeShowsNothing() {
        val service = Robolectric.setupService(FirebaseCloudMessagesService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("x").setData(mapOf("type" to "other", "title" to "t")).build())
        assertTrue(shadowOf(context.getSystemService(NotificationManager::class.java)!!).allNotifications.isEmpty())
    }

    @Test
    fun newTokenIsRegisteredWithPlatformAndBuildType() {
        Robolectric.setupService(FirebaseCloudMessagesService::class.java).onNewToken("token-1")
        val deadline = System.currentTimeMillis() + 10_000
        while (server.tokens().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(listOf("""{"fcmToken":"token-1","platform":"android","buildType":"beta"}"""), server.tokens())
    }
}
