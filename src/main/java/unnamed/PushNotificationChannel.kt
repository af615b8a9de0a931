/*
 * Catalogue of notification channels, each with an id, a user-visible name, an importance, an
 * optional minimum SDK and a silent flag. Each kind comes as a pair whose ids differ by a _silent
 * suffix, and forceSilent is true only on the silent one. Importance is high for breaking news and
 * new content and default for the rest, and every entry here leaves channelVersion null.
 */
package unnamed

import android.app.NotificationManager

/** The notification channels the FCM service creates: each kind of push with a sounding and a silent twin. */
enum class PushNotificationChannel(
    val channelId: String,
    val channelName: String,
    val channelImportance: Int,
    val channelVersion: NotificationChannelVersion?,
    val forceSilent: Boolean,
) {
    DEFAULT("default", "Notifikationer", NotificationManager.IMPORTANCE_DEFAULT, null, false),
    DEFAULT_SILENT("default_silent", "Notifikationer (lydløs)", NotificationManager.IMPORTANCE_DEFAULT, null, true),
    BREAKING_NEWS("breaking_news", "Breaking news", NotificationManager.IMPORTANCE_HIGH, null, false),
    BREAKING_NEWS_SILENT("breaking_news_silent", "Breaking news (lydløs)", NotificationManager.IMPORTANCE_HIGH, null, true),
    NEW_PLAY_CONTENT("new_play_content", "Nye programmer", NotificationManager.IMPORTANCE_HIGH, null, false),
    NEW_PLAY_CONTENT_SILENT("new_play_content_silent", "Nye programmer (lydløs)", NotificationManager.IMPORTANCE_HIGH, null, true),
}

/** The lowest SDK a channel needs. */
enum class NotificationChannelVersion { MARSHMALLOW_AND_UP, NOUGAT_AND_UP }
