/*
 * Abstract binding for the dialog_live_art_time_period_picker layout: a header image, title and
 * message text views, and three LiveArtWheelView controls for day, hour and minute. It has no
 * variables. Its static inflate and bind factories delegate to ViewDataBinding with this layout's
 * id, and the overloads without a component use DataBindingUtil's default component.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.controls.LiveArtWheelView;

public abstract class DialogLiveArtTimePeriodPickerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final MaterialTextView tvMsg;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final LiveArtWheelView wheelDay;

  @NonNull
  public final LiveArtWheelView wheelHour;

  @NonNull
  public final LiveArtWheelView wheelMinute;

  /**
   * Views arrive in the order header, message, title, day, hour, minute; the concrete subclass
   * casts its slots to match this order.
   */
  protected DialogLiveArtTimePeriodPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivHeader, MaterialTextView tvMsg,
      MaterialTextView tvTitle, LiveArtWheelView wheelDay, LiveArtWheelView wheelHour,
      LiveArtWheelView wheelMinute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.wheelDay = wheelDay;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
  }

  /**
   * Inflates into root; attachToRoot decides whether the result is added to that parent.
   */
  @NonNull
  public static DialogLiveArtTimePeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveArtTimePeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding class to create.
    return ViewDataBinding.<DialogLiveArtTimePeriodPickerBinding>inflateInternal(inflater, R.layout.dialog_live_art_time_period_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveArtTimePeriodPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveArtTimePeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLiveArtTimePeriodPickerBinding>inflateInternal(inflater, R.layout.dialog_live_art_time_period_picker, null, false, component);
  }

  @NonNull
  public static DialogLiveArtTimePeriodPickerBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveArtTimePeriodPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogLiveArtTimePeriodPickerBinding)bind(component, view, R.layout.dialog_live_art_time_period_picker);
  }
}
