/*
 * Supplies the push notification parser from the global Koin container, throwing
 * IllegalStateException when Koin has not been started.
 */
package dk.tallazo.tv2regionerne.feature_push_notification.platform

import org.koin.core.context.GlobalContext
import unnamed.PushNotificationParser

internal object ParserProvider : () -> PushNotificationParser {

    override fun invoke(): PushNotificationParser {
        val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")

        return koin.get()
    }
}
