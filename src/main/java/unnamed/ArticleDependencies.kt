/*
 * Lazily builds, on first read of value, one Moshi adapter factory for ArticleContentDto via
 * polymorphicFactory, then reuses it.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import dk.tallazo.tv2regionerne.feature_article.data.dtos.ArticleContentDto
import dk.tallazo.tv2regionerne.shared_entities.data.adapters.polymorphicFactory

object ArticleDependencies {
    @JvmField
    val articleContentAdapterFactory: Lazy<JsonAdapter.Factory> =
        lazy { polymorphicFactory(ArticleContentDto::class.java, ArticleContentDto.EmptyDto) }
}
