package unnamed

import timber.log.Timber

/** A debug line of the media views. */
fun log(message: String) = Timber.d(message)

/** A short name of a state for the log: its class name. */
fun Any.describe(): String = javaClass.simpleName
