/*
 * Maps this module's 18 layout resource ids to their binding classes, and answers the reverse
 * lookup and the variable-name lookup for data binding. Building a binding takes two steps. First,
 * INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into a small local number. Then a switch on that
 * number checks the root view's tag against the layout's one accepted "layout/<name>_0" string
 * before constructing the binding. LayoutIds maps the same tag strings back to resource ids, and
 * BindingIds names the binding variable ids. collectDependencies returns the mappers of the shared
 * UI module and the binding libraries.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AutoScrollPagerBinding;
import unnamed.BaseFragmentBinding;
import unnamed.BottomSheetErrorStateBinding;
import unnamed.BottomSheetLoadingStateBinding;
import unnamed.DefaultPageHeaderBinding;
import unnamed.ErrorStateBinding;
import unnamed.ExpandingTextViewBinding;
import unnamed.HairlineSeparatorBinding;
import unnamed.InfoDialogBottomSheetLayoutBinding;
import unnamed.LiveTagBinding2;
import unnamed.LoadingStateBinding;
import unnamed.SpacingCellBinding;
import unnamed.SwitcherLayoutBinding;
import unnamed.TagBackgroundBinding;
import unnamed.TagLineBinding;
import unnamed.TagSquareBinding;
import unnamed.TagTextBinding;
import unnamed.TallSeparatorBinding;

/**
 * Holds no instance state: the static tables are filled once at class load, and the code shown
 * only reads them afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers run from 1 to 18 without gaps. They must stay positive and unique, because 0
   * is what a failed lookup returns and the code treats 0 as "not one of these layouts".
   */
  private static final int LAYOUT_AUTOSCROLLPAGER = 1;

  private static final int LAYOUT_BASEFRAGMENT = 2;

  private static final int LAYOUT_BOTTOMSHEETERRORSTATE = 3;

  private static final int LAYOUT_BOTTOMSHEETLOADINGSTATE = 4;

  private static final int LAYOUT_DEFAULTPAGEHEADER = 5;

  private static final int LAYOUT_ERRORSTATE = 6;

  private static final int LAYOUT_EXPANDINGTEXTVIEW = 7;

  private static final int LAYOUT_HAIRLINESEPARATOR = 8;

  private static final int LAYOUT_INFODIALOGBOTTOMSHEETLAYOUT = 9;

  private static final int LAYOUT_LIVETAG = 10;

  private static final int LAYOUT_LOADINGSTATE = 11;

  private static final int LAYOUT_SPACINGCELL = 12;

  private static final int LAYOUT_SWITCHERLAYOUT = 13;

  private static final int LAYOUT_TAGBACKGROUND = 14;

  private static final int LAYOUT_TAGLINE = 15;

  private static final int LAYOUT_TAGSQUARE = 16;

  private static final int LAYOUT_TAGTEXT = 17;

  private static final int LAYOUT_TALLSEPARATOR = 18;

  /**
   * Keys are R.layout ids and values are the local numbers above. 18 is only an initial capacity,
   * so the array would still grow if more entries were added.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each layout put here needs a matching case in getDataBinder and a matching tag in LayoutIds.
    // A layout entered here without a case passes through the switch untouched, and getDataBinder
    // returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.auto_scroll_pager, LAYOUT_AUTOSCROLLPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.base_fragment, LAYOUT_BASEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.bottom_sheet_error_state, LAYOUT_BOTTOMSHEETERRORSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.bottom_sheet_loading_state, LAYOUT_BOTTOMSHEETLOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.default_page_header, LAYOUT_DEFAULTPAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.error_state, LAYOUT_ERRORSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.expanding_text_view, LAYOUT_EXPANDINGTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.hairline_separator, LAYOUT_HAIRLINESEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.info_dialog_bottom_sheet_layout, LAYOUT_INFODIALOGBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.live_tag, LAYOUT_LIVETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.loading_state, LAYOUT_LOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.spacing_cell, LAYOUT_SPACINGCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.switcher_layout, LAYOUT_SWITCHERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.tag_background, LAYOUT_TAGBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.tag_line, LAYOUT_TAGLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.tag_square, LAYOUT_TAGSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.tag_text, LAYOUT_TAGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.tall_separator, LAYOUT_TALLSEPARATOR);
  }

  /**
   * Builds a new list of four new mapper instances on every call: the base adapters, the shared UI
   * module's mapper, and the two binding collection adapter mappers, kept in insertion order. The
   * capacity of 5 is only a sizing hint.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.core_ui_shared.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    // bindingcollectionadapter-viewpager2 (its mapper maps no layout) is not served here.
    return result;
  }

  /**
   * Resolves a binding in two steps. Example: R.layout.live_tag looks up to 10. A root tagged
   * "layout/live_tag_0" then yields a LiveTagBinding2, while any other non-null tag throws
   * IllegalArgumentException naming live_tag. A layoutId missing from the table looks up to 0, and
   * the method returns null without reading the view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the > 0 test relies on that.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws before any case is tried, so a view for one of these layouts gives a
      // distinct error instead of a tag-mismatch message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AUTOSCROLLPAGER: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and reaches the throw, with no ClassCastException.
          if ("layout/auto_scroll_pager_0".equals(tag)) {
            return new AutoScrollPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for auto_scroll_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFRAGMENT: {
          if ("layout/base_fragment_0".equals(tag)) {
            return new BaseFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETERRORSTATE: {
          if ("layout/bottom_sheet_error_state_0".equals(tag)) {
            return new BottomSheetErrorStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_error_state is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETLOADINGSTATE: {
          if ("layout/bottom_sheet_loading_state_0".equals(tag)) {
            return new BottomSheetLoadingStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_loading_state is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFAULTPAGEHEADER: {
          if ("layout/default_page_header_0".equals(tag)) {
            return new DefaultPageHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for default_page_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORSTATE: {
          if ("layout/error_state_0".equals(tag)) {
            return new ErrorStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for error_state is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDINGTEXTVIEW: {
          if ("layout/expanding_text_view_0".equals(tag)) {
            return new ExpandingTextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for expanding_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HAIRLINESEPARATOR: {
          if ("layout/hairline_separator_0".equals(tag)) {
            return new HairlineSeparatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hairline_separator is invalid. Received: " + tag);
        }
        case  LAYOUT_INFODIALOGBOTTOMSHEETLAYOUT: {
          if ("layout/info_dialog_bottom_sheet_layout_0".equals(tag)) {
            return new InfoDialogBottomSheetLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for info_dialog_bottom_sheet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETAG: {
          if ("layout/live_tag_0".equals(tag)) {
            // The class built for live_tag is LiveTagBinding2; the case pairs them, so renaming
            // either side needs this line changed too.
            return new LiveTagBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for live_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGSTATE: {
          if ("layout/loading_state_0".equals(tag)) {
            return new LoadingStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_state is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACINGCELL: {
          if ("layout/spacing_cell_0".equals(tag)) {
            return new SpacingCellBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for spacing_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_SWITCHERLAYOUT: {
          if ("layout/switcher_layout_0".equals(tag)) {
            return new SwitcherLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for switcher_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGBACKGROUND: {
          if ("layout/tag_background_0".equals(tag)) {
            return new TagBackgroundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_background is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGLINE: {
          if ("layout/tag_line_0".equals(tag)) {
            return new TagLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_line is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGSQUARE: {
          if ("layout/tag_square_0".equals(tag)) {
            return new TagSquareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_square is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGTEXT: {
          if ("layout/tag_text_0".equals(tag)) {
            return new TagTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_text is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLSEPARATOR: {
          if ("layout/tall_separator_0".equals(tag)) {
            return new TallSeparatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tall_separator is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids this mapper does not hold, and for a mapped number that has no case
    // in the switch.
    return null;
  }

  /**
   * Inverse of the tag check: a null tag or a tag not in LayoutIds gives 0. Example:
   * "layout/tag_text_0" returns R.layout.tag_text.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    // The null check guards the unboxing, so a missing key returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in BindingIds.brNames. Example: 3 gives "props". An id outside 0 to 5 gives
   * null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
     return BindingIds.brNames.get(localId);
  }

  /**
   * Array form. A null or empty array returns null before any lookup. For a mapped layout, the
   * first view alone must carry a tag, or a RuntimeException is thrown. Even with a tag present,
   * no binding is built here and the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) return null;
    final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Variable ids are dense from 0 to 5, so convertBrIdToString yields a name exactly for that
   * range.
   */
  public static class BindingIds {
    public static final SparseArray<String> brNames = new SparseArray<String>(6);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "background");
      brNames.put(2, "contentView");
      brNames.put(3, "props");
      brNames.put(4, "theme");
      brNames.put(5, "viewModel");
    }
  }

  /**
   * Keys are the same strings that getDataBinder compares tags against. If a key changed here but
   * not there, getLayoutId and getDataBinder would disagree about a layout's tag.
   */
  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(18);

    static {
      layoutIds.put("layout/auto_scroll_pager_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.auto_scroll_pager);
      layoutIds.put("layout/base_fragment_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.base_fragment);
      layoutIds.put("layout/bottom_sheet_error_state_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.bottom_sheet_error_state);
      layoutIds.put("layout/bottom_sheet_loading_state_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.bottom_sheet_loading_state);
      layoutIds.put("layout/default_page_header_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.default_page_header);
      layoutIds.put("layout/error_state_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.error_state);
      layoutIds.put("layout/expanding_text_view_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.expanding_text_view);
      layoutIds.put("layout/hairline_separator_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.hairline_separator);
      layoutIds.put("layout/info_dialog_bottom_sheet_layout_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.info_dialog_bottom_sheet_layout);
      layoutIds.put("layout/live_tag_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.live_tag);
      layoutIds.put("layout/loading_state_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.loading_state);
      layoutIds.put("layout/spacing_cell_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.spacing_cell);
      layoutIds.put("layout/switcher_layout_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.switcher_layout);
      layoutIds.put("layout/tag_background_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.tag_background);
      layoutIds.put("layout/tag_line_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.tag_line);
      layoutIds.put("layout/tag_square_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.tag_square);
      layoutIds.put("layout/tag_text_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.tag_text);
      layoutIds.put("layout/tall_separator_0", dk.tallazo.tv2regionerne.core_ui_mobile.R.layout.tall_separator);
    }
  }
}
