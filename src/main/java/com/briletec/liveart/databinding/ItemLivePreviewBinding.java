/*
 * Holds the data binding for the item_live_preview layout. It keeps the preview card, price card,
 * guideline, wallpaper view and price text, plus a bindable LivePreviewViewModel. The static
 * inflate and bind methods all pass the layout id to ViewDataBinding; the shorter overloads fill
 * in DataBindingUtil.getDefaultComponent(). The concrete subclass implements setModel and decides
 * how model changes reach the views.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.controls.WallpaperView;
import com.briletec.liveart.presentation.models.LivePreviewViewModel;

public abstract class ItemLivePreviewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardPreview;

  @NonNull
  public final MaterialCardView cardPrice;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final WallpaperView ivPreview;

  @NonNull
  public final MaterialTextView tvPrice;

  /**
   * Read back by getModel and set through setModel; it may be null, and the views then get null
   * values.
   */
  @Bindable
  protected LivePreviewViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable model fields it must track. The view
   * arguments arrive already located in the inflated tree and are stored unchanged.
   */
  protected ItemLivePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardPreview, MaterialCardView cardPrice, Guideline guideline,
      WallpaperView ivPreview, MaterialTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPreview = cardPreview;
    this.cardPrice = cardPrice;
    this.guideline = guideline;
    this.ivPreview = ivPreview;
    this.tvPrice = tvPrice;
  }

  public abstract void setModel(@Nullable LivePreviewViewModel model);

  @Nullable
  public LivePreviewViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which avoids calling the deprecated overload
    // that takes an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root always supplies layout parameters for the new view. The view is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ItemLivePreviewBinding>inflateInternal(inflater, R.layout.item_live_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ItemLivePreviewBinding>inflateInternal(inflater, R.layout.item_live_preview, null, false, component);
  }

  public static ItemLivePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLivePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from
    // item_live_preview.
    return (ItemLivePreviewBinding)bind(component, view, R.layout.item_live_preview);
  }
}
