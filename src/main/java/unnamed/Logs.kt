/*
 * Forwards the app's log calls to Timber at debug and error level.
 */
package unnamed

import timber.log.Timber

/**
 * The app's logging facade over Timber; report() logs a throwable that is handled but not expected.
 */
object Logs {
    val logger = this

    /**
     * Timber applies the tag only to the next log call on the same thread.
     */
    fun tag(tag: String) = Timber.tag(tag)

    fun debug(message: String) = Timber.d(message)

    fun error(message: String) = Timber.e(message)

    fun error(throwable: Throwable) = Timber.e(throwable)

    /**
     * Logs at error level, the same way error(throwable) does.
     */
    fun report(throwable: Throwable) = Timber.e(throwable)
}
