/*
 * Queues player page actions until a handler attaches, then hands them over in the order they were
 * sent.
 */
package unnamed

/**
 * Carries the player page's [PlayerPageAction]s to its [handler], attached while the page is resumed;
 * actions sent while none is attached wait for the next one.
 */
internal object MediaPageUiIntegration {
    var handler: PipHelper? = null
    private val pending = mutableListOf<PlayerPageAction>()

    fun attach(handler: PipHelper) {
        this.handler = handler
        // Copies and clears the queue before handling, so actions sent meanwhile go straight to
        // the attached handler and none runs twice.
        pending.toList().also { pending.clear() }.forEach(handler::handle)
    }

    fun send(action: PlayerPageAction) {
        // With no handler attached, the action waits in pending.
        handler?.handle(action) ?: pending.add(action)
    }
}
