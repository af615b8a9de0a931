/*
 * Process-wide setup. Firebase is initialised by hand, ForegroundTracker gets the activity
 * callbacks, and Koin starts with the build-setting and component modules defined here plus the
 * feature modules. The theme is then read from the current configuration. Anything resolved from
 * Koin, such as AppConfig.appName, is available only after this onCreate has started it.
 */
package unnamed

import android.app.Application
import com.google.firebase.FirebaseApp
import dk.tallazo.tv2regionerne.R
import dk.tallazo.tv2regionerne.feature_push_notification.di.pushNotificationModule
import dk.tallazo.tv2regionerne.shared_entities.di.sharedEntitiesModule
import dk.tallazo.tv2regionerne.ui.MainActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The application: starts Koin with the app's modules and takes the system theme.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Firebase's own init provider is not merged into this manifest; the options come from
        // res/values/google_services.xml, as the google-services plugin writes them.
        FirebaseApp.initializeApp(this)
        registerActivityLifecycleCallbacks(ForegroundTracker)
        // One Application per process on a device; under Robolectric each test makes another in the
        // same process, whose Koin replaces the last one.
        stopKoin()
        startKoin {
            androidContext(this@App)
            // Koin resolves definitions lazily, so a single can use one declared in another of
            // these modules; this is how componentsModule gets its Retrofit.
            modules(settingsModule, componentsModule, sharedEntitiesModule, jsonModule, AppModule.appModule, pushNotificationModule, modulePageModule, searchTvModule, tvDetailsModule, settingsComponentModule, articleModule, playerPageModule)
        }
        ThemeHolder.instance.updateFromConfiguration(resources.configuration)
    }

    companion object {
        /** A system property that overrides the base URL of res/values/settings.xml. */
        const val BASE_URL_PROPERTY = "tv2regionerne.baseUrl"

        /** The build settings, under the names the app's code reads them by. */
        val settingsModule = module {
            // When the system property is set, for example by a test, its value wins; otherwise
            // base_url comes from resources. The value is read once, at first resolution.
            single<String>(named("BASE_URL")) { System.getProperty(BASE_URL_PROPERTY) ?: androidContext().getString(R.string.base_url) }
            single<String>(named("REGION_HEADER")) { androidContext().getString(R.string.region_header) }
            single<String>(named("BUILD_TYPE")) { androidContext().getString(R.string.build_type) }
            single<String>(named("FLAVOR_TYPE")) { androidContext().getString(R.string.flavor_type) }
            single<String>(named("MAIN_ACTIVITY_CLASS_NAME")) { MainActivity::class.java.name }
        }

        val componentsModule = module {
            // Each service interface is created once from the shared Retrofit, and
            // VideoTrackingComponent takes its two arguments by type from this graph.
            single { ConfigComponent(get<Retrofit>().create(ConfigComponent.ConfigService::class.java)) }
            single { TrackingRepository() }
            single { get<Retrofit>().create(VideoTrackingService::class.java) }
            single { VideoTrackingComponent(get(), get()) }
        }
    }
}
