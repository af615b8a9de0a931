/*
 * SettingsRepository implements SettingsComponent over the Retrofit SettingsApi and turns server
 * entities into the models the view models use. Reads run on the io scheduler and deliver on the
 * main thread. Two subjects link saves to reads. A successful saveMyNews emits on topicsChanged.
 * While observeTopics is subscribed, it forwards each such event to reads. Each emission on reads
 * makes observeSettings and observeOnboarding fetch again from the server. A topics save therefore
 * refreshes the screen only while someone subscribes to observeTopics. The Koin module wires the
 * repository, both view models and the version values.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_settings.data.dtos.MyNewsOnboardingOptionsEntity
import dk.tallazo.tv2regionerne.feature_settings.data.dtos.MyNewsSettingsEntity
import dk.tallazo.tv2regionerne.feature_settings.data.dtos.NotificationSettingsEntity
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.OnboardingType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** My News and notification settings, as the onboarding and settings view models read and save them. */
interface SettingsComponent {
    /** The options to choose from and the saved choice. */
    fun getState(): Single<OptionsState>

    /** The topics summary and the switch states; emits again after a save of the topics. */
    fun observeSettings(): Observable<SettingsUpdate>

    /** Whether the onboarding of that type is still to be done. */
    fun observeOnboarding(type: OnboardingType): Observable<Boolean>

    /** Emits when the saved topics change; while subscribed, the settings are read again on each change. */
    fun observeTopics(): Observable<ViewEvent>

    /**
     * Saves the chosen locations and sections; only a successful save counts as a change of the
     * topics.
     */
    fun saveMyNews(locations: List<OnboardingOption>, sections: List<OnboardingOption>): Completable

    /**
     * In the repository this Completable runs on the io scheduler and, unlike the other calls, is
     * not moved back to the main thread.
     */
    fun savePushEmail(state: PushEmailState): Completable
}

/** The content server's settings calls; writes are PUT to the path they are read from. */
interface SettingsApi {
    /**
     * The relative path is resolved against the base URL of the Retrofit instance the module takes
     * from Koin.
     */
    @GET("settings/options")
    fun options(): Single<MyNewsOnboardingOptionsEntity>

    @GET("settings/mynews")
    fun myNews(): Single<MyNewsSettingsEntity>

    @PUT("settings/mynews")
    fun saveMyNews(@Body settings: MyNewsSettingsEntity): Completable

    @GET("settings/notifications")
    fun notifications(): Single<NotificationSettingsEntity>

    @PUT("settings/notifications")
    fun saveNotifications(@Body settings: NotificationSettingsEntity): Completable
}

/**
 * On the app's HTTP client. The push switch is the breaking-news notification, the e-mail switch the
 * new-play-content one.
 */
class SettingsRepository(private val api: SettingsApi) : SettingsComponent {
    /**
     * Emits after each successful saveMyNews. A PublishSubject keeps no value, so an event sent
     * while observeTopics has no subscriber is lost.
     */
    private val topicsChanged = PublishSubject.create<ViewEvent>()
    /**
     * Starting with a value makes every new subscriber of the two read streams fetch once straight
     * away. Each later value fetches again.
     */
    private val reads = BehaviorSubject.createDefault(ViewEvent)

    /**
     * Both calls must succeed, or the Single fails. The choice counts as empty only when it has no
     * locations and no sections: 0 locations and 2 sections gives false.
     */
    override fun getState(): Single<OptionsState> =
        Single.zip(api.options(), api.myNews()) { options, saved ->
            val locations = saved.locations.map { it.toOption() }
            val sections = saved.sections.map { it.toOption() }
            OptionsState(
                OptionsData(locations.isEmpty() && sections.isEmpty(), locations, sections),
                SelectableOptions(options.locations.map { it.toOption() }, options.sections.map { it.toOption() })
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * switchMapSingle drops a read still in flight when reads emits again, so only the newest
     * result arrives. A failure of any of the three calls ends this Observable, so it must be
     * subscribed again.
     */
    override fun observeSettings(): Observable<SettingsUpdate> = reads.switchMapSingle {
        val topics = Single.zip(api.options(), api.myNews()) { options, saved ->
            val selected = (saved.locations + saved.sections).map { Topic(it.name) }
            // Topic compares by label, so a topic already chosen is left out of the available
            // ones: options A, B, C with B saved gives A, C.
            val available = (options.locations + options.sections).map { Topic(it.name) }.filterNot { it in selected }
            // Server data is never marked as fallback here.
            TopicSettings(false, selected, available)
        }
        Single.zip(topics, api.notifications()) { topicSettings, notifications ->
            val switches = notifications.toSettings()
            SettingsUpdate(topicSettings, PushEmailState(switches.breakingNews, switches.newPlayContent))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }.doOnSubscribe { reads.onNext(ViewEvent) } // each read of the settings (a load, a Retry) reads the onboarding again

    /**
     * This is true only for MY_NEWS when the server asks for onboarding, and false for every other
     * type. A failed read becomes false, so this stream, unlike observeSettings, does not end on
     * an error.
     */
    override fun observeOnboarding(type: OnboardingType): Observable<Boolean> = reads.switchMapSingle {
        api.myNews().map { type == OnboardingType.MY_NEWS && it.requireOnboarding }.onErrorReturnItem(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The forwarding to reads happens in doOnNext, so it only takes place while this Observable is
     * subscribed.
     */
    override fun observeTopics(): Observable<ViewEvent> = topicsChanged.doOnNext { reads.onNext(it) }

    /**
     * topicsChanged emits on the main thread, after observeOn, and only on completion; a failed
     * save emits nothing.
     */
    override fun saveMyNews(locations: List<OnboardingOption>, sections: List<OnboardingOption>): Completable =
        api.saveMyNews(MyNewsSettingsEntity(MyNewsSettings(locations, sections, false)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { topicsChanged.onNext(ViewEvent) }

    /**
     * Completion and errors arrive on an io thread, because there is no observeOn.
     */
    override fun savePushEmail(state: PushEmailState): Completable =
        api.saveNotifications(NotificationSettingsEntity(NotificationSettings(state.pushEnabled, state.emailEnabled)))
            .subscribeOn(Schedulers.io())
}

/** The settings feature: its component on the app's Retrofit, its view models, the version the settings screen shows. */
val settingsComponentModule = module {
    // A single instance means a topics save made through one view model reaches the subjects the
    // other view model's streams read from.
    single<SettingsComponent> { SettingsRepository(get<Retrofit>().create(SettingsApi::class.java)) }
    viewModel { MyNewsOnboardingViewModel(get()) }
    viewModel { MyNewsSettingsViewModel(get(), get()) }
    // When the package lookup fails, these fall back to "1.0" and 1. As singles, they are read
    // once per Koin container.
    single<String>(named("VERSION_NAME")) { packageInfo(androidContext())?.versionName ?: "1.0" }
    single<Int>(named("VERSION_CODE")) { packageInfo(androidContext())?.versionCode ?: 1 }
}

/**
 * runCatching turns any exception of getPackageInfo, such as NameNotFoundException, into null.
 * Flag 0 asks for no extra data.
 */
private fun packageInfo(context: Context) = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
