/*
 * Binds the previews activity layout: it keeps typed references to its views and holds the
 * PreviewsViewModel they show. Every inflate and bind overload resolves to ViewDataBinding with
 * R.layout.activity_previews, returning the concrete subclass the runtime maps to that layout. The
 * views are fixed once constructed, while the model is replaced only through the abstract setModel
 * and read back with getModel.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.briletec.liveart.R;
import com.briletec.liveart.presentation.controls.ArtToolbar;
import com.briletec.liveart.presentation.controls.BlurAppBarLayout;
import com.briletec.liveart.presentation.models.PreviewsViewModel;
import com.briletec.ui.controls.ProgressView;

@SuppressWarnings("deprecation")
public abstract class ActivityPreviewsBinding extends ViewDataBinding {
  @NonNull
  public final BlurAppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final ArtToolbar toolbar;

  @NonNull
  public final View vSnackbarAnchor;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Stays null until setModel stores a model; getModel returns this value.
   */
  @Bindable
  protected PreviewsViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the six views are
   * stored as given.
   */
  protected ActivityPreviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurAppBarLayout appbar, CoordinatorLayout coordinator, ProgressView progressView,
      ArtToolbar toolbar, View vSnackbarAnchor, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.progressView = progressView;
    this.toolbar = toolbar;
    this.vSnackbarAnchor = vSnackbarAnchor;
    this.viewpager = viewpager;
  }

  /**
   * Subclasses store the model and are expected to refresh the bound views from it.
   */
  public abstract void setModel(@Nullable PreviewsViewModel model);

  @Nullable
  public PreviewsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPreviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */

  @NonNull
  @Deprecated
  public static ActivityPreviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, a non-null root only lends layout parameters and the inflated
    // view stays detached.
    return ViewDataBinding.<ActivityPreviewsBinding>inflateInternal(inflater, R.layout.activity_previews, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPreviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */

  @NonNull
  @Deprecated
  public static ActivityPreviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no root, so the inflated tree is detached and carries no parent layout parameters.
    return ViewDataBinding.<ActivityPreviewsBinding>inflateInternal(inflater, R.layout.activity_previews, null, false, bindingComponent);
  }

  public static ActivityPreviewsBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated activity_previews layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */

  @Deprecated
  public static ActivityPreviewsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the runtime choose the matching binding; the general ViewDataBinding it
    // returns is narrowed to this type.
    return (ActivityPreviewsBinding)bind(bindingComponent, view, R.layout.activity_previews);
  }
}
