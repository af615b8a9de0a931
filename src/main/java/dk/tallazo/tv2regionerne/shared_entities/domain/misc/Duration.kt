package dk.tallazo.tv2regionerne.shared_entities.domain.misc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sub-View: Duration, either as text or as live.
 */
sealed class Duration : Parcelable {
    /**
     * Duration represented by some text.
     */
    @Parcelize
    data class DurationText(
        val text: String,
    ) : Duration()

    /**
     * Describes a show as live
     */
    @Parcelize
    object DurationLive : Duration()
}
