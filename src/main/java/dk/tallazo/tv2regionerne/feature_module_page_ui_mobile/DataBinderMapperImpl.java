/*
 * Maps five layouts of the mobile module page UI to their binding classes and reports nine other
 * mappers as dependencies. These cover base adapters, core UI, the media, module page, modules and
 * settings features, and the collection adapter libraries. A layout resource id goes through
 * layoutCodes to a case number from 1 to 5. The single-view getDataBinder builds a binding only if
 * the root view's tag equals that case's tag string. getLayoutId reads the same tag strings from
 * LayoutIdLookup, and BrIdLookup names binding variable ids 0 to 5.
 */
package dk.tallazo.tv2regionerne.feature_module_page_ui_mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BreakingNewsBannerBinding;
import unnamed.BreakingNewsBannerItemBinding;
import unnamed.ModulePageBinding;
import unnamed.ModulePageHeaderBinding;
import unnamed.TeaserBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering from 1 leaves 0 free for layouts not in layoutCodes, which getDataBinder then
   * answers with null.
   */
  private static final int LAYOUT_BREAKINGNEWSBANNER = 1;

  private static final int LAYOUT_BREAKINGNEWSBANNERITEM = 2;

  private static final int LAYOUT_MODULEPAGE = 3;

  private static final int LAYOUT_MODULEPAGEHEADER = 4;

  private static final int LAYOUT_SCROLLINGTEXTBANNER = 5;

  /**
   * Each key is an R.layout id of this module and each value is one of the five LAYOUT_ constants
   * above.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(5);
  static {
    layoutCodes.put(dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.R.layout.breaking_news_banner, LAYOUT_BREAKINGNEWSBANNER);
    layoutCodes.put(dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.R.layout.breaking_news_banner_item, LAYOUT_BREAKINGNEWSBANNERITEM);
    layoutCodes.put(dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.R.layout.module_page, LAYOUT_MODULEPAGE);
    layoutCodes.put(dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.R.layout.module_page_header, LAYOUT_MODULEPAGEHEADER);
    layoutCodes.put(dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.R.layout.scrolling_text_banner, LAYOUT_SCROLLINGTEXTBANNER);
  }



  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list includes the feature_media and feature_module_page mappers, each constructed anew
    // on every call along with the rest.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.core_ui_mobile.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.core_ui_shared.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.feature_media.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.feature_module_page.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.feature_modules.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.feature_settings.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    // bindingcollectionadapter-viewpager2 (its mapper maps no layout) is not served here.
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // A missing id returns null. For example, 5 gives "viewModel", while 6 or above gives null.
    String tmpBrId = BrIdLookup.brNames.get(localId);
    return tmpBrId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view with an unknown layout id
      // returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BREAKINGNEWSBANNER: {
          // Tag strings end in _0, the same keys stored in LayoutIdLookup. A known layout whose
          // tag differs throws IllegalArgumentException with the received tag in the message.
          if ("layout/breaking_news_banner_0".equals(tag)) {
            return new BreakingNewsBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for breaking_news_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_BREAKINGNEWSBANNERITEM: {
          if ("layout/breaking_news_banner_item_0".equals(tag)) {
            return new BreakingNewsBannerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for breaking_news_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEPAGE: {
          if ("layout/module_page_0".equals(tag)) {
            return new ModulePageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for module_page is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEPAGEHEADER: {
          if ("layout/module_page_header_0".equals(tag)) {
            return new ModulePageHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for module_page_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SCROLLINGTEXTBANNER: {
          if ("layout/scrolling_text_banner_0".equals(tag)) {
            return new TeaserBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scrolling_text_banner is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes has no entry for layoutId, because all five cases either
    // return or throw.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag yields null, which is returned as 0 to match the null-tag case.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only views[0] is checked, and no layout id leads to a binding built from several root views,
    // so the result is always null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if((localizedLayoutId > 0) && (views[0].getTag() == null)) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static class BrIdLookup {
    public static final SparseArray<String> brNames;
    static {
      brNames = new SparseArray<String>(6);
      brNames.put(0, "_all");
      brNames.put(1, "background");
      brNames.put(2, "contentView");
      brNames.put(3, "props");
      brNames.put(4, "theme");
      brNames.put(5, "viewModel");
    }
  }
    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds;
        static {
            // These are the five tags the single-view getDataBinder switch accepts. The value
            // stored beside a tag is what getLayoutId returns for it.
            layoutIds = new HashMap<String, Integer>(5);
            layoutIds.put("layout/breaking_news_banner_0", 2131623994);
            layoutIds.put("layout/breaking_news_banner_item_0", 2131623995);
            layoutIds.put("layout/module_page_0", 2131624146);
            layoutIds.put("layout/module_page_header_0", 2131624147);
            layoutIds.put("layout/scrolling_text_banner_0", 2131624216);
        }
    }
}
