/*
 * Forwards navigation to the current NavigatorBase. With none set, both calls do nothing and
 * return false.
 */
package unnamed

/** The navigator of the activity in front (set by its ActionHandler), for code that has no activity at hand. */
object Navigator {
    var current: NavigatorBase? = null

    @JvmStatic
    fun navigate(destination: Destination): Boolean = current?.navigate(destination) ?: false

    @JvmStatic
    fun navigateBack(): Boolean = current?.navigateUp() ?: false
}
