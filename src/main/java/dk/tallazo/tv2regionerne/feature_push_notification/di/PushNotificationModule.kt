/*
 * Binds the push API, created through Retrofit, and the push parser as single instances in one
 * Koin module.
 */
package dk.tallazo.tv2regionerne.feature_push_notification.di

import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import unnamed.FcmPushService
import unnamed.PushNotificationParser
import unnamed.PushService

/**
 * Push: the parser FirebaseCloudMessagesService resolves, and the token registration it uses. Needs the
 * app's Retrofit, ConfigComponent and Moshi, and the strings "BUILD_TYPE", "FLAVOR_TYPE" and
 * "MAIN_ACTIVITY_CLASS_NAME".
 */
val pushNotificationModule: Module = module {
    single<PushService> { get<Retrofit>().create(PushService::class.java) }
    // FcmPushService's three arguments are resolved by type from the container, and the service is
    // registered as PushNotificationParser.
    single<PushNotificationParser> { FcmPushService(get(), get(), get()) }
}
