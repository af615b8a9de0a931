/*
 * Defines the article content blocks as they come from JSON (Moshi adapters) and turns each into
 * its matching domain ArticleContent. Every variant overrides toContent, which copies its fields
 * across and converts nested media and action entities. A nullable media or action is unwrapped
 * only when present, so null stays null. Media lists and tables are mapped element by element,
 * keeping count and order. EmptyDto is a singleton that always yields the same empty domain value.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import com.squareup.moshi.JsonClass
import dk.tallazo.tv2regionerne.feature_article.domain.entities.ArticleContent
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.MediaEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.unwrapOrPlaceholder

/**
 * Because the class is sealed, a `when` over ArticleContentDto inside this module can cover every
 * variant below without an else branch.
 */
sealed class ArticleContentDto {
  /**
   * Each call builds a new domain object from this DTO's current fields and has no side effects,
   * so it can be called any number of times.
   */
  abstract fun toContent(): ArticleContent

  @JsonClass(generateAdapter = true)
  data class PlainTextDto(
      val id: String,
      val text: String,
  ) : ArticleContentDto() {
    override fun toContent(): ArticleContent = ArticleContent.PlainText(id = id, text = text)
  }

  @JsonClass(generateAdapter = true)
  data class HtmlTextDto(
      val id: String,
      val html: String,
  ) : ArticleContentDto() {
    override fun toContent(): ArticleContent = ArticleContent.HtmlText(id = id, html = html)
  }

  @JsonClass(generateAdapter = true)
  data class ReadMoreDto(
      val id: String,
      val title: String,
      val titlePrefix: String,
      val media: MediaEntity?,
      val action: ActionEntity?,
  ) : ArticleContentDto() {
    /**
     * Uses a safe call rather than unwrapping unconditionally, so a block whose JSON lacked media
     * or action yields a ReadMore with null in those fields.
     */
    override fun toContent(): ArticleContent =
        ArticleContent.ReadMore(
            id = id,
            title = title,
            titlePrefix = titlePrefix,
            media = media?.unwrap(),
            action = action?.unwrap(),
        )
  }

  @JsonClass(generateAdapter = true)
  data class QuoteDto(
      val id: String,
      val text: String,
      val author: String,
  ) : ArticleContentDto() {
    override fun toContent(): ArticleContent = ArticleContent.Quote(id = id, text = text, author = author)
  }

  @JsonClass(generateAdapter = true)
  data class MediaContentDto(
      val id: String,
      val media: List<MediaEntity>,
  ) : ArticleContentDto() {
    /**
     * Each element goes through unwrapOrPlaceholder rather than being dropped, so three media
     * entities always give three items, and an empty list gives an empty list.
     */
    override fun toContent(): ArticleContent =
        ArticleContent.MediaContent(id = id, media = media.map { it.unwrapOrPlaceholder() })
  }

  @JsonClass(generateAdapter = true)
  data class CorrectionDto(
      val id: String,
      val title: String,
      val text: String,
  ) : ArticleContentDto() {
    override fun toContent(): ArticleContent =
        ArticleContent.Correction(id = id, title = title, text = text)
  }

  @JsonClass(generateAdapter = true)
  data class WebViewHtmlDto(
      val id: String,
      val html: String,
      val height: Int,
      val fullWidth: Boolean,
  ) : ArticleContentDto() {
    /**
     * Height and fullWidth are copied unchanged, with no range check, so a height of 0 or a
     * negative value reaches the domain as is.
     */
    override fun toContent(): ArticleContent =
        ArticleContent.WebViewHtml(
            id = id,
            html = html,
            height = height,
            fullWidth = fullWidth,
        )
  }

  @JsonClass(generateAdapter = true)
  data class WebViewUrlDto(
      val id: String,
      val url: String,
      val height: Int,
      val fullWidth: Boolean,
  ) : ArticleContentDto() {
    /**
     * Like WebViewHtmlDto, but carries a URL instead of inline HTML. Height and fullWidth pass
     * through unchanged.
     */
    override fun toContent(): ArticleContent =
        ArticleContent.WebViewUrl(id = id, url = url, height = height, fullWidth = fullWidth)
  }

  @JsonClass(generateAdapter = true)
  data class TextBoxDto(
      val id: String,
      val title: String,
      val html: String,
  ) : ArticleContentDto() {
    override fun toContent(): ArticleContent = ArticleContent.TextBox(id = id, title = title, html = html)
  }

  @JsonClass(generateAdapter = true)
  data class SeriesDto(
      val id: String,
      val title: String,
      val titlePrefix: String,
      val media: MediaEntity?,
      val action: ActionEntity?,
  ) : ArticleContentDto() {
    /**
     * Same fields and null handling as ReadMoreDto, but produces the Series domain type.
     */
    override fun toContent(): ArticleContent =
        ArticleContent.Series(
            id = id,
            title = title,
            titlePrefix = titlePrefix,
            media = media?.unwrap(),
            action = action?.unwrap(),
        )
  }

  /**
   * Unlike the other blocks, the image is a plain nullable URL string, not a MediaEntity, so no
   * unwrapping is needed.
   */
  @JsonClass(generateAdapter = true)
  data class ThemeDto(
      val id: String,
      val imageUrl: String?,
      val title: String,
      val action: ActionEntity?,
  ) : ArticleContentDto() {
    /**
     * This subtype maps to Theme; imageUrl may be null and is passed
     * through unchanged.
     */
    override fun toContent(): ArticleContent =
        ArticleContent.Theme(id = id, imageUrl = imageUrl, title = title, action = action?.unwrap())
  }

  @JsonClass(generateAdapter = true)
  data class DocumentDto(
      val id: String,
      val title: String,
      val action: ActionEntity?,
  ) : ArticleContentDto() {
    /**
     * A missing action maps to null. The title is required and is copied unchanged.
     */
    override fun toContent(): ArticleContent =
        ArticleContent.Document(id = id, title = title, action = action?.unwrap())
  }

  @JsonClass(generateAdapter = true)
  data class TableContentDto(
      val id: String,
      val table: TableEntity,
  ) : ArticleContentDto() {
    /**
     * These nested types mirror the JSON table shape. The title, cell text and cell style may each
     * be absent.
     */
    @JsonClass(generateAdapter = true) data class TableEntity(val title: String?, val rows: List<TableRowEntity>)
    @JsonClass(generateAdapter = true) data class TableRowEntity(val cells: List<TableCellEntity>)
    @JsonClass(generateAdapter = true) data class TableCellEntity(val text: String?, val style: String?)

    /**
     * The table keeps a null title, but a null cell text becomes an empty string. For example, a
     * cell with text null and style "header" becomes TableCell("", HEADER), and "bold" gives a
     * null style.
     */
    override fun toContent(): ArticleContent =
        ArticleContent.TableContent(
            id = id,
            table = table.let { t ->
                ArticleContent.TableContent.Table(
                    title = t.title,
                    rows = t.rows.map { r ->
                        ArticleContent.TableContent.TableRow(
                            cells = r.cells.map { c ->
                                ArticleContent.TableContent.TableCell(
                                    text = c.text ?: "",
                                    // Only the "header" style is recognised; anything else has no style.
                                    style = if (c.style == "header") ArticleContent.TableContent.TableCellStyle.HEADER else null,
                                )
                            }
                        )
                    },
                )
            },
        )
  }

  /**
   * Being an object, it has no id or fields, and every instance refers to the same singleton.
   */
  object EmptyDto : ArticleContentDto() {
    override fun toContent(): ArticleContent = ArticleContent.Empty.EMPTY
  }
}
