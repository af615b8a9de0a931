/*
 * Models a piece of media as exactly one of three shapes: a still image, a video or a running
 * graphic, each with an optional caption. The helper methods below match on the subtype, so
 * callers can read URLs without their own when, getting null where a shape lacks that URL.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.misc

sealed class Media(open val caption: String?) {

    /**
     * True for both shapes that carry a video URL and a poster.
     */
    val isVideoOrGraphic: Boolean
        get() = this is Video || this is RunningGraphic

    /**
     * Always yields a non-null still: the poster for moving media, the image URL itself for Image.
     */
    fun takeImageOrPosterImageUrl() = when (this) {
        is Video -> posterImageUrl
        is RunningGraphic -> posterImageUrl
        is Image -> imageUrl
    }

    fun takePosterImageUrl() = when (this) {
        is Video -> posterImageUrl
        is RunningGraphic -> posterImageUrl
        is Image -> null
    }

    /**
     * Image gives null, so callers must handle a missing video.
     */
    fun takeVideoUrl() = when (this) {
        is Video -> videoUrl
        is RunningGraphic -> videoUrl
        is Image -> null
    }

    data class Image(
        val imageUrl: String,
        override val caption: String?
    ) : Media(caption)

    data class Video(
        val videoUrl: String,
        val posterImageUrl: String,
        override val caption: String?,
        val duration: Duration?
    ) : Media(caption)

    data class RunningGraphic(
        val videoUrl: String,
        val posterImageUrl: String,
        val aspectRatio: Size,
        override val caption: String?
    ) : Media(caption)
}
