/*
 * Maps layout resource ids of the article feature to their generated data-binding classes, and
 * answers the reverse lookups that the data-binding runtime asks of a module mapper. A layout id
 * first becomes a small local number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number
 * then checks the root view's tag against the expected string before it constructs the matching
 * binding. getLayoutId goes the other way, from a tag string to a layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a variable id into its name through
 * InnerBrLookup. All tables are static and are filled once, by static initialisers, when the class
 * loads.
 */
package dk.tallazo.tv2regionerne.feature_article;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ArticleAuthorBindingImpl;
import unnamed.ArticleContentCorrectionBindingImpl;
import unnamed.ArticleContentDocumentBindingImpl;
import unnamed.ArticleContentImageBindingImpl;
import unnamed.ArticleContentMediaBindingImpl;
import unnamed.ArticleContentQuoteBindingImpl;
import unnamed.ArticleContentReadMoreBindingImpl;
import unnamed.ArticleContentRunningGraphicBindingImpl;
import unnamed.ArticleContentSeriesBindingImpl;
import unnamed.ArticleContentTableCellBindingImpl;
import unnamed.ArticleContentTableRowBindingImpl;
import unnamed.ArticleContentTextBindingImpl;
import unnamed.ArticleContentTextBoxBindingImpl;
import unnamed.ArticleContentThemeBindingImpl;
import unnamed.ArticleContentWebviewHtmlBindingImpl;
import unnamed.ArticleContentWebviewUrlBindingImpl;
import unnamed.ArticlePageBinding;
import unnamed.ArticleTopDetailsBindingImpl;
import unnamed.MediaCollectionBindingImpl;
import unnamed.MediaCollectionImageHeaderItemBindingImpl;
import unnamed.MediaCollectionItemBindingImpl;
import unnamed.TagItemBindingImpl;
import unnamed.ToolbarMediaBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout this module does not own. Each constant must stay unique and must match
   * exactly one case of the switch.
   */
  private static final int LAYOUT_ARTICLEAUTHOR = 1;

  private static final int LAYOUT_ARTICLECONTENTCORRECTION = 2;

  private static final int LAYOUT_ARTICLECONTENTDOCUMENT = 3;

  private static final int LAYOUT_ARTICLECONTENTIMAGE = 4;

  private static final int LAYOUT_ARTICLECONTENTMEDIA = 5;

  private static final int LAYOUT_ARTICLECONTENTQUOTE = 6;

  private static final int LAYOUT_ARTICLECONTENTREADMORE = 7;

  private static final int LAYOUT_ARTICLECONTENTRUNNINGGRAPHIC = 8;

  private static final int LAYOUT_ARTICLECONTENTSERIES = 9;

  private static final int LAYOUT_ARTICLECONTENTTABLECELL = 10;

  private static final int LAYOUT_ARTICLECONTENTTABLEROW = 11;

  private static final int LAYOUT_ARTICLECONTENTTEXT = 12;

  private static final int LAYOUT_ARTICLECONTENTTEXTBOX = 13;

  private static final int LAYOUT_ARTICLECONTENTTHEME = 14;

  private static final int LAYOUT_ARTICLECONTENTWEBVIEWHTML = 15;

  private static final int LAYOUT_ARTICLECONTENTWEBVIEWURL = 16;

  private static final int LAYOUT_ARTICLEPAGE = 17;

  private static final int LAYOUT_ARTICLEPAGEHEADER = 18;

  private static final int LAYOUT_ARTICLETOPDETAILS = 19;

  private static final int LAYOUT_MEDIACOLLECTION = 20;

  private static final int LAYOUT_MEDIACOLLECTIONIMAGEHEADERITEM = 21;

  private static final int LAYOUT_MEDIACOLLECTIONITEM = 22;

  private static final int LAYOUT_TAGITEM = 23;

  /**
   * Keyed by R.layout id, valued by the local constants above, and sized for the 23 entries put in
   * the static block. Adding a layout needs four changes: a new constant, a put here, a switch
   * case, and a tag entry in InnerLayoutIdLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each R.layout id is paired with its local constant. A layout left out here reaches the null
    // return of getDataBinder even if the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_author, LAYOUT_ARTICLEAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_correction, LAYOUT_ARTICLECONTENTCORRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_document, LAYOUT_ARTICLECONTENTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_image, LAYOUT_ARTICLECONTENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_media, LAYOUT_ARTICLECONTENTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_quote, LAYOUT_ARTICLECONTENTQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_read_more, LAYOUT_ARTICLECONTENTREADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_running_graphic, LAYOUT_ARTICLECONTENTRUNNINGGRAPHIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_series, LAYOUT_ARTICLECONTENTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_table_cell, LAYOUT_ARTICLECONTENTTABLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_table_row, LAYOUT_ARTICLECONTENTTABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_text, LAYOUT_ARTICLECONTENTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_text_box, LAYOUT_ARTICLECONTENTTEXTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_theme, LAYOUT_ARTICLECONTENTTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_webview_html, LAYOUT_ARTICLECONTENTWEBVIEWHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_webview_url, LAYOUT_ARTICLECONTENTWEBVIEWURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_page, LAYOUT_ARTICLEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_page_header, LAYOUT_ARTICLEPAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.article_top_details, LAYOUT_ARTICLETOPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.media_collection, LAYOUT_MEDIACOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.media_collection_image_header_item, LAYOUT_MEDIACOLLECTIONIMAGEHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.media_collection_item, LAYOUT_MEDIACOLLECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.feature_article.R.layout.tag_item, LAYOUT_TAGITEM);
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.article_content_quote gives local
   * id 6. If the view's tag is exactly the quote tag string, the result is a new
   * ArticleContentQuoteBindingImpl; any other tag throws IllegalArgumentException. A layout id
   * absent from the table returns null without reading the tag at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key comes back as 0, which the next test rejects.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong to this module, so views of other
      // layouts are never checked here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the string literal with equals against the tag. A tag that is not a
      // String, or that differs by any character, fails the match and reaches that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ARTICLEAUTHOR: {
          if ("layout/article_author_0".equals(tag)) {
            return new ArticleAuthorBindingImpl(component, view);
          }
          // The message carries the received tag, so a view whose root tag does not match its
          // layout can be identified; the same pattern repeats in every case below.
          throw new IllegalArgumentException("The tag for article_author is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTCORRECTION: {
          if ("layout/article_content_correction_0".equals(tag)) {
            return new ArticleContentCorrectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_correction is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTDOCUMENT: {
          if ("layout/article_content_document_0".equals(tag)) {
            return new ArticleContentDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTIMAGE: {
          if ("layout/article_content_image_0".equals(tag)) {
            return new ArticleContentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTMEDIA: {
          if ("layout/article_content_media_0".equals(tag)) {
            return new ArticleContentMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTQUOTE: {
          if ("layout/article_content_quote_0".equals(tag)) {
            return new ArticleContentQuoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTREADMORE: {
          if ("layout/article_content_read_more_0".equals(tag)) {
            return new ArticleContentReadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_read_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTRUNNINGGRAPHIC: {
          if ("layout/article_content_running_graphic_0".equals(tag)) {
            return new ArticleContentRunningGraphicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_running_graphic is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTSERIES: {
          if ("layout/article_content_series_0".equals(tag)) {
            return new ArticleContentSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_series is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTTABLECELL: {
          if ("layout/article_content_table_cell_0".equals(tag)) {
            return new ArticleContentTableCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_table_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTTABLEROW: {
          if ("layout/article_content_table_row_0".equals(tag)) {
            return new ArticleContentTableRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_table_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTTEXT: {
          if ("layout/article_content_text_0".equals(tag)) {
            return new ArticleContentTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTTEXTBOX: {
          if ("layout/article_content_text_box_0".equals(tag)) {
            return new ArticleContentTextBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_text_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTTHEME: {
          if ("layout/article_content_theme_0".equals(tag)) {
            return new ArticleContentThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTWEBVIEWHTML: {
          if ("layout/article_content_webview_html_0".equals(tag)) {
            return new ArticleContentWebviewHtmlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_webview_html is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLECONTENTWEBVIEWURL: {
          if ("layout/article_content_webview_url_0".equals(tag)) {
            return new ArticleContentWebviewUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_content_webview_url is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEPAGE: {
          if ("layout/article_page_0".equals(tag)) {
            return new ArticlePageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for article_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEPAGEHEADER: {
          if ("layout/article_page_header_0".equals(tag)) {
            return new ToolbarMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_page_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLETOPDETAILS: {
          if ("layout/article_top_details_0".equals(tag)) {
            return new ArticleTopDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_top_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIACOLLECTION: {
          if ("layout/media_collection_0".equals(tag)) {
            return new MediaCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIACOLLECTIONIMAGEHEADERITEM: {
          if ("layout/media_collection_image_header_item_0".equals(tag)) {
            return new MediaCollectionImageHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_collection_image_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIACOLLECTIONITEM: {
          if ("layout/media_collection_item_0".equals(tag)) {
            return new MediaCollectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_collection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGITEM: {
          if ("layout/tag_item_0".equals(tag)) {
            return new TagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry in INTERNAL_LAYOUT_ID_LOOKUP; every known id
    // either returns a binding or throws, since local ids 1 to 23 all have a case.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its R.layout id. A null tag, or a tag not listed in
   * InnerLayoutIdLookup, gives 0, so callers can read 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing, since HashMap.get returns null for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts whose root is several views. A null or empty array returns null, and a
   * known layout whose first view has no tag throws; every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so an unknown layout id returns null before
    // any view is read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the check above has already shown that the array is not empty.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns a fresh instance of each mapper for the libraries and modules this one builds on.
   * Layouts and binding variables declared in those can then be resolved alongside this module's
   * own. The list's initial capacity only sizes it; its contents are the additions that follow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.core_ui_mobile.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.core_ui_shared.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.feature_config.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.feature_media.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.feature_modules.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    // bindingcollectionadapter-viewpager2 (its mapper maps no layout) is not served here.
    return result;
  }

  /**
   * Returns the variable name for a BR id from InnerBrLookup, or null for any id outside 0 to 6,
   * because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Maps binding variable ids to their names. Id 0 is the entry named _all, and ids 1 to 6 follow
   * in alphabetical order of their names.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "background");
      sKeys.put(2, "contentView");
      sKeys.put(3, "headerViewModel");
      sKeys.put(4, "props");
      sKeys.put(5, "theme");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Maps each expected root-view tag string to its R.layout id. These strings must match the
   * literals compared in getDataBinder exactly, or getLayoutId and getDataBinder will disagree
   * about a layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Keys and values must agree with INTERNAL_LAYOUT_ID_LOOKUP and the switch. For example, the
      // article_content_quote tag maps to R.layout.article_content_quote, which that table maps to
      // local id 6.
      sKeys.put("layout/article_author_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_author);
      sKeys.put("layout/article_content_correction_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_correction);
      sKeys.put("layout/article_content_document_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_document);
      sKeys.put("layout/article_content_image_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_image);
      sKeys.put("layout/article_content_media_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_media);
      sKeys.put("layout/article_content_quote_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_quote);
      sKeys.put("layout/article_content_read_more_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_read_more);
      sKeys.put("layout/article_content_running_graphic_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_running_graphic);
      sKeys.put("layout/article_content_series_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_series);
      sKeys.put("layout/article_content_table_cell_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_table_cell);
      sKeys.put("layout/article_content_table_row_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_table_row);
      sKeys.put("layout/article_content_text_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_text);
      sKeys.put("layout/article_content_text_box_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_text_box);
      sKeys.put("layout/article_content_theme_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_theme);
      sKeys.put("layout/article_content_webview_html_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_webview_html);
      sKeys.put("layout/article_content_webview_url_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_content_webview_url);
      sKeys.put("layout/article_page_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_page);
      sKeys.put("layout/article_page_header_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_page_header);
      sKeys.put("layout/article_top_details_0", dk.tallazo.tv2regionerne.feature_article.R.layout.article_top_details);
      sKeys.put("layout/media_collection_0", dk.tallazo.tv2regionerne.feature_article.R.layout.media_collection);
      sKeys.put("layout/media_collection_image_header_item_0", dk.tallazo.tv2regionerne.feature_article.R.layout.media_collection_image_header_item);
      sKeys.put("layout/media_collection_item_0", dk.tallazo.tv2regionerne.feature_article.R.layout.media_collection_item);
      sKeys.put("layout/tag_item_0", dk.tallazo.tv2regionerne.feature_article.R.layout.tag_item);
    }
  }
}
