/*
 * Queues action requests and runs them through the attached ActionHandler once that handler's
 * navigator has a current fragment. attach installs a handler and drains the queue; dispatch adds
 * a request to the queue and tries again.
 */
package unnamed

/**
 * Hands action requests to the resumed activity's handler. Requests made while no handler is
 * attached, or before its activity shows a tab to open them in, wait and run when both are there.
 */
object ActionDispatcher {
    var handler: ActionHandler? = null

    private val pending = mutableListOf<ActionRequest>()

    fun attach(handler: ActionHandler) {
        this.handler = handler
        // Without a shown fragment the handler is kept, but the requests stay queued until a later
        // attach, such as the one from NavigationListener.onTabShown.
        if (handler.activity.navigator.currentFragment == null) return
        // Copying and clearing first makes each queued request run once, and any request
        // dispatched while handling goes into the emptied list.
        val requests = pending.toList()
        pending.clear()
        requests.forEach { handler.handle(it) }
    }

    fun dispatch(request: ActionRequest) {
        // Every request is queued first, so a present handler runs it after the older waiting
        // ones, in arrival order.
        pending.add(request)
        handler?.let { attach(it) }
    }
}
