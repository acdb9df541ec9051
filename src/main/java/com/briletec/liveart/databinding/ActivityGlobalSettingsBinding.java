/*
 * Exposes the views of the activity_global_settings layout as typed fields and carries the
 * GlobalSettingsViewModel that the layout binds to. Instances come from the static inflate or bind
 * methods. All of these route into ViewDataBinding with the same layout resource, so every binding
 * built here targets that one layout. The model is read through getModel and written through the
 * abstract setModel, which leaves the actual rebinding to a subclass.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.controls.ArtToolbar;
import com.briletec.liveart.presentation.controls.BlurAppBarLayout;
import com.briletec.liveart.presentation.models.GlobalSettingsViewModel;
import com.briletec.ui.controls.ProgressView;

public abstract class ActivityGlobalSettingsBinding extends ViewDataBinding {
  /**
   * Each public field is a view from the layout, assigned once in the constructor and never
   * changed, so callers can keep references to them for the binding's lifetime.
   */
  public final BlurAppBarLayout appbar;

  public final MaterialCardView cardFps;

  public final MaterialCardView cardInfo;

  public final MaterialCardView cardMaterialYou;

  public final MaterialCardView cardPlayList;

  public final MaterialCardView cardTheme;

  public final LinearLayoutCompat content;

  public final CoordinatorLayout coordinator;

  public final View fpsAnchor;

  public final RadioGroup groupTheme;

  public final AppCompatImageView ivInfoArrow;

  public final AppCompatImageView ivPlayListArrow;

  public final ProgressView progressView;

  public final MaterialRadioButton rbDark;

  public final MaterialRadioButton rbFollowSystem;

  public final MaterialRadioButton rbLight;

  public final FrameLayout scrollFrame;

  public final NestedScrollView scrollView;

  public final Slider sliderFps;

  public final MaterialSwitch swYou;

  public final ArtToolbar toolbar;

  public final MaterialTextView tvFps;

  public final MaterialTextView tvFpsDescr;

  public final MaterialTextView tvInfo;

  public final MaterialTextView tvMaterialYou;

  public final MaterialTextView tvMaterialYouDescr;

  public final MaterialTextView tvMaxFps;

  public final MaterialTextView tvMinFps;

  public final MaterialTextView tvPlayList;

  public final MaterialTextView tvPlayListStatus;

  public final MaterialTextView tvTheme;

  @Bindable
  protected GlobalSettingsViewModel mModel;

  /**
   * The first three arguments go to ViewDataBinding as they are. Every following argument is
   * stored in the field of the same name, so the argument order must follow the field list.
   */
  protected ActivityGlobalSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurAppBarLayout appbar, MaterialCardView cardFps,
      MaterialCardView cardInfo, MaterialCardView cardMaterialYou, MaterialCardView cardPlayList,
      MaterialCardView cardTheme, LinearLayoutCompat content, CoordinatorLayout coordinator,
      View fpsAnchor, RadioGroup groupTheme, AppCompatImageView ivInfoArrow,
      AppCompatImageView ivPlayListArrow, ProgressView progressView, MaterialRadioButton rbDark,
      MaterialRadioButton rbFollowSystem, MaterialRadioButton rbLight, FrameLayout scrollFrame,
      NestedScrollView scrollView, Slider sliderFps, MaterialSwitch swYou, ArtToolbar toolbar,
      MaterialTextView tvFps, MaterialTextView tvFpsDescr, MaterialTextView tvInfo,
      MaterialTextView tvMaterialYou, MaterialTextView tvMaterialYouDescr,
      MaterialTextView tvMaxFps, MaterialTextView tvMinFps, MaterialTextView tvPlayList,
      MaterialTextView tvPlayListStatus, MaterialTextView tvTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.cardFps = cardFps;
    this.cardInfo = cardInfo;
    this.cardMaterialYou = cardMaterialYou;
    this.cardPlayList = cardPlayList;
    this.cardTheme = cardTheme;
    this.content = content;
    this.coordinator = coordinator;
    this.fpsAnchor = fpsAnchor;
    this.groupTheme = groupTheme;
    this.ivInfoArrow = ivInfoArrow;
    this.ivPlayListArrow = ivPlayListArrow;
    this.progressView = progressView;
    this.rbDark = rbDark;
    this.rbFollowSystem = rbFollowSystem;
    this.rbLight = rbLight;
    this.scrollFrame = scrollFrame;
    this.scrollView = scrollView;
    this.sliderFps = sliderFps;
    this.swYou = swYou;
    this.toolbar = toolbar;
    this.tvFps = tvFps;
    this.tvFpsDescr = tvFpsDescr;
    this.tvInfo = tvInfo;
    this.tvMaterialYou = tvMaterialYou;
    this.tvMaterialYouDescr = tvMaterialYouDescr;
    this.tvMaxFps = tvMaxFps;
    this.tvMinFps = tvMinFps;
    this.tvPlayList = tvPlayList;
    this.tvPlayListStatus = tvPlayListStatus;
    this.tvTheme = tvTheme;
  }

  /**
   * Abstract, so the concrete subclass decides how a new model is stored and pushed to the views.
   */
  public abstract void setModel(GlobalSettingsViewModel model);

  public GlobalSettingsViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the library's default binding component. attachToRoot decides whether the inflated tree
   * is added to root or only uses root for its layout parameters.
   */
  public static ActivityGlobalSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_global_settings with an explicit component. The other inflate
   * overloads delegate here or to its no-parent twin.
   */
  @Deprecated
  public static ActivityGlobalSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityGlobalSettingsBinding>inflateInternal(inflater, R.layout.activity_global_settings, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is not attached anywhere and its layout parameters
   * are not resolved against a container.
   */
  public static ActivityGlobalSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGlobalSettingsBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing null and false follows LayoutInflater's rules for a detached view, so the caller
    // must add binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityGlobalSettingsBinding>inflateInternal(inflater, R.layout.activity_global_settings, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one, using the default component.
   */
  public static ActivityGlobalSettingsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGlobalSettingsBinding bind(View view, Object component) {
    // Delegates to the inherited ViewDataBinding.bind with this layout's id and casts the result
    // to this binding type.
    return (ActivityGlobalSettingsBinding)bind(component, view, R.layout.activity_global_settings);
  }
}
