/*
 * Gives typed access to the views of the item_preview layout and to the PreviewViewModel bound to
 * it. The static inflate and bind methods create an instance or attach one to an existing view
 * through ViewDataBinding, using that layout id. A concrete subclass receives the view references
 * through the protected constructor and implements setModel. getModel reads back the protected
 * model field.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.controls.HelpIconView;
import com.briletec.liveart.presentation.controls.MusicButton;
import com.briletec.liveart.presentation.controls.WallpaperView;
import com.briletec.liveart.presentation.models.PreviewViewModel;

public abstract class ItemPreviewBinding extends ViewDataBinding {
    /**
     * Each view reference below is assigned exactly once, in the constructor, so it stays fixed
     * for the life of the binding. Widgets are typed as their concrete classes, so callers need no
     * casts.
     */
    @NonNull
    public final View anchor;

    @NonNull
    public final MaterialButton btnApply;

    @NonNull
    public final HelpIconView btnHelp;

    @NonNull
    public final MusicButton btnMusic;

    @NonNull
    public final View btnPlay;

    @NonNull
    public final MaterialCardView cardPreview;

    @NonNull
    public final AppCompatImageView ivApply;

    @NonNull
    public final AppCompatImageView ivNote;

    @NonNull
    public final WallpaperView ivPreview;

    @NonNull
    public final AppCompatImageView ivPreviewStatic;

    @NonNull
    public final AppCompatImageView ivProgress;

    @NonNull
    public final View musicShadow;

    @NonNull
    public final MaterialTextView tvAuthor;

    @NonNull
    public final MaterialTextView tvMusic;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final MaterialTextView tvPlay;

    @NonNull
    public final View vShadow;

    /**
     * Only read here, through getModel; nothing in this class writes it, so it stays null until a
     * subclass stores a model.
     */
    @Bindable
    protected PreviewViewModel mModel;

    /**
     * The first three arguments go to ViewDataBinding unchanged; the remaining views are stored
     * field by field in parameter order, so a subclass must pass them in exactly that order.
     */
    protected ItemPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View anchor, MaterialButton btnApply, HelpIconView btnHelp, MusicButton btnMusic,
        View btnPlay, MaterialCardView cardPreview, AppCompatImageView ivApply,
        AppCompatImageView ivNote, WallpaperView ivPreview, AppCompatImageView ivPreviewStatic,
        AppCompatImageView ivProgress, View musicShadow, MaterialTextView tvAuthor,
        MaterialTextView tvMusic, MaterialTextView tvName, MaterialTextView tvPlay, View vShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchor = anchor;
        this.btnApply = btnApply;
        this.btnHelp = btnHelp;
        this.btnMusic = btnMusic;
        this.btnPlay = btnPlay;
        this.cardPreview = cardPreview;
        this.ivApply = ivApply;
        this.ivNote = ivNote;
        this.ivPreview = ivPreview;
        this.ivPreviewStatic = ivPreviewStatic;
        this.ivProgress = ivProgress;
        this.musicShadow = musicShadow;
        this.tvAuthor = tvAuthor;
        this.tvMusic = tvMusic;
        this.tvName = tvName;
        this.tvPlay = tvPlay;
        this.vShadow = vShadow;
    }

    /**
     * Abstract, so the subclass decides how a new model is stored and how rebinding is scheduled;
     * the annotation allows null.
     */
    public abstract void setModel(@Nullable PreviewViewModel model);

    @Nullable
    public PreviewViewModel getModel() {
        return mModel;
    }

    /**
     * Passes on the default binding component. As with LayoutInflater, root supplies layout
     * parameters and, when attachToRoot is true, also becomes the parent the inflated view is
     * added to.
     */
    @NonNull
    public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPreviewBinding>inflateInternal(inflater, R.layout.item_preview, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container itself.
     */
    @NonNull
    public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPreviewBinding>inflateInternal(inflater, R.layout.item_preview, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one; the cast in the component
     * overload assumes the view really is the root of item_preview.
     */
    @NonNull
    public static ItemPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPreviewBinding)bind(component, view, R.layout.item_preview);
    }
}
