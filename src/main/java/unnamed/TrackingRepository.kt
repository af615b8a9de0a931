/*
 * Relays watch progress reports from the players to whoever subscribes, through a hot subject.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_content_tracking.domain.entity.VideoTrackingInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The watch progress the players report (CastPlayerViewModel.updatePlaybackPosition), for VideoTrackingComponent to send. */
class TrackingRepository {
    /**
     * A PublishSubject replays nothing, so a report sent before anyone subscribes is lost.
     */
    private val reports = PublishSubject.create<VideoTrackingInfo>()

    /**
     * It is exposed as an Observable so that only track can emit.
     */
    val trackingInfo: Observable<VideoTrackingInfo> get() = reports

    fun track(info: VideoTrackingInfo) {
        reports.onNext(info)
    }
}
