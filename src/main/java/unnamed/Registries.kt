/*
 * Holds one process-wide ReleaseRegistry. When the system reports low memory to its callbacks, the
 * registry releases each Releasable in its list and then empties the list.
 */
package unnamed

import android.content.ComponentCallbacks
import android.content.res.Configuration

interface Releasable {
    fun release()
}

/**
 * Process-wide objects that hold resources (players, pools) and are released with the main
 * activity or when memory runs low.
 */
object Registries {
    val releaseRegistry = ReleaseRegistry()

    class ReleaseRegistry {
        val items = mutableListOf<Releasable>()

        // These callbacks only take effect once registered through a context's
        // registerComponentCallbacks. Configuration changes are ignored.
        val callbacks = object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {}

            override fun onLowMemory() {
                items.forEach { it.release() }
                items.clear()
            }
        }
    }
}
