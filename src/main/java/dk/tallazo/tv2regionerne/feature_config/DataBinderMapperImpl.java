/*
 * Acts as the data-binding mapper for a module that binds no layouts of its own. layoutCodes and
 * layoutIds are empty, so every layout lookup ends in a null binding or a zero id. Only binding id
 * 0 resolves to a name, and the base adapters mapper is the one dependency it reports.
 */
package dk.tallazo.tv2regionerne.feature_config;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local case number. It is empty here, and SparseIntArray.get
   * returns 0 for a missing key, so every layoutId reads as 0.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(0);



  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpBrId = BrIdLookup.brNames.get(localId);
    return tmpBrId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With the empty table localizedLayoutId is always 0, so the tag check never throws and the
    // method returns null for any layoutId.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if((localizedLayoutId > 0) && (view.getTag() == null)) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // layoutIds is empty, so any non-null tag gets null here and so 0, the same value returned for
    // a null tag.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning early on a null or empty array keeps views[0] from being read when it does not
    // exist.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if((localizedLayoutId > 0) && (views[0].getTag() == null)) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static class BrIdLookup {
    public static final SparseArray<String> brNames;
    static {
      brNames = new SparseArray<String>(1);
      brNames.put(0, "_all");
    }
  }
    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds;
        static {
            layoutIds = new HashMap<String, Integer>(0);
        }
    }
}
