/*
 * Pairs a failure with an optional retry action. The Builder lets the action be added after the
 * throwable is known.
 */
package unnamed

/**
 * The error a page shows, with the action its Retry button runs (none: no Retry button).
 */
class ErrorInfo(val throwable: Throwable, val retryAction: (() -> Unit)?) {

    class Builder(private val throwable: Throwable) {
        private var retryAction: (() -> Unit)? = null

        fun retry(action: () -> Unit) {
            // If retry is called more than once, the last action wins.
            retryAction = action
        }

        fun build() = ErrorInfo(throwable, retryAction)
    }
}
