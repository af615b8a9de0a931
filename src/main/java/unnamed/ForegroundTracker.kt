/*
 * Counts the activities between onStart and onStop, so a count above 0 means an activity of the
 * app is started. The other callbacks do nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the started activities; the Application registers it.
 */
object ForegroundTracker : Application.ActivityLifecycleCallbacks {
    var startedActivities = 0

    override fun onActivityStarted(activity: Activity) {
        // Counting begins only at registration, and each start is matched by one later stop.
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
