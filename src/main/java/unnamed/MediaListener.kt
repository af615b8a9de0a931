/*
 * Forwards picture-in-picture changes to every player event listener of the page's video and audio
 * holders.
 */
package unnamed

/** Tells the player of the fragment's page when its host enters or leaves picture-in-picture. */
class MediaListener(private val fragment: MediaFragment) : PictureInPicture.Listener {
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // No media model yet means nothing to tell; listOfNotNull skips missing holders.
        val model = fragment.viewModel.mediaModel.get() ?: return
        // Each listener set is copied first, so listeners that add or remove themselves during the
        // call don't disturb the loop.
        listOfNotNull(model.playerHolder, model.audioHolder).forEach { holder ->
            holder.playerEventListeners.toList().forEach { it.onPictureInPictureModeChanged(isInPictureInPictureMode) }
        }
    }
}
