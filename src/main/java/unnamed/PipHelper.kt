/*
 * Routes player page actions. The navigator is looked up in Koin's global context on every action,
 * so a PlayerPageDependency must already be registered there.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_player_page_ui_mobile.ui.PlayerPageActivity
import org.koin.core.context.GlobalContext

/**
 * The player page's logic for [PlayerPageAction]s: opens a url through the navigator of the
 * [PlayerPageDependency] Koin holds; back pops a page opened over the first or closes the player
 * page, and a swipe down closes it.
 */
internal class PipHelper(private val activity: PlayerPageActivity) {
    fun handle(action: PlayerPageAction) {
        val navigator = GlobalContext.get().get<PlayerPageDependency>().navigator
        when (action) {
            is PlayerPageAction.OpenUrl -> navigator.navigate(PlayerPageDestination.Page(action.url))
            // A false return means there was nothing left to go back to.
            PlayerPageAction.Back -> if (!navigator.navigateUp()) activity.finish()
            PlayerPageAction.SwipedDown -> activity.finish()
        }
    }
}
