/*
 * Turns each content block of an article into one or more list cells. Each cell names the layout
 * it inflates and exposes the values and click listeners that layout's binding reads.
 * CellFactory.create maps a block to its cells in display order, and sectionMapper maps related
 * sections to module-page cells. ArticleItemBinding then chooses the binding variable and layout
 * for every item in the mixed list. Media cells also pause and detach their player when the list
 * asks them to.
 */
package unnamed

import android.content.Context
import android.text.Html
import android.view.View
import dk.tallazo.tv2regionerne.core_ui_mobile.BR
import dk.tallazo.tv2regionerne.feature_article.R
import dk.tallazo.tv2regionerne.feature_article.domain.entities.ArticleContent
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleBody
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleHeader
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.Section
import dk.tallazo.tv2regionerne.feature_modules.R as ModulesR
import java.text.SimpleDateFormat
import java.util.Locale
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

/** One row of the article list: the layout it binds to, keyed by the id of its content. */
abstract class ArticleCell(private val layout: Int, id: String) : BaseStyledScreen() {
    /**
     * The content id becomes the inherited label, and getItemId hashes that label, so cells built
     * from the same id get the same item id.
     */
    init { label = id }
    override fun getItemId() = label.hashCode()
    override fun getLayoutId() = layout
}

/**
 * Compact mode separates block elements with single newlines, and trim drops the leading and
 * trailing whitespace, so a source of <p>Hi</p> yields just Hi.
 */
private fun html(source: String): CharSequence = Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT).trim()

/** Kicker, title, summary, tags, authors, partnership and date, below the header. */
class ArticleTopDetailsItem(val article: Article, val topPadding: Int) : ArticleCell(R.layout.article_top_details, article.id) {
    // Formatted once, at construction, with Danish month names in the JVM's default time zone. A
    // later change of zone or locale does not update it.
    val date: String = SimpleDateFormat("d. MMMM yyyy HH:mm", Locale("da", "DK")).format(article.publishedAt)
}

/** Plain text, or HTML as styled text. */
class ArticleTextItem(id: String, val text: CharSequence) : ArticleCell(R.layout.article_content_text, id)

class ArticleQuoteItem(val content: ArticleContent.Quote) : ArticleCell(R.layout.article_content_quote, content.id)

/** Read more and series teasers: a prefix, a title and the action a tap runs. */
class ArticleTeaserItem(layout: Int, id: String, val titlePrefix: String, val title: String, val action: Action?) : ArticleCell(layout, id) {
    /**
     * The listener captures action when the cell is built, and a tap on the bound row hands it to
     * performAction.
     */
    val click = View.OnClickListener { performAction(action) }
}

class ArticleImageItem(id: String, val image: Media.Image) : ArticleCell(R.layout.article_content_image, id)

/** A video, or a running graphic (a looping video), with its caption. */
class ArticleMediaItem(layout: Int, id: String, val media: Media) : ArticleCell(layout, id) {
    // create's isLightTheme picks the video player (poster, play button, duration); the view inflates its binding.
    val viewModel = MediaView.create(media, isLightTheme = true, theme = theme).apply { isPlaceholder = false }
    /**
     * Pixel height from the display width read at construction. A running graphic keeps its aspect
     * ratio: 1080 wide at 4:5 gives 1080*5/4 = 1350, and the divisor is raised to at least 1 so a
     * zero ratio width cannot divide by zero. Anything else is 16:9, so 1080 gives 9720/16 = 607
     * by integer division.
     */
    val height = ScreenInfo.displaySize().width.let { width ->
        if (media is Media.RunningGraphic) width * media.aspectRatio.height / media.aspectRatio.width.coerceAtLeast(1) else width * 9 / 16
    }

    /**
     * Pauses whichever of the two players the media view model currently holds. Either one may be
     * absent.
     */
    override fun pause() {
        viewModel.playerHolder?.pause()
        viewModel.audioHolder?.pause()
    }

    /**
     * The inherited unbind runs first, and only then is the player detached from the view model.
     */
    override fun unbind() {
        super.unbind()
        viewModel.detachPlayer()
    }
}

class ArticleCorrectionItem(val content: ArticleContent.Correction) : ArticleCell(R.layout.article_content_correction, content.id)

/** A web view block, from HTML or from a URL, at the height the server gives. */
class ArticleWebViewItem(layout: Int, id: String, val html: String?, val url: String?, height: Int, val fullWidth: Boolean) : ArticleCell(layout, id) {
    /**
     * Converted from the server's dp value once, when the cell is built.
     */
    val heightPx = ResourceUtils.dpToPx(height)
}

class ArticleTextBoxItem(content: ArticleContent.TextBox) : ArticleCell(R.layout.article_content_text_box, content.id) {
    val title = content.title
    /**
     * The HTML is parsed once, at construction, not on every bind.
     */
    val text = html(content.html)
}

class ArticleThemeItem(val content: ArticleContent.Theme) : ArticleCell(R.layout.article_content_theme, content.id) {
    val click = View.OnClickListener { performAction(content.action) }
}

class ArticleDocumentItem(val content: ArticleContent.Document) : ArticleCell(R.layout.article_content_document, content.id) {
    val click = View.OnClickListener { performAction(content.action) }
}

/** The cells of each content block; related sections become module-page section cells. */
class CellFactory {
    /** The related sections' cells, in the module page's layouts: each module's header and teaser, in the screen theme's text colour. */
    var sectionMapper: (List<Section>) -> List<Any> = { sections ->
        val textColor = ThemeColors.textColor()
        sections.flatMap { it.modules }.flatMap { module ->
            val header = (module.header as? ModuleHeader.ModuleHeaderDefault)?.let { listOf(ModuleItemViewModel(ModulesR.layout.default_header, it.title, textColor = textColor)) }
            // Only a default header and a news-list body produce cells. Other kinds are dropped,
            // so a module with neither adds nothing to the list.
            val body = module.body as? ModuleBody.NewsListItem
            header.orEmpty() + listOfNotNull(body?.let {
                // The prefix falls back to the tag's title. A tap dispatches the module's action,
                // or does nothing when the module has none.
                ModuleItemViewModel(ModulesR.layout.news_list_item, it.title, it.titlePrefix ?: it.tag?.title, onClick = View.OnClickListener { _ ->
                    it.action?.let { action -> ActionDispatcher.dispatch(ActionRequest(action)) }
                }, textColor = textColor)
            })
        }
    }

    /**
     * Each block becomes zero or more cells, and Empty becomes none. A media block becomes one
     * cell per media item, and all of them carry the block's id.
     */
    fun create(content: ArticleContent): List<ThemedItem> = when (content) {
        is ArticleContent.Empty -> emptyList()
        is ArticleContent.PlainText -> listOf(ArticleTextItem(content.id, content.text))
        is ArticleContent.HtmlText -> listOf(ArticleTextItem(content.id, html(content.html)))
        is ArticleContent.Quote -> listOf(ArticleQuoteItem(content))
        is ArticleContent.ReadMore -> listOf(ArticleTeaserItem(R.layout.article_content_read_more, content.id, content.titlePrefix, content.title, content.action))
        is ArticleContent.Series -> listOf(ArticleTeaserItem(R.layout.article_content_series, content.id, content.titlePrefix, content.title, content.action))
        is ArticleContent.MediaContent -> content.media.map {
            // Images, running graphics and videos each get their own cell type and layout. Running
            // graphics go to RunningGraphicItem, not ArticleMediaItem.
            when (it) {
                is Media.Image -> ArticleImageItem(content.id, it)
                is Media.RunningGraphic -> RunningGraphicItem(it)
                is Media.Video -> ArticleMediaItem(R.layout.article_content_media, content.id, it)
            }
        }
        is ArticleContent.Correction -> listOf(ArticleCorrectionItem(content))
        is ArticleContent.WebViewHtml -> listOf(ArticleWebViewItem(R.layout.article_content_webview_html, content.id, content.html, null, content.height, content.fullWidth))
        is ArticleContent.WebViewUrl -> listOf(ArticleWebViewItem(R.layout.article_content_webview_url, content.id, null, content.url, content.height, content.fullWidth))
        is ArticleContent.TextBox -> listOf(ArticleTextBoxItem(content))
        // A table: its title as text, then its rows, which scroll sideways together.
        is ArticleContent.TableContent -> listOfNotNull(content.table.title?.let { ArticleTextItem(content.id, it) }) + TableContentItem(content).rows
        is ArticleContent.Theme -> listOf(ArticleThemeItem(content))
        is ArticleContent.Document -> listOf(ArticleDocumentItem(content))
    }
}

/** Binds each cell to its own layout, as variable 6 (viewModel); a related module as the module page's BR.viewModel. */
object ArticleItemBinding : OnItemBind<Any> {
    override fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: Any) {
        // Module cells use the module page's BR.viewModel id. Every other item must be a
        // ThemedItem, bound as variable 6, which is the id each article binding's setVariable
        // accepts; any other type fails the cast.
        if (item is ModuleItemViewModel) itemBinding.set(BR.viewModel, item.layoutId) else itemBinding.set(6, (item as ThemedItem).layoutId)
    }
}

/** Shares the article's link (or its title when it has none) through the share chooser. */
class ArticleShareListener(private val article: Article) : (Context) -> Unit {
    /**
     * When the article has no share URL, its title is shared instead.
     */
    override fun invoke(context: Context) {
        ActionDispatcher.dispatch(ActionRequest(Action.Share(article.shareUrl ?: article.title)))
    }
}
