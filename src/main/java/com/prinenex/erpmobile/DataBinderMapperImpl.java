/*
 * Maps layout resources to their generated data-binding classes, with exactly one layout
 * registered here. getDataBinder turns a layout resource ID into a small internal ID through
 * layoutIds, checks the root view's tag against the expected text and only then builds
 * ActivityLanguageBindingImpl. getLayoutId and convertBrIdToString do reverse lookups in the two
 * nested tables, and collectDependencies names the other mappers the framework also consults.
 */
package com.prinenex.erpmobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinenex.erpmobile.databinding.ActivityLanguageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.StringDecryptor;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay positive, because a lookup result of 0 means the layout is not registered.
   */
  public static final int layoutIdActivityLanguage = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_language, layoutIdActivityLanguage);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unregistered layout, so foreign layouts skip the block
    // and return null, leaving them to the mappers from collectDependencies.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout with no tag is an error and throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decrypt("", ""));
      }
      switch(localizedLayoutId) {
        case  layoutIdActivityLanguage: {
          // Only an exact tag match builds the binding; any other tag throws, with the tag
          // appended to the message.
          if(StringDecryptor.decrypt("", "").equals(tag)) {
            return new ActivityLanguageBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("", "") + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decrypt("", ""));
      }
    }
    // A known, tagged layout still ends here with null, because no layout is handled as multiple
    // root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing or null tag gives 0, the same "not found" value as layoutIds.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an ID with no entry, so unknown IDs return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Names are stored for IDs 0 and 1 only.
      sKeys.put(0, StringDecryptor.decrypt("", ""));
      sKeys.put(1, StringDecryptor.decrypt("", ""));
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put(StringDecryptor.decrypt("", ""), R.layout.activity_language);
    }
  }
}
