/*
 * Gives typed access to the item_wallpaper layout: its card, preview image and price text are
 * exposed as fields, and the WallpaperViewModel that feeds them is held in mModel. Instances come
 * from the static inflate and bind methods, which pass the layout id to the data binding library.
 * That library builds the concrete subclass, which supplies setModel. Callers first obtain a
 * binding and then call setModel, and the views take the model's values on the next rebind.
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
import com.briletec.liveart.viewmodels.WallpaperViewModel;

public abstract class ItemWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView btnWallpaper;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final MaterialTextView tvPrice;

  /**
   * Written by the subclass's setModel and only read here, so getModel returns null until a model
   * has been set.
   */
  @Bindable
  protected WallpaperViewModel mModel;

  /**
   * _localFieldCount is how many observable fields the subclass can watch at once; the three views
   * arrive already found in the inflated layout.
   */
  protected ItemWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView btnWallpaper, AppCompatImageView ivPreview, MaterialTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWallpaper = btnWallpaper;
    this.ivPreview = ivPreview;
    this.tvPrice = tvPrice;
  }

  public abstract void setModel(@Nullable WallpaperViewModel model);

  @Nullable
  public WallpaperViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<ItemWallpaperBinding>inflateInternal(inflater, R.layout.item_wallpaper, parent, attachToParent, component);
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWallpaperBinding>inflateInternal(inflater, R.layout.item_wallpaper, null, false, component);
  }

  public static ItemWallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_wallpaper, because the binding is built for that
    // layout id.
    return (ItemWallpaperBinding)bind(component, view, R.layout.item_wallpaper);
  }
}
