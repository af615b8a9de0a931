/*
 * One page of content: a required article plus an optional related section list.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.modules.SectionListEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlePageDto(
    val article: ArticleDto,
    val related: SectionListEntity?,
)
