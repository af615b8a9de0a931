/*
 * Builds the Cast player and shares it across the app. The factory wires the player's session
 * callbacks to every listener in CastPlayerViewModel.sessionListeners. createCastPlayer calls the
 * factory only once, keeps the player it returns and also stores it on CastPlayerViewModel.
 */
package unnamed

import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.framework.CastContext

/**
 * Makes the app's one CastPlayer: its session availability goes to every view model listening in
 * CastPlayerViewModel.sessionListeners.
 */
class CastPlayerFactory(private val viewModel: CastPlayerViewModel) : () -> CastPlayer {
    override fun invoke(): CastPlayer = CastPlayer(CastContext.getSharedInstance()).apply {
        setSessionAvailabilityListener(object : SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
                // toList takes a snapshot, so listeners that add or remove themselves during a
                // callback do not disturb this loop.
                CastPlayerViewModel.sessionListeners.toList().forEach { it.onSessionAvailable() }
            }

            override fun onCastSessionUnavailable() {
                CastPlayerViewModel.sessionListeners.toList().forEach { it.onSessionUnavailable() }
            }
        })
    }
}

/**
 * Null until the first createCastPlayer call. After that, the factory passed to later calls is
 * never invoked.
 */
private var sharedCastPlayer: CastPlayer? = null

/** The CastPlayer shared by all view models (CastPlayerViewModel.castPlayer), made on first use. */
fun createCastPlayer(factory: CastPlayerFactory): CastPlayer =
    sharedCastPlayer ?: factory().also {
        sharedCastPlayer = it
        CastPlayerViewModel.castPlayer = it
    }
