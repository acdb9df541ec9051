/*
 * Declares the view fields and the model property of the item_labeled_preview layout, and the
 * static entry points that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_labeled_preview, and bind ends in
 * ViewDataBinding.bind, passing the default DataBindingUtil component when none is given. A
 * concrete subclass fills the fields through the constructor and implements setModel.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.models.LabeledPreviewViewModel;

public abstract class ItemLabeledPreviewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView btnWallpaper;

  @NonNull
  public final MaterialCardView cardPrice;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final MaterialTextView tvAuthor;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPrice;

  @Bindable
  protected LabeledPreviewViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the view arguments
   * must be the views the subclass found in its bindings array.
   */
  protected ItemLabeledPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView btnWallpaper, MaterialCardView cardPrice, AppCompatImageView ivPreview,
      MaterialTextView tvAuthor, MaterialTextView tvName, MaterialTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWallpaper = btnWallpaper;
    this.cardPrice = cardPrice;
    this.ivPreview = ivPreview;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  /**
   * Implementations store the model in mModel, which getModel then returns, and schedule a rebind.
   */
  public abstract void setModel(@Nullable LabeledPreviewViewModel model);

  @Nullable
  public LabeledPreviewViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLabeledPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so any binding adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLabeledPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ItemLabeledPreviewBinding>inflateInternal(inflater, R.layout.item_labeled_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLabeledPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLabeledPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ItemLabeledPreviewBinding>inflateInternal(inflater, R.layout.item_labeled_preview, null, false, component);
  }

  public static ItemLabeledPreviewBinding bind(@NonNull View view) {
    // Binds an already inflated item_labeled_preview view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLabeledPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_labeled_preview.
    return (ItemLabeledPreviewBinding)bind(component, view, R.layout.item_labeled_preview);
  }
}
