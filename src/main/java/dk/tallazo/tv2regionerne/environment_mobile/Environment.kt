/*
 * Supplies the mobile environment settings. Base URL and region header are looked up by qualifier
 * in Koin, while timeout and polling use the shared defaults.
 */
package dk.tallazo.tv2regionerne.environment_mobile

import android.content.Context
import dk.tallazo.tv2regionerne.environment_shared.IEnvironment
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

class Environment(context: Context) : IEnvironment {
    // Resolved from the global Koin container on every access
    override val baseUrl: String
        get() = GlobalContext.get().get(named("BASE_URL"))
    /**
     * Each read needs Koin started and a String bound under this qualifier, or get throws.
     */
    override val regionHeader: String
        get() = GlobalContext.get().get(named("REGION_HEADER"))
    override val timeoutDurationSeconds: Long = IEnvironment.DEFAULT_TIMEOUT_SECONDS
    override val newContentPollingDurationMs: Long = IEnvironment.DEFAULT_NEW_CONTENT_POLLING_DURATION_MS
}
