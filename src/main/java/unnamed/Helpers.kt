/*
 * Helpers an activity owns. DrawerHelper forwards view events to its listeners, HostHelper reacts
 * to configuration changes, and ActivityHelper holds the activity until it is released. The
 * component callbacks act only once they are registered with a context.
 */
package unnamed

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration

interface HelperOwner {
    val drawerHelper: DrawerHelper
    val hostHelper: HostHelper
}

interface ActivityHelperOwner {
    val activityHelper: ActivityHelper
}

/**
 * Shows the view events of the activity's view model (sheets, drawers) through its listeners.
 */
class DrawerHelper(private val activity: Activity) {
    /**
     * Gives the application context, so code holding it keeps no reference to the activity.
     */
    val context: Context get() = activity.applicationContext

    val listeners = mutableListOf<(Any) -> Unit>()

    val componentCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {}

        override fun onLowMemory() {}
    }

    fun showDrawer(event: Any) {
        // Each listener gets the event, in the order added; with no listeners the event is
        // dropped.
        listeners.forEach { it(event) }
    }
}

/**
 * Keeps the screen theme following the system (night mode) while the activity lives, and tells
 * its listeners of the new configuration.
 */
class HostHelper(private val activity: Activity) {
    val context: Context get() = activity.applicationContext

    val listeners = mutableListOf<(Configuration) -> Unit>()

    val componentCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            // The theme updates before the listeners run, so they see the new theme.
            ThemeHolder.instance.updateFromConfiguration(newConfig)
            listeners.forEach { it(newConfig) }
        }

        override fun onLowMemory() {}
    }
}

/**
 * Holds the activity for the components that need it, until [release].
 */
class ActivityHelper(activity: Activity) {
    var activity: Activity? = activity

    fun release() {
        activity = null
    }
}
