/*
 * Retrofit endpoint whose full path comes from the caller through @Url, emitting one page per
 * Single.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

/** The content server's player pages. */
interface PlayerPageApi {
    @GET
    fun fetchPlayerPage(@Url path: String): Single<PlayerPageEntity>
}
