/*
 * Declares the view fields and the factory methods for the activity_info layout, together with an
 * InfoViewModel variable that a subclass must set through setModel. The inflate and bind overloads
 * without a component delegate to those that take DataBindingUtil.getDefaultComponent(). Those in
 * turn inflate or bind R.layout.activity_info through ViewDataBinding.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.controls.ArtToolbar;
import com.briletec.liveart.presentation.controls.BlurAppBarLayout;
import com.briletec.liveart.presentation.models.InfoViewModel;
import com.briletec.ui.controls.ProgressView;

public abstract class ActivityInfoBinding extends ViewDataBinding {
  @NonNull
  public final BlurAppBarLayout appbar;

  @NonNull
  public final MaterialButton btnContactUs;

  @NonNull
  public final MaterialButton btnRateUs;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final FrameLayout scrollFrame;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ArtToolbar toolbar;

  @NonNull
  public final MaterialTextView tvContactUsDescr;

  @NonNull
  public final MaterialTextView tvCrossPromotionDescr;

  @NonNull
  public final MaterialTextView tvRateUsDescr;

  /**
   * Backing field for getModel; it stays null until it is set.
   */
  @Bindable
  protected InfoViewModel mModel;

  /**
   * Keeps the views already located by the caller in final fields. _localFieldCount tells
   * ViewDataBinding how many observed fields to track.
   */
  protected ActivityInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurAppBarLayout appbar, MaterialButton btnContactUs, MaterialButton btnRateUs,
      ConstraintLayout content, CoordinatorLayout coordinator, ProgressView progressView,
      RecyclerView rvItems, FrameLayout scrollFrame, NestedScrollView scrollView, ArtToolbar toolbar,
      MaterialTextView tvContactUsDescr, MaterialTextView tvCrossPromotionDescr,
      MaterialTextView tvRateUsDescr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnContactUs = btnContactUs;
    this.btnRateUs = btnRateUs;
    this.content = content;
    this.coordinator = coordinator;
    this.progressView = progressView;
    this.rvItems = rvItems;
    this.scrollFrame = scrollFrame;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvContactUsDescr = tvContactUsDescr;
    this.tvCrossPromotionDescr = tvCrossPromotionDescr;
    this.tvRateUsDescr = tvRateUsDescr;
  }

  public abstract void setModel(@Nullable InfoViewModel model);

  @Nullable
  public InfoViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, null, false, component);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.activity_info as the layout id for the existing view and casts the result to
   * this type.
   */
  @NonNull
  @Deprecated
  public static ActivityInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInfoBinding)bind(component, view, R.layout.activity_info);
  }
}
