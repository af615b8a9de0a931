package unnamed

/**
 * Reports video watch progress to the content server. Nothing reports progress yet (the player is
 * job 5), so initializing only marks it ready.
 */
class VideoTrackingComponent {
    var initialized = false

    fun initialize() {
        initialized = true
    }
}
