/*
 * Holds the data binding for item_play_list_switch. It exposes a MaterialSwitch, a hint text and a
 * play-list text, plus a bindable PlayListSwitchViewModel. Every inflate and bind overload passes
 * the layout id to ViewDataBinding, and the shorter forms fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass must implement setModel to push model
 * values into these views.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.models.PlayListSwitchViewModel;

public abstract class ItemPlayListSwitchBinding extends ViewDataBinding {
  /**
   * A real MaterialSwitch here, while ItemPlayListIntervalBinding holds an image view under the
   * same field name.
   */
  @NonNull
  public final MaterialSwitch swEnabled;

  @NonNull
  public final MaterialTextView tvHint;

  @NonNull
  public final MaterialTextView tvPlayList;

  /**
   * Read back by getModel and set through setModel; it may be null.
   */
  @Bindable
  protected PlayListSwitchViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable model fields the subclass will
   * register.
   */
  protected ItemPlayListSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialSwitch swEnabled, MaterialTextView tvHint, MaterialTextView tvPlayList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swEnabled = swEnabled;
    this.tvHint = tvHint;
    this.tvPlayList = tvPlayList;
  }

  public abstract void setModel(@Nullable PlayListSwitchViewModel model);

  @Nullable
  public PlayListSwitchViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPlayListSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component instead of the deprecated overload that takes an
    // explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlayListSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true; otherwise a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemPlayListSwitchBinding>inflateInternal(inflater, R.layout.item_play_list_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlayListSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlayListSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<ItemPlayListSwitchBinding>inflateInternal(inflater, R.layout.item_play_list_switch, null, false, component);
  }

  public static ItemPlayListSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayListSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_play_list_switch.
    return (ItemPlayListSwitchBinding)bind(component, view, R.layout.item_play_list_switch);
  }
}
