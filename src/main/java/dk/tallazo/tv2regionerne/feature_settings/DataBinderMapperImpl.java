/*
 * A binding mapper with no layout of its own. Every layout lookup answers nothing, which leaves it
 * to the mappers listed as dependencies, and only variable id 0 has a name.
 */
package dk.tallazo.tv2regionerne.feature_settings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the settings module. Its sheets and screen make their bindings themselves (the
 * bindings' inflate methods), so it maps no layout and hands every lookup to its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.core_ui_mobile.DataBinderMapperImpl());
    result.add(new dk.tallazo.tv2regionerne.core_ui_shared.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 give null, since the lookup holds only _all.
    return BrIdLookup.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Null for every layout, as the multi-view form below also returns.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 for every tag, meaning this mapper has no layout for it.
    return 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  public static class BrIdLookup {
    /**
     * One entry: id 0 is _all, matching the BR class.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
  }
}
