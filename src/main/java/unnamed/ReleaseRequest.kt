/*
 * Functional interface with a single release method that takes a Callback, which declares no
 * members.
 */
package unnamed

/** Asked by CastPlayerViewModel.release once its player is gone; the owner answers through the callback. */
fun interface ReleaseRequest {
    fun release(callback: Callback)

    interface Callback
}
