/*
 * Abstract binding for the item_dim layout, holding two ShapeableImageView buttons, two Material
 * sliders, four text views and a DimViewModel. The constructor only stores the views passed in by
 * a concrete subclass, which supplies setModel and the logic that pushes model values into the
 * views. The static inflate factories create the binding from R.layout.item_dim, and bind attaches
 * to a view already inflated from that layout. Overloads without a component argument pass the
 * default DataBindingComponent to the overloads that take it as Object.
 */
package com.briletec.liveart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.briletec.liveart.R;

abstract public class ItemDimBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView btnDimBottom;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView btnDimTop;

  /**
   * Both sliders are exposed as final public references so callers can reach them directly, for
   * example to add listeners.
   */
  @NonNull
  public final com.google.android.material.slider.Slider sliderSize;

  @NonNull
  public final com.google.android.material.slider.Slider sliderTransparent;

  /**
   * tvSize and tvTransparent sit alongside the title views tvSizeTitle and tvTransparentTitle;
   * which values they show is decided by the subclass's bindings.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvSize;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvSizeTitle;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvTransparent;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvTransparentTitle;

  @Bindable
  protected com.briletec.liveart.presentation.models.DimViewModel mModel;

  /**
   * _localFieldCount is how many observables the subclass tracks; the eight views come from the
   * slots mapped by the subclass.
   */
  protected ItemDimBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.google.android.material.imageview.ShapeableImageView btnDimBottom, @NonNull com.google.android.material.imageview.ShapeableImageView btnDimTop,
      @NonNull com.google.android.material.slider.Slider sliderSize,
      @NonNull com.google.android.material.slider.Slider sliderTransparent,
      @NonNull com.google.android.material.textview.MaterialTextView tvSize,
      @NonNull com.google.android.material.textview.MaterialTextView tvSizeTitle,
      @NonNull com.google.android.material.textview.MaterialTextView tvTransparent,
      @NonNull com.google.android.material.textview.MaterialTextView tvTransparentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDimBottom = btnDimBottom;
    this.btnDimTop = btnDimTop;
    this.sliderSize = sliderSize;
    this.sliderTransparent = sliderTransparent;
    this.tvSize = tvSize;
    this.tvSizeTitle = tvSizeTitle;
    this.tvTransparent = tvTransparent;
    this.tvTransparentTitle = tvTransparentTitle;
  }

  public abstract void setModel(@Nullable com.briletec.liveart.presentation.models.DimViewModel Model);

  @Nullable
  public com.briletec.liveart.presentation.models.DimViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static com.briletec.liveart.databinding.ItemDimBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static com.briletec.liveart.databinding.ItemDimBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_dim and attaches it to root only when attachToRoot is true; otherwise root
    // only supplies layout params.
    return androidx.databinding.ViewDataBinding.<ItemDimBinding>inflateInternal(inflater, R.layout.item_dim, root, attachToRoot, component);
  }

  @NonNull
  public static com.briletec.liveart.databinding.ItemDimBinding inflate(
      @NonNull android.view.LayoutInflater inflater) {
    // Fills in the default component and delegates to the overload without a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static com.briletec.liveart.databinding.ItemDimBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return androidx.databinding.ViewDataBinding.<ItemDimBinding>inflateInternal(inflater, R.layout.item_dim, null, false, component);
  }

  public static com.briletec.liveart.databinding.ItemDimBinding bind(@NonNull android.view.View view) {
    // Binds an existing view using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static com.briletec.liveart.databinding.ItemDimBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from item_dim; the cast assumes the view really
    // comes from that layout.
    return (ItemDimBinding)bind(component, view, R.layout.item_dim);
  }
}
