/*
 * Describes an article body as a closed set of block kinds, each carrying an id through the sealed
 * base. Because the hierarchy is sealed, a when over ArticleContent can cover every kind without
 * an else branch. Most kinds are data classes compared by value, and TableContent nests its own
 * table, row and cell types.
 */
package dk.tallazo.tv2regionerne.feature_article.domain.entities

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media

sealed class ArticleContent(open val id: String) {

    /**
     * Empty is a plain class rather than a data class, so equality is by identity: two separately
     * built Empty instances are unequal, and EMPTY gives one shared instance to compare against.
     */
    class Empty : ArticleContent(id = "") {
        companion object {
            /**
             * JvmField exposes EMPTY to Java as a static field rather than through the Companion
             * getter.
             */
            @JvmField
            val EMPTY = Empty()
        }
    }

    data class PlainText(
        override val id: String,
        val text: String,
    ) : ArticleContent(id)

    data class HtmlText(
        override val id: String,
        val html: String,
    ) : ArticleContent(id)

    /**
     * ReadMore and Series have the same fields but data class equality also checks the class, so
     * matching values across the two types are never equal.
     */
    data class ReadMore(
        override val id: String,
        val title: String,
        val titlePrefix: String,
        val media: Media?,
        val action: Action?,
    ) : ArticleContent(id)

    data class Quote(
        override val id: String,
        val text: String,
        val author: String,
    ) : ArticleContent(id)

    data class MediaContent(
        override val id: String,
        val media: List<Media>,
    ) : ArticleContent(id)

    data class Correction(
        override val id: String,
        val title: String,
        val text: String,
    ) : ArticleContent(id)

    data class WebViewHtml(
        override val id: String,
        val html: String,
        val height: Int,
        val fullWidth: Boolean,
    ) : ArticleContent(id)

    data class WebViewUrl(
        override val id: String,
        val url: String,
        val height: Int,
        val fullWidth: Boolean,
    ) : ArticleContent(id)

    data class TextBox(
        override val id: String,
        val title: String,
        val html: String,
    ) : ArticleContent(id)

    data class TableContent(
        override val id: String,
        @JvmField val table: Table,
    ) : ArticleContent(id) {

        data class Table(
            val title: String?,
            @JvmField val rows: List<TableRow>,
        )

        data class TableRow(
            @JvmField val cells: List<TableCell>,
        )

        /**
         * A null style marks a plain cell; HEADER is the only style defined.
         */
        data class TableCell(
            @JvmField val text: String,
            @JvmField val style: TableCellStyle?,
        )

        enum class TableCellStyle {
            HEADER,
        }
    }

    data class Series (
        override val id: String,
        val title: String,
        val titlePrefix: String,
        val media: Media?,
        val action: Action?,
    ) : ArticleContent(id)

    data class Theme(
        override val id: String,
        val imageUrl: String?,
        val title: String,
        val action: Action?,
    ) : ArticleContent(id)

    data class Document(
        override val id: String,
        val title: String,
        val action: Action?,
    ) : ArticleContent(id)

}
