/*
 * Gives typed access to the item_wallpaper_text layout: a card, a preview image and three text
 * views for name, author and price, fed by a WallpaperTextViewModel held in mModel. The static
 * inflate and bind methods pass the layout id to the data binding library, which builds the
 * concrete subclass that implements setModel. A binding must be obtained before setModel is
 * called, and the new values appear on the next rebind.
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
import com.briletec.liveart.viewmodels.WallpaperTextViewModel;

public abstract class ItemWallpaperTextBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView btnWallpaper;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final MaterialTextView tvAuthor;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPrice;

  /**
   * Only the subclass's setModel assigns this, so getModel returns null until a model is set.
   */
  @Bindable
  protected WallpaperTextViewModel mModel;

  /**
   * The view parameters follow the field order, not the layout's tag order. The subclass picks
   * each view out of its binding array by index.
   */
  protected ItemWallpaperTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView btnWallpaper, AppCompatImageView ivPreview, MaterialTextView tvAuthor,
      MaterialTextView tvName, MaterialTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWallpaper = btnWallpaper;
    this.ivPreview = ivPreview;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  public abstract void setModel(@Nullable WallpaperTextViewModel model);

  @Nullable
  public WallpaperTextViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemWallpaperTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWallpaperTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only provides layout parameters, and the caller adds the
    // root view itself.
    return ViewDataBinding.<ItemWallpaperTextBinding>inflateInternal(inflater, R.layout.item_wallpaper_text, parent, attachToParent, component);
  }

  @NonNull
  public static ItemWallpaperTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWallpaperTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWallpaperTextBinding>inflateInternal(inflater, R.layout.item_wallpaper_text, null, false, component);
  }

  public static ItemWallpaperTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWallpaperTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_wallpaper_text, because the binding is created for that layout
    // id.
    return (ItemWallpaperTextBinding)bind(component, view, R.layout.item_wallpaper_text);
  }
}
