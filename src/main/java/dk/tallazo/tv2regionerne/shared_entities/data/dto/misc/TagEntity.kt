/*
 * Holds a tag parsed from JSON and converts it to the domain Tag, uppercasing the title with
 * toUpperCaseDA and unwrapping the color.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Tag
import dk.tallazo.tv2regionerne.shared_entities.toUpperCaseDA
import com.squareup.moshi.JsonClass
import unnamed.Logs

@JsonClass(generateAdapter = true)
data class TagEntity(

    val title: String,

    val primaryColor: ColorEntity,

    val style: String?
) {

    fun unwrap() = Tag(
        title = title.toUpperCaseDA(),
        primaryColor = primaryColor.unwrap(),
        style = when (style) {
            "square" -> Tag.Style.SQUARE
            "text" -> Tag.Style.TEXT
            "line" -> Tag.Style.LINE
            "background" -> Tag.Style.BACKGROUND
            else -> {
                // Any other string, including a null style, logs an error and falls back to TEXT.
                Logs.logger.error("unexpected tag style: $style")
                Tag.Style.TEXT
            }
        }
    )
}
