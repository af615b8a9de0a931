package unnamed

/** Turns an FCM data payload into a notification and registers a new FCM token (FcmPushService). */
interface PushNotificationParser {
    /** Null when the data is not a usable notification. */
    fun parse(data: Map<String, String>): PushNotificationMessage?

    fun updateToken(token: String)
}
