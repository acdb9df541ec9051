/*
 * Binds a WallpaperTextViewModel to the item_wallpaper_text views: name, author and price text,
 * the preview image, and the card's tap action. Six bits in mDirtyFlags mark a change in the
 * author, price, image or name field, a replaced model, or a full refresh. Field listeners,
 * setModel and invalidateAll set bits and request a rebind. executeBindings then snapshots and
 * clears the bits, reads only the model values those bits cover, re-registers the four field
 * listeners it touched and writes each affected view.
 */
package com.briletec.liveart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

public class ItemWallpaperTextBindingImpl extends ItemWallpaperTextBinding {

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

    public ItemWallpaperTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the six tagged views by tag: 0 the root, 1 the card, 2 the preview,
        // 3 the price, 4 the author and 5 the name. That is why the text views are passed below as
        // indices 4, 5 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemWallpaperTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observable slots: 0 author, 1 price, 2 image and 3 name. Slot n sets dirty
        // bit 1 << n in its change handler; for example, slot 3 sets 0x8.
        super(bindingComponent, root, 4
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // The lookup tags have served their purpose once the views are found, so each is cleared.
        this.btnWallpaper.setTag(null);
        this.ivPreview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every view mask below, so this single bit refreshes all five
                // views. Assigning it also discards any narrower bits already pending.
                mDirtyFlags = 0x20L;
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
        // Only variable id 1, the model, is accepted. Any other id returns false so the caller can
        // tell it was not applied.
        if (1 == variableId) {
            setModel((com.briletec.liveart.viewmodels.WallpaperTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.briletec.liveart.viewmodels.WallpaperTextViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 lies in all five view masks (0x30 through 0x38), so a new model re-reads every
            // value and moves all four listeners to the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result tells the library
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelAuthor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAuthor(androidx.databinding.ObservableField<java.lang.String> ModelAuthor, int fieldId) {
        switch (fieldId) {
            // An ObservableField reports a new value with field id 0. Other ids set no bit and
            // cause no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelPrice(androidx.databinding.ObservableField<java.lang.String> ModelPrice, int fieldId) {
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
    private boolean onChangeModelImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step, so a change made during this pass
        // raises new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            Function0 modelOnItemClickGetValue = null;
            final com.briletec.liveart.viewmodels.WallpaperTextViewModel model = mModel;
            androidx.databinding.ObservableField<java.lang.String> modelName = null;
            java.lang.String modelNameGetValue = null;
            androidx.databinding.ObservableField<java.lang.String> modelAuthor = null;
            java.lang.String modelAuthorGetValue = null;
            androidx.databinding.ObservableField<java.lang.String> modelPrice = null;
            java.lang.String modelPriceGet = null;
            boolean modelImageAnimEnabledGetValue = false;
            androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelImage = null;
            android.graphics.drawable.Drawable modelImageGet = null;
            // Example: a new name value sets only 0x8. Then 0x8 & 0x38 is nonzero, so tvName is
            // re-read and written, while 0x8 masked with 0x30, 0x31, 0x32 or 0x34 gives zero, so
            // the tap action, author, price and image are skipped.
            if ((dirtyFlags & 0x3fL) != 0) {


                // onItemClick is not observed, so it is refreshed only when the model is replaced
                // or everything is invalidated.
                if ((dirtyFlags & 0x30L) != 0) {



                        if (model != null) {
                            // read model.onItemClick
                            modelOnItemClickGetValue = model.getOnItemClick();
                        }
                        else {
                            modelOnItemClickGetValue = null;
                        }
                }

                // Each field mask is that field's own bit plus 0x10 and 0x20; for example, 0x38 is
                // the name bit 0x8 plus the model and full-refresh bits.
                if ((dirtyFlags & 0x38L) != 0) {



                        if (model != null) {
                            // read model.name
                            modelName = model.getName();
                        }
                        // Moves slot 3's listener to the current name field. A null model passes
                        // null, which removes the listener, and tvName then receives null text.
                        updateRegistration(3, modelName);


                        if (modelName != null) {
                            // read model.name.get()
                            modelNameGetValue = modelName.get();
                        }
                }

                if ((dirtyFlags & 0x31L) != 0) {



                        if (model != null) {
                            // read model.author
                            modelAuthor = model.getAuthor();
                        }
                        updateRegistration(0, modelAuthor);


                        if (modelAuthor != null) {
                            // read model.author.get()
                            modelAuthorGetValue = modelAuthor.get();
                        }
                }

                if ((dirtyFlags & 0x32L) != 0) {



                        if (model != null) {
                            // read model.price
                            modelPrice = model.getPrice();
                        }
                        updateRegistration(1, modelPrice);


                        if (modelPrice != null) {
                            // read model.price.get()
                            modelPriceGet = modelPrice.get();
                        }
                }

                if ((dirtyFlags & 0x34L) != 0) {



                        // imageAnimEnabled is a plain read taken only in the image branch. A
                        // change to it alone shows only after the image field, the model or a full
                        // refresh triggers this branch.
                        if (model != null) {
                            // read model.image
                            modelImage = model.getImage();
                            // read model.imageAnimEnabled
                            modelImageAnimEnabledGetValue = model.getImageAnimEnabled();
                        }
                        updateRegistration(2, modelImage);


                        if (modelImage != null) {
                            // read model.image.get()
                            modelImageGet = modelImage.get();
                        }
                }
            }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            com.briletec.databinding.BindingAdapterKt.setOnGroupSingleTap(this.btnWallpaper, modelOnItemClickGetValue, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.briletec.databinding.AnimBindingAdapterKt.setImageAnimated(this.ivPreview, modelImageGet, null, null, modelImageAnimEnabledGetValue, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, modelAuthorGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelNameGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, modelPriceGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.author
        flag 1 (0x2L): model.price
        flag 2 (0x4L): model.image
        flag 3 (0x8L): model.name
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
