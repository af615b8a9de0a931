/*
 * Callbacks run in turn by the Cast player's session listener; neither callback carries any data.
 */
package unnamed

/** Told when a Chromecast session becomes available or goes away (CastPlayerViewModel.sessionListeners). */
interface CastSessionListener {
    fun onSessionUnavailable()
    fun onSessionAvailable()
}
