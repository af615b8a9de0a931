/*
 * Resolves the main activity class for the push service's lazy property by reading a class name
 * string registered in Koin and loading that class by reflection.
 */
package dk.tallazo.tv2regionerne.feature_push_notification.platform

import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.StringQualifier

internal object MainActivityClassProvider : () -> Class<*> {

    override fun invoke(): Class<*> {
        val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")

        val instance = koin.get<String>(
            qualifier = StringQualifier("MAIN_ACTIVITY_CLASS_NAME"),
        )

        return Class.forName(instance)
    }
}
