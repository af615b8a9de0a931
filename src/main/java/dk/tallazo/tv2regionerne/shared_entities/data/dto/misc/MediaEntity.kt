/*
 * Models the media variants as a sealed hierarchy whose unwrap turns each one into the matching
 * Media domain value. Image, Video and RunningGraphic carry generated JSON adapters, while Unknown
 * has no adapter and unwraps to null.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import com.squareup.moshi.JsonClass

sealed class MediaEntity {

    abstract fun unwrap(): Media?

    @JsonClass(generateAdapter = true)
    data class Image(
        val imageUrl: String,
        val caption: String?
    ) : MediaEntity() {

        override fun unwrap(): Media.Image = Media.Image(imageUrl, caption)
    }

    @JsonClass(generateAdapter = true)
    data class Video(
        val videoUrl: String,
        val posterImageUrl: String?,
        val caption: String?,
        val duration: DurationEntity?
    ) : MediaEntity() {

        /**
         * A missing poster URL becomes an empty string, and duration is unwrapped only when
         * present.
         */
        override fun unwrap(): Media.Video = Media.Video(videoUrl, posterImageUrl.orEmpty(), caption, duration?.unwrap())
    }

    @JsonClass(generateAdapter = true)
    data class RunningGraphic(
        val videoUrl: String,
        val posterImageUrl: String?,
        val aspectRatio: SizeEntity,
        val caption: String?
    ) : MediaEntity() {

        override fun unwrap(): Media.RunningGraphic = Media.RunningGraphic(videoUrl, posterImageUrl.orEmpty(), aspectRatio.unwrap(), caption)
    }

    object Unknown : MediaEntity() {

        /**
         * Callers use null to tell this variant apart from real media.
         */
        override fun unwrap(): Media? = null
    }
}
