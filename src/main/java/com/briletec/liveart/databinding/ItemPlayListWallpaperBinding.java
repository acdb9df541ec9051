/*
 * Declares typed handles to the views of item_play_list_wallpaper, a slot for its
 * PlayListWallpaperViewModel, and static factories that inflate the layout or attach to an
 * already-inflated view. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those hand R.layout.item_play_list_wallpaper to
 * inflateInternal or bind and cast the result to this type. setModel is left abstract for the
 * concrete binding, which fills mModel and drives the views.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletec.liveart.R;

public abstract class ItemPlayListWallpaperBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnDelete;
    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox cbEnabled;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHighlight;
    @NonNull
    public final com.briletec.liveart.presentation.controls.WallpaperView ivLivePreview;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivPreview;
    /**
     * Set only through the subclass's setModel and read by its binding pass and listeners.
     * getModel returns it as-is and may return null.
     */
    @Bindable
    protected com.briletec.liveart.presentation.models.PlayListWallpaperViewModel mModel;

    /**
     * _localFieldCount is how many observable slots the concrete binding registers. The view
     * arguments land in public final fields, so they cannot be replaced after construction.
     */
    protected ItemPlayListWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView btnDelete
        , com.google.android.material.checkbox.MaterialCheckBox cbEnabled
        , androidx.appcompat.widget.AppCompatImageView ivHighlight
        , com.briletec.liveart.presentation.controls.WallpaperView ivLivePreview
        , com.google.android.material.imageview.ShapeableImageView ivPreview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.cbEnabled = cbEnabled;
        this.ivHighlight = ivHighlight;
        this.ivLivePreview = ivLivePreview;
        this.ivPreview = ivPreview;
    }
    public abstract void setModel(@Nullable com.briletec.liveart.presentation.models.PlayListWallpaperViewModel Model);
    @Nullable
    public com.briletec.liveart.presentation.models.PlayListWallpaperViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemPlayListWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPlayListWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal producing a binding for this exact layout id.
        return (ItemPlayListWallpaperBinding)ViewDataBinding.<ItemPlayListWallpaperBinding>inflateInternal(inflater, R.layout.item_play_list_wallpaper, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPlayListWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPlayListWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, LayoutInflater ignores the layout params
        // declared on the XML root, so the caller must supply them when adding the view.
        return (ItemPlayListWallpaperBinding)ViewDataBinding.<ItemPlayListWallpaperBinding>inflateInternal(inflater, R.layout.item_play_list_wallpaper, null, false, bindingComponent);
    }
    @NonNull
    public static ItemPlayListWallpaperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPlayListWallpaperBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that has already been inflated from item_play_list_wallpaper rather than
        // inflating a new one.
        return (ItemPlayListWallpaperBinding)bind(bindingComponent, view, R.layout.item_play_list_wallpaper);
    }
}
