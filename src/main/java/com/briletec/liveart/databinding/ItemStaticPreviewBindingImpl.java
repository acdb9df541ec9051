/*
 * Connects a StaticPreviewViewModel to the item_static_preview views. The model's click callback
 * handles single taps on the wallpaper card, its price text fills the price label, and its image
 * is shown on the preview with optional animation. setModel and the listeners on the three
 * observable fields only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views whose inputs changed.
 */
package com.briletec.liveart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletec.liveart.R;

public class ItemStaticPreviewBindingImpl extends ItemStaticPreviewBinding  {

    /**
     * The price card is the only view listed here, at slot 4 of the bindings array; it has an id,
     * but executeBindings never updates it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_price, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills a five-slot array from the root: slot 0 is the root, slots 1 to 3 are the
     * bound views, and slot 4 is the price card.
     */
    public ItemStaticPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemStaticPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding can listen to, matching local
        // field ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // Clears the tags on the bound views and the root; setRootTag then links the root view to
        // this binding.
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
                // Replaces all flags with flag 4, which every mask in executeBindings includes, so
                // the next pass rebinds all three views. This also overwrites the all-ones
                // starting value.
                mDirtyFlags = 0x10L;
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
        // 1 is the same id that setModel reports through notifyPropertyChanged. Any other id is
        // ignored and reported as false.
        if (1 == variableId) {
            setModel((com.briletec.liveart.presentation.models.StaticPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.briletec.liveart.presentation.models.StaticPreviewViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Every mask in executeBindings includes 0x8, so a new model refreshes all views and
            // re-registers listeners on its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the click callback, 1 for
        // the price and 2 for the image.
        switch (localFieldId) {
            case 0 :
                return onChangeModelOnItemClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 1 :
                return onChangeModelPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelOnItemClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnItemClick, int fieldId) {
        // fieldId 0 means the whole observable value changed, as ObservableField reports on set;
        // only then is flag 0 raised.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrice(androidx.databinding.ObservableField<java.lang.String> ModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPriceGet = null;
        boolean modelImageAnimEnabled = false;
        com.briletec.liveart.presentation.models.StaticPreviewViewModel model = mModel;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> modelOnItemClick = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> modelOnItemClickGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelPrice = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelImage = null;
        android.graphics.drawable.Drawable modelImageGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means flag 0, 3 or 4 is set. For example, setting only the price gives 0x2, so
            // this branch and the image branch are skipped and only tvPrice is updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.onItemClick
                        modelOnItemClick = model.getOnItemClick();
                    }
                    // Called even when modelOnItemClick is null, so switching to a model without
                    // this field drops the listener on the old field.
                    updateRegistration(0, modelOnItemClick);


                    if (modelOnItemClick != null) {
                        // read model.onItemClick.get()
                        modelOnItemClickGet = modelOnItemClick.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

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
            if ((dirtyFlags & 0x1cL) != 0) {

                    // imageAnimEnabled is a plain value rather than an observable, so a change to
                    // it is only picked up when the image or the model changes.
                    if (model != null) {
                        // read model.image
                        modelImage = model.getImage();
                        // read model.imageAnimEnabled
                        modelImageAnimEnabled = model.getImageAnimEnabled();
                    }
                    updateRegistration(2, modelImage);


                    if (modelImage != null) {
                        // read model.image.get()
                        modelImageGet = modelImage.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.briletec.databinding.ViewBindingAdaptersKt.setOnGroupSingleTap(this.btnWallpaper, modelOnItemClickGet, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.briletec.databinding.ImageViewAnimBindingAdaptersKt.setImageAnimated(this.ivPreview, modelImageGet, null, null, modelImageAnimEnabled, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, modelPriceGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.onItemClick
        flag 1 (0x2L): model.price
        flag 2 (0x4L): model.image
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
