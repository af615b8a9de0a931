/*
 * Maps the media module's four data-bound layouts to their binding classes. layoutCodes turns a
 * layout resource id into a case number from 1 to 4. The single-view getDataBinder switches on
 * that number and builds a binding only when the root view's tag equals the expected string.
 * LayoutIdLookup maps those same tag strings to integers for getLayoutId, and BrIdLookup names six
 * binding variable ids. Two project UI mappers and the base adapters mapper are reported as
 * dependencies.
 */
package dk.tallazo.tv2regionerne.feature_media;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityFullScreenVideoBinding;
import unnamed.MediaControlsBinding;
import unnamed.MediaViewGifPlayerBinding;
import unnamed.MediaViewImageBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because layoutCodes.get yields 0 for an unknown layout id, and
   * getDataBinder treats 0 as no match.
   */
  private static final int LAYOUT_ACTIVITYFULLSCREENVIDEO = 1;

  private static final int LAYOUT_MEDIAVIEWGIFPLAYER = 2;

  private static final int LAYOUT_MEDIAVIEWIMAGE = 3;

  private static final int LAYOUT_MEDIAVIEWVIDEOPLAYER = 4;

  /**
   * Filled once in the static block below. It is keyed by this module's R.layout values, so any
   * other layout id is absent and maps to 0.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(4);
  static {
    layoutCodes.put(dk.tallazo.tv2regionerne.feature_media.R.layout.activity_full_screen_video, LAYOUT_ACTIVITYFULLSCREENVIDEO);
    layoutCodes.put(dk.tallazo.tv2regionerne.feature_media.R.layout.media_view_gif_player, LAYOUT_MEDIAVIEWGIFPLAYER);
    layoutCodes.put(dk.tallazo.tv2regionerne.feature_media.R.layout.media_view_image, LAYOUT_MEDIAVIEWIMAGE);
    layoutCodes.put(dk.tallazo.tv2regionerne.feature_media.R.layout.media_view_video_player, LAYOUT_MEDIAVIEWVIDEOPLAYER);
  }



  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of new mapper instances, in the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.core_ui_mobile.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.core_ui_shared.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that BrIdLookup does not hold. For example, 3 gives
    // "props" but 6 gives null.
    String tmpBrId = BrIdLookup.brNames.get(localId);
    return tmpBrId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts found in layoutCodes. A known layout whose view has no
      // tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFULLSCREENVIDEO: {
          // The literal's equals keeps a non-String tag from matching. A wrong tag on a known
          // layout throws IllegalArgumentException naming it. For example, the media_view_image
          // layout id with tag "layout/media_view_gif_player_0" reaches case 3 and throws.
          if ("layout/activity_full_screen_video_0".equals(tag)) {
            return new ActivityFullScreenVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen_video is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIAVIEWGIFPLAYER: {
          if ("layout/media_view_gif_player_0".equals(tag)) {
            return new MediaViewGifPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for media_view_gif_player is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIAVIEWIMAGE: {
          if ("layout/media_view_image_0".equals(tag)) {
            return new MediaViewImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for media_view_image is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIAVIEWVIDEOPLAYER: {
          if ("layout/media_view_video_player_0".equals(tag)) {
            return new MediaControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for media_view_video_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes has no entry for layoutId, because every case either returns
    // or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null, which is mapped to 0 so that the int return never unboxes null.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and this variant returns null for every layout id.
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
            layoutIds = new HashMap<String, Integer>(4);
            // The keys are the tag strings that getDataBinder compares against. getLayoutId
            // returns the integer stored beside each one.
            layoutIds.put("layout/activity_full_screen_video_0", 2131623965);
            layoutIds.put("layout/media_view_gif_player_0", 2131624142);
            layoutIds.put("layout/media_view_image_0", 2131624143);
            layoutIds.put("layout/media_view_video_player_0", 2131624144);
        }
    }
}
