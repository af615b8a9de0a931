package unnamed

import dk.tallazo.tv2regionerne.feature_config.data.dtos.ConfigEntity
import dk.tallazo.tv2regionerne.feature_config.domain.entities.Config
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.http.GET

/**
 * The remote config: fetched from the content server and kept for the life of the process.
 */
class ConfigComponent(private val service: ConfigService) {

    private var config: Config? = null

    fun cachedConfig(): Config? = config

    fun getConfig(): Config? = config

    /** Emits on the main thread. */
    fun fetchConfig(): Single<Config> = service.getConfig()
            .map { it.unwrap() }
            .doOnSuccess { config = it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    interface ConfigService {
        @GET("config")
        fun getConfig(): Single<ConfigEntity>
    }
}

fun ConfigEntity.unwrap() = Config(
    navigation = Navigation(navigation.tabBar.map { it.unwrap() }),
    anonymousUserId = anonymousUserId,
    privacyPolicy = privacyPolicy,
    useImmersiveHeader = useImmersiveHeader ?: false
)
