/*
 * Declares the connection and polling settings each environment implementation provides.
 */
package dk.tallazo.tv2regionerne.environment_shared

interface IEnvironment {
    val baseUrl: String
    val regionHeader: String
    val timeoutDurationSeconds: Long
    val newContentPollingDurationMs: Long

    companion object {
        const val DEFAULT_TIMEOUT_SECONDS = 60L
        /**
         * 300,000 ms equals five minutes.
         */
        const val DEFAULT_NEW_CONTENT_POLLING_DURATION_MS = 300_000L
    }
}
