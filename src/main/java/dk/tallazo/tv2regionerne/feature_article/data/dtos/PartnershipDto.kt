/*
 * A partnership note: required text and an optional logo link.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnershipDto(
    val text: String,
    val logoUrl: String?,
)
