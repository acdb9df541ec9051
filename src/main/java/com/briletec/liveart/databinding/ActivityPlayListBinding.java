/*
 * Holds typed references to the views of the play-list activity layout, plus the PlayListViewModel
 * they display. Its static factories either inflate that layout or attach to a view that is
 * already inflated. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.activity_play_list, so callers receive the concrete subclass the data binding
 * runtime pairs with that layout. The view fields are fixed at construction. Only the model
 * changes, through the abstract setModel, and getModel returns whatever was last stored.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.controls.ArtToolbar;
import com.briletec.liveart.presentation.controls.BlurAppBarLayout;
import com.briletec.liveart.presentation.models.PlayListViewModel;
import com.briletec.ui.controls.ProgressView;

@SuppressWarnings("deprecation")
public abstract class ActivityPlayListBinding extends ViewDataBinding {
  @NonNull
  public final BlurAppBarLayout appbar;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final FrameLayout scrollFrame;

  @NonNull
  public final ArtToolbar toolbar;

  /**
   * Written by the subclass's setModel and read back by getModel; it stays null until a model is
   * set.
   */
  @Bindable
  protected PlayListViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass listens to; each view argument
   * is stored as given.
   */
  protected ActivityPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurAppBarLayout appbar, MaterialButton btnAdd, CoordinatorLayout coordinator,
      ProgressView progressView, RecyclerView rvItems, FrameLayout scrollFrame,
      ArtToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAdd = btnAdd;
    this.coordinator = coordinator;
    this.progressView = progressView;
    this.rvItems = rvItems;
    this.scrollFrame = scrollFrame;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model and schedules a rebind. With null, every model read yields
   * null, false or 0 on the next pass, and those values are pushed to the views.
   */
  public abstract void setModel(@Nullable PlayListViewModel model);

  @Nullable
  public PlayListViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */

  @NonNull
  @Deprecated
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // As with LayoutInflater, when attachToRoot is false a non-null root only supplies layout
    // parameters and the view is not added to it.
    return ViewDataBinding.<ActivityPlayListBinding>inflateInternal(inflater, R.layout.activity_play_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */

  @NonNull
  @Deprecated
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root and attachToRoot false mean the inflated tree has no parent and no parent layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<ActivityPlayListBinding>inflateInternal(inflater, R.layout.activity_play_list, null, false, bindingComponent);
  }

  public static ActivityPlayListBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated activity_play_list layout; the layout id
    // lets the runtime pick the matching implementation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */

  @Deprecated
  public static ActivityPlayListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The runtime returns a general ViewDataBinding, so the result is narrowed to this type.
    return (ActivityPlayListBinding)bind(bindingComponent, view, R.layout.activity_play_list);
  }
}
