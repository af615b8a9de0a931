/*
 * An article author: required name, optional image link and title.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorDto(
    val imageUrl: String?,
    val name: String,
    val title: String?,
)
