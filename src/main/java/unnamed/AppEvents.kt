/*
 * A hot subject: subscribers get only the configs emitted after they subscribe, and nothing is
 * replayed.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_config.domain.entities.Config
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * App-wide events: a config loaded outside the main screen (e.g. before a push token is sent).
 */
object AppEvents {
    val observable: PublishSubject<Config> = PublishSubject.create()
}
