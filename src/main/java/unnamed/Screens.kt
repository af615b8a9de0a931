package unnamed

import timber.log.Timber

/**
 * Screens that other jobs build, found by class name so that actions reach them once they are in
 * the build; until then [find] logs and gives null, and the action opens nothing.
 */
object Screens {
    @JvmStatic
    fun find(className: String): Class<*>? = try {
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        Timber.w("Screen %s is not in the build yet", className)
        null
    }

    /** The INSTANCE of a Kotlin object screen state, e.g. a flow state. */
    @JvmStatic
    fun instance(className: String): Any? = find(className)?.getField("INSTANCE")?.get(null)
}
