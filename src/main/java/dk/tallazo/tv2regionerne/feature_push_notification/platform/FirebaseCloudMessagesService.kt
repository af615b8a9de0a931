/*
 * Turns incoming Firebase Cloud Messaging data payloads into posted Android notifications, and
 * registers the app's notification channels. onCreate creates one channel for each
 * PushNotificationChannel entry whose version requirement is met, so the channels used by
 * onMessageReceived exist on Android 8 and later. onMessageReceived parses the payload with the
 * lazily obtained parser and picks the channel, priority and optional image for each message kind.
 * It passes these values to buildNotification, which assembles the tap intent, large icon and
 * sound. onNewToken passes refreshed registration tokens to the same parser object.
 */
package dk.tallazo.tv2regionerne.feature_push_notification.platform

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import timber.log.Timber

import dk.tallazo.tv2regionerne.feature_push_notification.R
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action

import unnamed.NotificationChannelVersion
import unnamed.NotificationColors
import unnamed.PushNotificationChannel
import unnamed.PushNotificationMessage
import unnamed.PushNotificationParser
import unnamed.SdkVersion

class FirebaseCloudMessagesService : FirebaseMessagingService() {

    /**
     * The parser and the activity class are looked up in Koin on first use, not when the service
     * is constructed, so a failed lookup throws only at that first access.
     */
    private val parser: PushNotificationParser by lazy(ParserProvider)
    private val notificationIcon: Int = R.drawable.ic_app_icon
    private val mainActivityClass: Class<*> by lazy(MainActivityClassProvider)

    @Suppress("ComplexMethod")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("new FCM message: ${remoteMessage.data}")
        // A payload the parser cannot turn into a message yields null and is dropped without
        // posting anything.
        val message = parser.parse(remoteMessage.data) ?: return
        Timber.i("push notification message after parsing: $message")

        // The current time in milliseconds, cut to its low 32 bits, is both the notification id
        // and, in buildNotification, the PendingIntent request code, so each posted notification
        // normally gets its own entry and its own tap intent.
        val notificationId = System.currentTimeMillis().toInt()

        // Text messages carry no image or action and use default priority, while News and Program
        // use high priority. In every case playSound picks between the sounding channel and its
        // silent twin, so a News message with playSound false goes to BREAKING_NEWS_SILENT. On
        // Android 8 and later the channel's importance, not the priority argument, decides how the
        // notification is shown.
        val notification: Notification = when (message) {
            is PushNotificationMessage.Text ->
                buildNotification(
                    title = message.title,
                    body = message.body,
                    imageUrl = null,
                    action = null,
                    playSound = message.playSound,
                    channelId = if (message.playSound) PushNotificationChannel.DEFAULT.channelId else PushNotificationChannel.DEFAULT_SILENT.channelId,
                    priority = Notification.PRIORITY_DEFAULT,
                    notificationId = notificationId,
                )
            is PushNotificationMessage.News -> buildNotification(
                title = message.title,
                body = message.body,
                imageUrl = message.imageUrl,
                action = message.action,
                playSound = message.playSound,
                channelId = if (message.playSound) PushNotificationChannel.BREAKING_NEWS.channelId else PushNotificationChannel.BREAKING_NEWS_SILENT.channelId,
                priority = Notification.PRIORITY_HIGH,
                notificationId = notificationId,
            )
            is PushNotificationMessage.Program -> buildNotification(
                title = message.title,
                body = message.body,
                imageUrl = message.imageUrl,
                action = message.action,
                playSound = message.playSound,
                channelId = if (message.playSound) PushNotificationChannel.NEW_PLAY_CONTENT.channelId else PushNotificationChannel.NEW_PLAY_CONTENT_SILENT.channelId,
                priority = Notification.PRIORITY_HIGH,
                notificationId = notificationId,
            )
        }
        with(NotificationManagerCompat.from(this)) {
            notify(notificationId, notification)
        }
    }

    override fun onNewToken(newToken: String) {
        Timber.i("New firebase token received: $newToken")
        // Only logs the new registration token and hands it to the parser's updateToken.
        parser.updateToken(newToken)
    }

    /**
     * Builds notification that should be sent to user.
     *
     * @param imageUrl optional image shown as the large icon
     * @param action action handed over to the opened activity
     * @param playSound if set, the default notification sound is played on arrival
     * @param channelId id of the notification channel the notification is posted to
     * @param priority defines the push notification importance
     * @param notificationId id used to distinguish push notifications
     */
    private fun buildNotification(
        title: String,
        body: String?,
        imageUrl: String?,
        action: Action?,
        playSound: Boolean,
        channelId: String,
        priority: Int,
        notificationId: Int,
    ): Notification {
        // The image download starts here, before the intent and builder are set up, and is waited
        // for only when the large icon is set below; a null imageUrl skips Glide entirely.
        val pendingImageUrl = imageUrl?.let {
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .submit()
        }

        // Tapping the notification opens the activity class resolved from Koin, with the action,
        // id, title and body as extras.
        val intent = Intent(this@FirebaseCloudMessagesService, mainActivityClass)
            .apply {
                putExtra("action", action)
                putExtra("notification_id", notificationId)
                putExtra("notification_title", title)
                putExtra("notification_body", body)
            }

        // FLAG_IMMUTABLE exists only from API 23, so older releases get FLAG_UPDATE_CURRENT alone,
        // which replaces the extras of an existing PendingIntent that has the same request code.
        val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Using notificationId as the request code keeps the PendingIntents of different
        // notifications from sharing and overwriting one another's extras.
        val pendingIntent = PendingIntent.getActivity(
            this@FirebaseCloudMessagesService,
            notificationId,
            intent,
            pendingIntentFlags,
        )

        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // setAutoCancel removes the notification once it is tapped. Setting the large icon blocks
        // this thread until Glide finishes, and any failure is logged with the URL while the
        // notification is still built without the icon. The sound is set only when playSound is
        // true.
        val notificationBuilder = NotificationCompat.Builder(this@FirebaseCloudMessagesService, channelId)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(notificationIcon)
            .setColor(
                if (NotificationColors
                        .useSecondary()
                )
                    NotificationColors.secondary()
                else NotificationColors.primary(),
            )
            .setPriority(priority)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .apply { if (pendingImageUrl != null) try { setLargeIcon(pendingImageUrl.get()) } catch (t: Throwable) { Timber.e(t, "#URL#${imageUrl ?: "imageUrl is null"}#URL#") } }
            .apply { if (playSound) setSound(defaultSoundUri) }

        return notificationBuilder.build()
    }

    override fun onCreate() {
        super.onCreate()

        // Notification channels exist only from Android 8 (API 26); before that the channelId
        // given to the builder has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationManager = NotificationManagerCompat.from(this)
            /*
              Setup notification channels for Android 8 (API 26) or above.
            */

            val channels = PushNotificationChannel
                .values()
                .filterNot {
                    // Entries with no channelVersion are always kept, and versioned entries are
                    // dropped when the device is below the release they require.
                    when (it.channelVersion) {
                        null -> false

                        NotificationChannelVersion.MARSHMALLOW_AND_UP ->
                            !SdkVersion
                                .isAtLeastMarshmallow()

                        NotificationChannelVersion.NOUGAT_AND_UP ->
                            !SdkVersion
                                .isAtLeastNougat()
                    }
                }
                .map {
                    // Channels marked forceSilent have vibration and sound turned off, so
                    // notifications posted to them stay quiet whatever the builder sets.
                    NotificationChannel(it.channelId, it.channelName, it.channelImportance).also { notificationChannel ->
                        if (it.forceSilent) {
                            notificationChannel.enableVibration(false)
                            notificationChannel.setSound(null, null)
                        }
                    }
                }
            // This runs every time the service is created; the platform keeps an existing channel
            // with the same id instead of adding a duplicate.
            notificationManager.createNotificationChannels(channels)
        }
    }
}
