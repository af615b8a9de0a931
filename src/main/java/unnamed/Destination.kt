package unnamed

/** Where a [NavigatorBase] is asked to go. */
interface Destination
