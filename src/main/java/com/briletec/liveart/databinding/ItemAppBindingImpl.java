/*
 * Fills the item_app views from an AppViewModel: an image with an optional animation, a title, a
 * description, and a tap callback on the root ConstraintLayout. Each of the four observable fields
 * (image, onAppClick, title, descr) gets a local id and a dirty bit. Change callbacks and setModel
 * only set bits and request a rebind, and executeBindings later reads the bits, re-registers
 * observers and updates just the affected views. This binding has no included layouts and no
 * two-way attributes.
 */
package com.briletec.liveart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemAppBindingImpl extends ItemAppBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so all four slots hold bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Dirty bits: 0x1 image, 0x2 onAppClick, 0x4 title, 0x8 descr, 0x10 model variable and 0x20
     * full invalidation. The -1 start is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots are 0 for the root, 1 for the image, 2 for the name and 3 for the description, as
        // the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields, ids 0 to 3, that onFieldChange handles.
        super(bindingComponent, root, 4
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Clears the tags the layout set for mapping on each bound view.
        this.ivImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescr.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every section mask, so a full invalidation refreshes all four
                // views.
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
        // Variable id 1 goes to setModel; any other id returns false.
        if (1 == variableId) {
            setModel((com.briletec.liveart.presentation.models.AppViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.briletec.liveart.presentation.models.AppViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 is in every section mask, so a new model re-reads every field and moves all
            // registrations to it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration indexes used in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeModelOnAppClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 2 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelDescr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelImage, int fieldId) {
        // Only the whole-object change (field id 0) marks the image dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnAppClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnAppClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescr(androidx.databinding.ObservableField<java.lang.String> ModelDescr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes made during binding are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelImage = null;
        android.graphics.drawable.Drawable modelImageGet = null;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> modelOnAppClick = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> modelOnAppClickGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        java.lang.String modelTitleGet = null;
        boolean modelImageAnimEnabled = false;
        androidx.databinding.ObservableField<java.lang.String> modelDescr = null;
        java.lang.String modelDescrGet = null;
        com.briletec.liveart.presentation.models.AppViewModel model = mModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: an image change sets 0x1, and 0x1 & 0x31 is non-zero, so only the image is
            // re-read and reapplied. imageAnimEnabled is a plain getter that is read here but
            // never observed.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.image
                        modelImage = model.getImage();
                        modelImageAnimEnabled = model.getImageAnimEnabled();
                    }
                    // Moves the slot 0 observer to the current image field, or unregisters it when
                    // the field is null.
                    updateRegistration(0, modelImage);


                    if (modelImage != null) {
                        // read model.image.get()
                        modelImageGet = modelImage.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.onAppClick
                        modelOnAppClick = model.getOnAppClick();
                    }
                    // Re-registers on the click field so that replacing the callback later
                    // triggers a rebind.
                    updateRegistration(1, modelOnAppClick);


                    if (modelOnAppClick != null) {
                        // read model.onAppClick.get()
                        modelOnAppClickGet = modelOnAppClick.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
                    // Re-registers on the title field.
                    updateRegistration(2, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.get()
                        modelTitleGet = modelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.descr
                        modelDescr = model.getDescr();
                    }
                    // Re-registers on the description field.
                    updateRegistration(3, modelDescr);


                    if (modelDescr != null) {
                        // read model.descr.get()
                        modelDescrGet = modelDescr.get();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null drawable is passed through when the model or its image is null. The null
            // arguments are adapter attributes this layout does not set.
            com.briletec.databinding.ImageViewAnimBindingAdaptersKt.setImageAnimated(this.ivImage, modelImageGet, null, null, modelImageAnimEnabled, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The tap callback goes on the root layout, not on a single child, and is null when
            // the model or its field is null.
            com.briletec.databinding.ViewBindingAdaptersKt.setOnGroupSingleTap(this.mboundView0, modelOnAppClickGet, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text equals what is already
            // shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescr, modelDescrGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The title goes into tvName, while the description goes into tvDescr above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelTitleGet);
        }
    }
}
