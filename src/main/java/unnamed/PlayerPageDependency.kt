/*
 * Builds the activity's destination handler once, at construction, and exposes it as navigator.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_player_page_ui_mobile.ui.PlayerPageActivity

/** The player page in front, for its page logic: its navigator. */
internal class PlayerPageDependency(activity: PlayerPageActivity) {
    val navigator = PlayerPageDestinationHandler(activity)
}
