/*
 * Two destinations: Page carries the url to open, and Exit is a single instance with no data.
 */
package unnamed

/** Where the player page's navigator ([PlayerPageDestinationHandler]) goes: a page url in its media fragment, or out to the main screen. */
sealed class PlayerPageDestination : Destination {
    class Page(@JvmField val url: String) : PlayerPageDestination()

    object Exit : PlayerPageDestination()
}
