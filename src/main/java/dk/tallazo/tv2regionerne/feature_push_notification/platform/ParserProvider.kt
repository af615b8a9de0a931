package dk.tallazo.tv2regionerne.feature_push_notification.platform

import unnamed.GlobalContext
import unnamed.PushNotificationParser

/**
 * Resolves the parser from Koin lazily; fails with an error if Koin has not been started.
 */
internal object ParserProvider : () -> PushNotificationParser {

    override fun invoke(): PushNotificationParser {
        val koin = GlobalContext.D ?: error("KoinApplication has not been started")

        return koin.get()
    }
}
