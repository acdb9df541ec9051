/*
 * Binds a LabeledPreviewViewModel one way into a preview card: a tap handler on the wallpaper
 * button, an image with an optional animation on the preview, and the author, name and price
 * texts. Changes to the five observed model fields set bits in mDirtyFlags through onFieldChange,
 * and executeBindings copies and clears those bits, then re-reads and writes only the affected
 * views. setModel and invalidateAll share the same flags, locked on this, and both schedule a pass
 * through requestRebind.
 */
package com.briletec.liveart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletec.liveart.R;

public class ItemLabeledPreviewBindingImpl extends ItemLabeledPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // card_price has no binding expression, so it is found by id and placed in slot 6.
        sViewsWithIds.put(R.id.card_price, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bits 0x1 to 0x10 are the observed fields, 0x20 is the model and 0x40 is a full rebind; the
     * starting value of -1 counts as pending until invalidateAll sets it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ItemLabeledPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in slot 0, the five bound views in 1 to 5, and card_price in 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemLabeledPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.btnWallpaper.setTag(null);
        this.ivPreview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so that all five views receive model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this one bit refreshes every
                // view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is applied; other ids return false.
        if (1 == variableId) {
            setModel((com.briletec.liveart.presentation.models.LabeledPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.briletec.liveart.presentation.models.LabeledPreviewViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x20 is in every field mask, so a new model, including null, rewrites all five
            // views.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots must match the updateRegistration calls: 0 onItemClick, 1 author, 2 price, 3
        // image, 4 name.
        switch (localFieldId) {
            case 0 :
                return onChangeModelOnItemClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 1 :
                return onChangeModelAuthor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelOnItemClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnItemClick, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the slot dirty; other property ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAuthor(androidx.databinding.ObservableField<java.lang.String> ModelAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrice(androidx.databinding.ObservableField<java.lang.String> ModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAuthorGet = null;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> modelOnItemClick = null;
        kotlin.jvm.functions.Function0 modelOnItemClickGet = null;
        android.graphics.drawable.Drawable modelImageGet = null;
        com.briletec.liveart.presentation.models.LabeledPreviewViewModel model = mModel;
        java.lang.String modelNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelAuthor = null;
        java.lang.String modelPriceGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelImage = null;
        androidx.databinding.ObservableField<java.lang.String> modelPrice = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        boolean modelImageAnimEnabled = false;

        // 0x7f covers all seven bits, so a pass with no bits set writes nothing.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    // With a null model the field stays null, the handler stays null, and null is
                    // then passed to the tap adapter.
                    if (model != null) {
                        // read model.onItemClick
                        modelOnItemClick = model.getOnItemClick();
                    }
                    updateRegistration(0, modelOnItemClick);


                    if (modelOnItemClick != null) {
                        // read model.onItemClick.get()
                        modelOnItemClickGet = modelOnItemClick.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.author
                        modelAuthor = model.getAuthor();
                    }
                    updateRegistration(1, modelAuthor);


                    if (modelAuthor != null) {
                        // read model.author.get()
                        modelAuthorGet = modelAuthor.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.price
                        modelPrice = model.getPrice();
                    }
                    updateRegistration(2, modelPrice);


                    if (modelPrice != null) {
                        // read model.price.get()
                        modelPriceGet = modelPrice.get();
                    }
            }
            // imageAnimEnabled is a plain property with no observer, so changing it alone triggers
            // no pass; it is read again only when the image or the model is dirty, and it is false
            // when the model is null.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.image
                        modelImage = model.getImage();
                        // read model.imageAnimEnabled
                        modelImageAnimEnabled = model.getImageAnimEnabled();
                    }
                    updateRegistration(3, modelImage);


                    if (modelImage != null) {
                        // read model.image.get()
                        modelImageGet = modelImage.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.name
                        modelName = model.getName();
                    }
                    updateRegistration(4, modelName);


                    if (modelName != null) {
                        // read model.name.get()
                        modelNameGet = modelName.get();
                    }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The tap handler is reattached only when onItemClick or the model changes, or on a
            // full pass.
            com.briletec.databinding.ViewBindingAdaptersKt.setOnGroupSingleTap(this.btnWallpaper, modelOnItemClickGet, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The image and its animation flag are always written together, because both are read
            // under the same 0x68 mask.
            com.briletec.databinding.ImageViewAnimBindingAdaptersKt.setImageAnimated(this.ivPreview, modelImageGet, null, null, modelImageAnimEnabled, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Each text is written only when its own field, the model or a full pass marks it, so
            // an update to one text leaves the others unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, modelAuthorGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelNameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, modelPriceGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.onItemClick
        flag 1 (0x2L): model.author
        flag 2 (0x4L): model.price
        flag 3 (0x8L): model.image
        flag 4 (0x10L): model.name
        flag 5 (0x20L): model
    flag mapping end*/
}
