/*
 * Declares the single-method callback through which picture-in-picture mode changes reach
 * listeners.
 */
package unnamed

/** Picture-in-picture of the player page. */
interface PictureInPicture {
    /** Told when the player page enters or leaves picture-in-picture. */
    fun interface Listener {
        fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean)
    }
}
