/*
 * Durations read from JSON by type label, as text or live, and converted to domain durations; an
 * unrecognised type becomes the Unknown object.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Duration
import com.squareup.moshi.JsonClass

sealed class DurationEntity {
    abstract fun unwrap(): Duration?

    @JsonClass(generateAdapter = true)
    data class Text(val text: String) : DurationEntity() {
        override fun unwrap(): Duration = Duration.DurationText(text)
    }

    object Live : DurationEntity() {
        override fun unwrap(): Duration = Duration.DurationLive
    }

    object Unknown : DurationEntity() {
        /**
         * An unknown duration has no domain form.
         */
        override fun unwrap(): Duration? = null
    }
}
