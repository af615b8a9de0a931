package unnamed

import dk.tallazo.tv2regionerne.feature_article.data.dtos.ArticlePageDto
import dk.tallazo.tv2regionerne.feature_article.domain.entities.ArticleContent
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Tag
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.SectionList
import java.util.Date

/** What a page shows: an article page (the article and its related sections) or a TV details page. */
data class PageData(
    @JvmField val article: Article? = null,
    @JvmField val sectionList: SectionList? = null,
    @JvmField val id: String = "",
    @JvmField val logoUrl: String? = null,
    @JvmField val backgroundColor: Int? = null,
    @JvmField val description: String? = null,
    @JvmField val title: String = "",
    @JvmField val rating: Number? = null,
    @JvmField val action: Action? = null,
    @JvmField val expandableText: String? = null,
    @JvmField val tabs: List<TabData> = emptyList(),
    @JvmField val imageUrl: String? = null,
    @JvmField val shareUrl: String? = null,
    @JvmField val resumeWatchingProgress: Float? = null,
    @JvmField val suggestedContent: SectionList? = null,
)

/** The article as the screen shows it: the wire's `trumpet` is the kicker, `headline` the title. */
data class Article(
    val id: String,
    val shareUrl: String?,
    val media: List<Media>,
    val tags: List<Tag>,
    val kicker: String?,
    val title: String,
    val summary: String?,
    val badge: Partnership?,
    val authors: List<Author>,
    val publishedAt: Date,
    @JvmField val contents: List<ArticleContent>,
) {
    data class Partnership(val text: String, val logoUrl: String?)
    data class Author(val imageUrl: String?, val name: String, val title: String?)
}

/**
 * Positional arguments: the Article fills article, and related's unwrap fills sectionList, which
 * stays null when related is null. mapNotNull drops media that unwrap to null, while tags map one
 * to one and keep their count. trumpet becomes kicker and headline becomes title. A missing
 * partnership gives a null badge.
 */
fun ArticlePageDto.toDomain() = PageData(
    Article(
        id = article.id,
        shareUrl = article.shareUrl,
        media = article.media.mapNotNull { it.unwrap() },
        tags = article.tags.map { it.unwrap() },
        kicker = article.trumpet,
        title = article.headline,
        summary = article.summary,
        badge = article.partnership?.let { Article.Partnership(it.text, it.logoUrl) },
        authors = article.authors.map { Article.Author(it.imageUrl, it.name, it.title) },
        publishedAt = article.publishedAt,
        contents = article.contents.map { it.toContent() },
    ),
    related?.unwrap(),
)
