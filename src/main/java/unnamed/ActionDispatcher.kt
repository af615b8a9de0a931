package unnamed

/**
 * Hands action requests to the resumed activity's handler. Requests made while no handler is
 * attached wait and run when one attaches.
 */
object ActionDispatcher {
    var handler: ActionHandler? = null

    private val pending = mutableListOf<ActionRequest>()

    fun attach(handler: ActionHandler) {
        this.handler = handler
        val requests = pending.toList()
        pending.clear()
        requests.forEach { handler.handle(it) }
    }

    fun dispatch(request: ActionRequest) {
        handler?.handle(request) ?: pending.add(request)
    }
}
