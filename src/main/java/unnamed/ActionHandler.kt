package unnamed

import dk.tallazo.tv2regionerne.ui.MainActivity

/**
 * Runs action requests in the main activity. Each action type's screen is job 3; until then the
 * request is logged.
 */
class ActionHandler(val activity: MainActivity) {
    fun handle(request: ActionRequest) {
        Logs.debug("Action ${request.action}")
    }
}
