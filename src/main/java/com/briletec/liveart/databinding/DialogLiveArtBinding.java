/*
 * Abstract binding for the dialog_live_art layout: it exposes a header image and two text views,
 * and has no variables. Its static inflate and bind factories all delegate to ViewDataBinding with
 * the layout id, and the overloads without a component use DataBindingUtil's default component.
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

public abstract class DialogLiveArtBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final MaterialTextView tvMsg;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * The concrete subclass passes views already located by mapBindings; _localFieldCount is the
   * number of observables it tracks.
   */
  protected DialogLiveArtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivHeader, MaterialTextView tvMsg, MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates into root; attachToRoot decides whether the result is added to that parent.
   */
  @NonNull
  public static DialogLiveArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding class to create.
    return ViewDataBinding.<DialogLiveArtBinding>inflateInternal(inflater, R.layout.dialog_live_art, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveArtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the XML are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLiveArtBinding>inflateInternal(inflater, R.layout.dialog_live_art, null, false, component);
  }

  @NonNull
  public static DialogLiveArtBinding bind(@NonNull View view) {
    // Wraps an already inflated dialog_live_art view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveArtBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLiveArtBinding)bind(component, view, R.layout.dialog_live_art);
  }
}
