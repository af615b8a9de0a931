/*
 * Retrofit serializes the request object as the POST body, and the Completable signals only
 * success or failure.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_content_tracking.data.dto.VideoTrackingRequestDto
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/** The content server's watch-progress endpoint. */
interface VideoTrackingService {
    @POST("tracking/video")
    fun track(@Body request: VideoTrackingRequestDto): Completable
}
