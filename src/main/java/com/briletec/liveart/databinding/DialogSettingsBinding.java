/*
 * Abstract binding for the dialog_settings layout: a clear button, content container, coordinator,
 * a TabLayout with two tab items and a ViewPager2, plus one bindable SettingsViewModel variable.
 * The concrete subclass implements setModel and decides how the model reaches the views. getModel
 * only reads the stored field. The static inflate and bind factories delegate to ViewDataBinding
 * with R.layout.dialog_settings, and the overloads without a component use DataBindingUtil's
 * default component.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.models.SettingsViewModel;

public abstract class DialogSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TabItem tabDim;

  @NonNull
  public final TabItem tabGeneral;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the bound model for getModel; it is null until a subclass assigns it.
   */
  @Bindable
  protected SettingsViewModel mModel;

  /**
   * The constructor only stores the views it is given; the model is not set here, so mModel starts
   * null.
   */
  protected DialogSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnClear, LinearLayoutCompat content, CoordinatorLayout coordinator,
      TabItem tabDim, TabItem tabGeneral, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.content = content;
    this.coordinator = coordinator;
    this.tabDim = tabDim;
    this.tabGeneral = tabGeneral;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so each concrete binding stores the model and schedules its own rebind.
   */
  public abstract void setModel(@Nullable SettingsViewModel model);

  @Nullable
  public SettingsViewModel getModel() {
    // Returns whatever was last stored in mModel, or null if no model was ever set.
    return mModel;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root; attachToRoot decides whether the result is added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class inflateInternal creates.
    return ViewDataBinding.<DialogSettingsBinding>inflateInternal(inflater, R.layout.dialog_settings, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSettingsBinding>inflateInternal(inflater, R.layout.dialog_settings, null, false, component);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View view) {
    // Wraps an already inflated dialog_settings view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSettingsBinding)bind(component, view, R.layout.dialog_settings);
  }
}
