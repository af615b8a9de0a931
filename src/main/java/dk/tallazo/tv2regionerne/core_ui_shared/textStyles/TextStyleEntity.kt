/*
 * Holds one text style read from JSON through Moshi codegen, with each property bound to an
 * explicit JSON key; letterSpacing is the only property that may be absent or null.
 */
package dk.tallazo.tv2regionerne.core_ui_shared.textStyles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextStyleEntity(
    @Json(name = "name")
    val name: String,
    @Json(name = "font")
    val font: String,
    @Json(name = "text_color")
    val textColor: String,
    @Json(name = "text_size")
    val textSize: Float,
    @Json(name = "letter_spacing")
    val letterSpacing: Float?,
    @Json(name = "lineSpacingExtra")
    val lineSpacingExtra: Float
)
