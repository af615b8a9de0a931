/*
 * Retrofit interface whose registerToken posts a push token as the request body to the relative
 * path token; the Completable it returns carries no value.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_push_notification.data.dtos.FcmToken
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/** The content server's push-token registration. */
internal interface PushService {
    @POST("token")
    fun registerToken(@Body token: FcmToken): Completable
}
