/*
 * Implemented by screens that may take a back press themselves.
 */
package unnamed

/** A screen that handles back itself; true when it did. */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
