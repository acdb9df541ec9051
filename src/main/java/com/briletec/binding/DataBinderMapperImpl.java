/*
 * Data-binding mapper that knows no layouts: every lookup answers as if nothing matched.
 */
package com.briletec.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of the databinding module. The module has binding adapters but no layouts of its own, so
 * it maps nothing and every lookup is left to the app's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Null means this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Same answer for a layout bound over several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 stands for no layout matching tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
