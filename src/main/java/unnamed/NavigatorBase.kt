/*
 * Base for an activity's navigator. Subclasses say how to reach a destination and which
 * FragmentManager holds the back stack. navigateUp pops one entry and returns false when there is
 * no manager or nothing to pop, and reset does nothing unless overridden.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentManager

/** An activity's navigator: [navigate] to a destination, back ([navigateUp]) and back to the root ([reset]). */
abstract class NavigatorBase(val hostActivity: Activity) {
    abstract fun navigate(destination: Destination): Boolean

    abstract fun getFragmentManager(): FragmentManager?

    open fun navigateUp(): Boolean {
        val manager = getFragmentManager() ?: return false
        if (manager.backStackEntryCount == 0) return false
        manager.popBackStack()
        return true
    }

    open fun reset() {}
}
