/*
 * Subscribes once to the repository's tracking stream and turns each distinct report into a
 * one-item request POSTed through VideoTrackingService, on the IO scheduler.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_content_tracking.data.dto.VideoTrackingRequestDto
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Sends the watch progress the players report to the content server: each new watched amount of a
 * video goes up as one request. initialize() starts it (MainViewModel); a failed send is logged
 * and the next report is sent as usual.
 */
class VideoTrackingComponent(
    private val trackingRepository: TrackingRepository,
    private val service: VideoTrackingService,
) {
    private var disposable: Disposable? = null

    fun initialize() {
        // A second call returns here, so the stream is never subscribed twice.
        if (disposable != null) return
        // distinctUntilChanged drops only consecutive repeats, so reports A, A, B, A send A, B, A.
        // concatMapCompletable waits for each request before starting the next. onErrorComplete
        // turns a failure into completion, which keeps the outer stream alive.
        disposable = trackingRepository.trackingInfo
            .distinctUntilChanged()
            .concatMapCompletable { info ->
                service.track(VideoTrackingRequestDto(listOf(info)))
                    .subscribeOn(Schedulers.io())
                    .doOnError { log("video tracking failed: $it") }
                    .onErrorComplete()
            }
            .subscribe()
    }
}
