package unnamed

/** What the player page's UI asks of the page logic, through [MediaPageUiIntegration]. */
sealed class PlayerPageAction {
    /** Back pressed. */
    object Back : PlayerPageAction()

    /** The page was swiped down past the threshold. */
    object SwipedDown : PlayerPageAction()

    /** Show the player page at this url. */
    data class OpenUrl(val url: String) : PlayerPageAction()
}
