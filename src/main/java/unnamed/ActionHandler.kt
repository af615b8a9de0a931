/*
 * Runs each ActionRequest by wrapping its action in a NavigationAction for this activity's
 * MainNavigator. That navigator becomes Navigator.current when the handler is created and again on
 * every request.
 */
package unnamed

import dk.tallazo.tv2regionerne.ui.MainActivity

/**
 * Runs action requests in the main activity: each action goes to its screen through the
 * activity's [MainNavigator], which is also the app's [Navigator] while this activity is in front.
 */
class ActionHandler(val activity: MainActivity) {
    val navigator = MainNavigator(activity).also { Navigator.current = it }

    fun handle(request: ActionRequest) {
        Logs.debug("Action ${request.action}")
        // Another ActionHandler may have set Navigator.current since this one was built; this line
        // makes this handler's navigator current again.
        Navigator.current = navigator
        navigator.navigate(NavigationAction(request.action))
    }
}
