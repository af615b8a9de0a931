package unnamed

import dk.tallazo.tv2regionerne.feature_config.data.dtos.ConfigEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

/** The app's remote config on the content server; load() fetches it (push refreshes it before registering a token). */
class ConfigComponent(private val service: ConfigService) {
    fun load(): Completable = service.config().ignoreElement()
}

interface ConfigService {
    @GET("config")
    fun config(): Single<ConfigEntity>
}
