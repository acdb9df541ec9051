/*
 * Gives typed access to the four named views of the item_static_preview layout and to the
 * StaticPreviewViewModel bound to them. Static inflate and bind methods go through ViewDataBinding
 * with this layout id. A subclass passes in the views and implements setModel, and getModel
 * returns the stored model.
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
import com.briletec.liveart.presentation.models.StaticPreviewViewModel;

public abstract class ItemStaticPreviewBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView btnWallpaper;

    @NonNull
    public final MaterialCardView cardPrice;

    @NonNull
    public final AppCompatImageView ivPreview;

    @NonNull
    public final MaterialTextView tvPrice;

    @Bindable
    protected StaticPreviewViewModel mModel;

    /**
     * Views are stored in parameter order: the wallpaper card, the price card, the preview image
     * and the price text.
     */
    protected ItemStaticPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView btnWallpaper, MaterialCardView cardPrice, AppCompatImageView ivPreview,
        MaterialTextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWallpaper = btnWallpaper;
        this.cardPrice = cardPrice;
        this.ivPreview = ivPreview;
        this.tvPrice = tvPrice;
    }

    /**
     * Abstract; ItemStaticPreviewBindingImpl stores the model, marks it dirty and schedules a
     * rebind.
     */
    public abstract void setModel(@Nullable StaticPreviewViewModel model);

    @Nullable
    public StaticPreviewViewModel getModel() {
        return mModel;
    }

    /**
     * Passes on the default component. As with LayoutInflater, root gives layout parameters and,
     * when attachToRoot is true, also receives the view as a child.
     */
    @NonNull
    public static ItemStaticPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStaticPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemStaticPreviewBinding>inflateInternal(inflater, R.layout.item_static_preview, root, attachToRoot, component);
    }

    /**
     * Inflates the view unparented and unattached, leaving the caller to place the root view.
     */
    @NonNull
    public static ItemStaticPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStaticPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemStaticPreviewBinding>inflateInternal(inflater, R.layout.item_static_preview, null, false, component);
    }

    @NonNull
    public static ItemStaticPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever binding ViewDataBinding returns for this view and layout id, so the view is
     * expected to be the item_static_preview root.
     */
    @Deprecated
    @NonNull
    public static ItemStaticPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemStaticPreviewBinding)bind(component, view, R.layout.item_static_preview);
    }
}
