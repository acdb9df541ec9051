/*
 * Binds a WallpaperViewModel to the item_wallpaper views, keeping the price text, the preview
 * image and the card's tap action in step with the model. Four bits in mDirtyFlags record what
 * changed: the price field, the image field, the model reference, or a full refresh. setModel and
 * the field listeners set bits and ask for a rebind. executeBindings then takes and clears the
 * bits under the lock, re-reads only the values they cover and writes them to the views. Each pass
 * also moves the listeners to the current price and image fields, so a replaced model stops being
 * tracked.
 */
package com.briletec.liveart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

public class ItemWallpaperBindingImpl extends ItemWallpaperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemWallpaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the four tagged views indexed by tag: 0 is the root
        // ConstraintLayout, 1 the card, 2 the preview and 3 the price text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWallpaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots: slot 0 for model.price and slot 1 for model.image, the
        // same numbers used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // The tags were only needed to find the views in mapBindings, so they are cleared here.
        this.btnWallpaper.setTag(null);
        this.ivPreview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own is enough, because every view mask in executeBindings includes
                // it. The plain assignment also replaces any smaller bits already pending.
                mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setModel((com.briletec.liveart.viewmodels.WallpaperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.briletec.liveart.viewmodels.WallpaperViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 lies in all three view masks (0xc, 0xd, 0xe), so a new model re-reads the tap
            // action, price and image and re-registers both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPrice(androidx.databinding.ObservableField<java.lang.String> ModelPrice, int fieldId) {
        switch (fieldId) {
            // An ObservableField signals a new value with field id 0. Any other id sets no bit and
            // returns false, so no rebind follows.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // are being set raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            Function0 modelOnItemClickGetValue = null;
            final com.briletec.liveart.viewmodels.WallpaperViewModel model = mModel;
            androidx.databinding.ObservableField<java.lang.String> modelPrice = null;
            java.lang.String modelPriceGetValue = null;
            boolean modelImageAnimEnabledGetValue = false;
            androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelImage = null;
            android.graphics.drawable.Drawable modelImageGet = null;
            // Example: a new price value sets only 0x1. Then 0x1 & 0xd is nonzero, so the price is
            // re-read and written, while 0x1 & 0xc and 0x1 & 0xe are zero, so the tap action and
            // the image are left alone.
            if ((dirtyFlags & 0xfL) != 0) {


                // onItemClick is not observed, so it is re-read only when the model is replaced or
                // everything is invalidated.
                if ((dirtyFlags & 0xcL) != 0) {



                        if (model != null) {
                            // read model.onItemClick
                            modelOnItemClickGetValue = model.getOnItemClick();
                        }
                        else {
                            modelOnItemClickGetValue = null;
                        }
                }

                if ((dirtyFlags & 0xdL) != 0) {



                        if (model != null) {
                            // read model.price
                            modelPrice = model.getPrice();
                        }
                        // Points slot 0 at the current price field. With a null model this passes
                        // null, which drops the old listener, and the price text is then set to
                        // null.
                        updateRegistration(0, modelPrice);


                        if (modelPrice != null) {
                            // read model.price.get()
                            modelPriceGetValue = modelPrice.get();
                        }
                }

                if ((dirtyFlags & 0xeL) != 0) {



                        // imageAnimEnabled is a plain read taken together with the image. A change
                        // to it alone reaches the view only when the image field, the model or a
                        // full refresh triggers this branch.
                        if (model != null) {
                            // read model.image
                            modelImage = model.getImage();
                            // read model.imageAnimEnabled
                            modelImageAnimEnabledGetValue = model.getImageAnimEnabled();
                        }
                        updateRegistration(1, modelImage);


                        if (modelImage != null) {
                            // read model.image.get()
                            modelImageGet = modelImage.get();
                        }
                }
            }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            com.briletec.databinding.BindingAdapterKt.setOnGroupSingleTap(this.btnWallpaper, modelOnItemClickGetValue, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.briletec.databinding.AnimBindingAdapterKt.setImageAnimated(this.ivPreview, modelImageGet, null, null, modelImageAnimEnabledGetValue, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, modelPriceGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.price
        flag 1 (0x2L): model.image
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
