/*
 * Holds the data binding for item_play_list_interval. It exposes the enabled indicator, the hint
 * text and the play-list text, plus a bindable PlayListIntervalViewModel. The inflate and bind
 * overloads pass the layout id to ViewDataBinding, and the shorter forms fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setModel and the actual
 * view updates.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.models.PlayListIntervalViewModel;

public abstract class ItemPlayListIntervalBinding extends ViewDataBinding {
  /**
   * Here the indicator is an AppCompatImageView, while ItemPlayListSwitchBinding holds a
   * MaterialSwitch under the same field name.
   */
  @NonNull
  public final AppCompatImageView swEnabled;

  @NonNull
  public final MaterialTextView tvHint;

  @NonNull
  public final MaterialTextView tvPlayList;

  /**
   * Read back by getModel and set through setModel; it may be null.
   */
  @Bindable
  protected PlayListIntervalViewModel mModel;

  /**
   * _localFieldCount is the number of model observables that the subclass registers listeners on.
   */
  protected ItemPlayListIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView swEnabled, MaterialTextView tvHint, MaterialTextView tvPlayList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swEnabled = swEnabled;
    this.tvHint = tvHint;
    this.tvPlayList = tvPlayList;
  }

  public abstract void setModel(@Nullable PlayListIntervalViewModel model);

  @Nullable
  public PlayListIntervalViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPlayListIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component in place of the deprecated overload that takes an
    // explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlayListIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true; otherwise a non-null root only
    // lends layout parameters.
    return ViewDataBinding.<ItemPlayListIntervalBinding>inflateInternal(inflater, R.layout.item_play_list_interval, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlayListIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlayListIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<ItemPlayListIntervalBinding>inflateInternal(inflater, R.layout.item_play_list_interval, null, false, component);
  }

  public static ItemPlayListIntervalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayListIntervalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_play_list_interval.
    return (ItemPlayListIntervalBinding)bind(component, view, R.layout.item_play_list_interval);
  }
}
