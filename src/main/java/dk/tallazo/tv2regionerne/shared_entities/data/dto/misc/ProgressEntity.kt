/*
 * Models progress as a sealed type whose unwrap gives the fraction of elapsed time, from 0 to 1,
 * or null.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import java.util.Date
import com.squareup.moshi.JsonClass

sealed class ProgressEntity {

    abstract fun unwrap(): Float?

    @JsonClass(generateAdapter = true)
    data class ProgressDateEntity(val startDate: Date, val endDate: Date) : ProgressEntity() {

        override fun unwrap(): Float? {
            // An end not after the start gives null, so no progress is reported.
            val duration: Long? = (endDate.time - startDate.time).takeIf { it > 0 }

            // Before the start the distance clamps to 0. For example, start 1000, end 3000 and now
            // 2000 give 1000/2000 = 0.5.
            val distance = (System.currentTimeMillis() - startDate.time).coerceAtLeast(0)

            return duration?.let { durationUnwrapped ->
                distance / durationUnwrapped.toFloat()
            }?.coerceAtMost(1f)
        }
    }

    object Unknown : ProgressEntity() {
        override fun unwrap(): Float? = null
    }
}
