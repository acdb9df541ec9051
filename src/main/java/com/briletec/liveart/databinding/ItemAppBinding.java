/*
 * Abstract binding for the item_app layout that exposes its image, name and description views and
 * holds an AppViewModel. A concrete subclass supplies setModel and the logic that fills the views.
 * The static inflate and bind factories go through the data binding library, which returns the
 * binding registered for R.layout.item_app. Overloads without a component argument pass the
 * default DataBindingComponent to the overloads that take it as Object.
 */
package com.briletec.liveart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.briletec.liveart.R;

abstract public class ItemAppBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivImage;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvDescr;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvName;

  @Bindable
  protected com.briletec.liveart.presentation.models.AppViewModel mModel;

  /**
   * _localFieldCount is how many observables the subclass tracks through updateRegistration; the
   * three views are stored as final public references.
   */
  protected ItemAppBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.google.android.material.imageview.ShapeableImageView ivImage, @NonNull com.google.android.material.textview.MaterialTextView tvDescr,
      @NonNull com.google.android.material.textview.MaterialTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvDescr = tvDescr;
    this.tvName = tvName;
  }

  public abstract void setModel(@Nullable com.briletec.liveart.presentation.models.AppViewModel Model);

  @Nullable
  public com.briletec.liveart.presentation.models.AppViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static com.briletec.liveart.databinding.ItemAppBinding inflate(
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
  public static com.briletec.liveart.databinding.ItemAppBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_app into root when attachToRoot is true; otherwise root only supplies layout
    // params, and it may be null.
    return androidx.databinding.ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, root, attachToRoot, component);
  }

  @NonNull
  public static com.briletec.liveart.databinding.ItemAppBinding inflate(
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
  public static com.briletec.liveart.databinding.ItemAppBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return androidx.databinding.ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, null, false, component);
  }

  public static com.briletec.liveart.databinding.ItemAppBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static com.briletec.liveart.databinding.ItemAppBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // Returns the binding for a view that was already inflated from item_app; the cast assumes the
    // view really comes from that layout.
    return (ItemAppBinding)bind(component, view, R.layout.item_app);
  }
}
