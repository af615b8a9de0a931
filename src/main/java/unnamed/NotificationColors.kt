/*
 * Holds two fixed ARGB accent colours and the flag, from BuildInfo.isPlay(), that selects the
 * secondary.
 */
package unnamed

/** Accent colour of the push notifications: the play flavour (dark theme) uses the secondary colour. */
object NotificationColors {
    fun useSecondary() = BuildInfo.isPlay()

    fun primary() = 0xFF003C71.toInt()

    fun secondary() = 0xFFE4003B.toInt()
}
