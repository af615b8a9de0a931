package dk.tallazo.tv2regionerne.feature_push_notification.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.ConfigComponent
import unnamed.ConfigService
import unnamed.FcmPushService
import unnamed.PushNotificationParser
import unnamed.PushService

/**
 * Push: the parser FirebaseCloudMessagesService resolves, the token registration and config load it
 * uses (against the content server at the Koin string "BASE_URL"), and the activity a tapped
 * notification opens. Needs the app's Moshi (jsonModule) and the strings "BASE_URL" and "BUILD_TYPE".
 */
val pushNotificationModule: Module = module {
    single<Retrofit>(named("PUSH_RETROFIT")) {
        Retrofit.Builder()
            .baseUrl(get<String>(named("BASE_URL")))
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }
    single<PushService> { get<Retrofit>(named("PUSH_RETROFIT")).create(PushService::class.java) }
    single { ConfigComponent(get<Retrofit>(named("PUSH_RETROFIT")).create(ConfigService::class.java)) }
    single<PushNotificationParser> { FcmPushService(get(), get(), get()) }
    single(named("MAIN_ACTIVITY_CLASS_NAME")) { "dk.tallazo.tv2regionerne.ui.MainActivity" }
}
