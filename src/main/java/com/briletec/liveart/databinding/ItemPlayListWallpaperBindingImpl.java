/*
 * Binds a PlayListWallpaperViewModel to a playlist card. It drives the preview image and its
 * visibility, the live wallpaper view type, the highlight icon and its scale visibility, the
 * enable checkbox (two-way with model.enabled, and enabled state from enabledAvailable), the
 * delete tap callback, and the card's dragged and selected handlers. Each of the ten observable
 * fields owns one dirty bit from 0x1 to 0x200, a model swap sets 0x400 and invalidateAll sets
 * 0x800. onFieldChange sets single bits, and executeBindings takes and clears them under the lock,
 * re-reads only the fields whose mask matches, and calls only the matching adapters. Checkbox
 * toggles flow back through the inverse listener into model.enabled.
 */
package com.briletec.liveart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPlayListWallpaperBindingImpl extends ItemPlayListWallpaperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view has an id without a bound expression, so every slot of the bindings array comes
        // from tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.briletec.liveart.presentation.controls.ArtCardView mboundView1;
    // listeners
    private androidx.databinding.InverseBindingListener cbEnabledandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.enabled.get()
            //         is model.enabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = cbEnabled.isChecked();
            // localize variables for thread safety
            // model
            com.briletec.liveart.presentation.models.PlayListWallpaperViewModel model = mModel;
            // model.enabled
            androidx.databinding.ObservableField<java.lang.Boolean> modelEnabled = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelEnabled = model.getEnabled();

                if (modelEnabled != null) {
                    // read model.enabled.set(callbackArg_0)
                    modelEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public ItemPlayListWallpaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array length: slot 0 is the root frame, 1 the card, 2 the live preview, 3
        // the static preview, 4 the highlight, 5 the checkbox and 6 the delete button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPlayListWallpaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots. Ids 0 to 9 match the updateRegistration calls
        // and the onFieldChange cases.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.briletec.liveart.presentation.controls.WallpaperView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            );
        this.btnDelete.setTag(null);
        this.cbEnabled.setTag(null);
        this.ivHighlight.setTag(null);
        this.ivLivePreview.setTag(null);
        this.ivPreview.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.briletec.liveart.presentation.controls.ArtCardView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after all view fields are assigned, so the first pass fills every view and attaches
        // the checkbox listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each per-field mask in executeBindings includes 0x800. For example, 0xc01 &
                // 0x800 and 0xe00 & 0x800 are both nonzero, so one invalidate re-reads all ten
                // fields and re-applies every adapter.
                mDirtyFlags = 0x800L;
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
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((com.briletec.liveart.presentation.models.PlayListWallpaperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.briletec.liveart.presentation.models.PlayListWallpaperViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x400 is also in each per-field mask, so a new model re-reads all ten fields and
            // moves each registration to the new model's observables.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the field type registered under that id in executeBindings. Unknown
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEnabledAvailable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelHasPreview((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelOnSelected((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 3 :
                return onChangeModelEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelIsDragged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelOnDeleteClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 6 :
                return onChangeModelHighlightIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeModelPreview((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 8 :
                return onChangeModelHasHighlight((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeModelWallpaperType((androidx.databinding.ObservableField<com.briletec.liveart.domain.models.wallpapers.WallpaperType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEnabledAvailable(androidx.databinding.ObservableField<java.lang.Boolean> ModelEnabledAvailable, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasPreview(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasPreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnSelected(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsDragged(androidx.databinding.ObservableField<java.lang.Boolean> ModelIsDragged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnDeleteClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnDeleteClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHighlightIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelHighlightIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPreview(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelPreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasHighlight(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasHighlight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWallpaperType(androidx.databinding.ObservableField<com.briletec.liveart.domain.models.wallpapers.WallpaperType> ModelWallpaperType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock so that a change arriving during the pass sets a
            // new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> modelEnabledAvailable = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> modelOnSelectedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasPreview = null;
        boolean modelEnabledGet = false;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> modelOnSelected = null;
        java.lang.Boolean modelIsDraggedGet = null;
        boolean modelHasPreviewGet = false;
        android.graphics.drawable.Drawable modelHighlightIconGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelHighlightIcon = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelPreview = null;
        com.briletec.liveart.presentation.models.PlayListWallpaperViewModel model = mModel;
        android.graphics.drawable.Drawable modelPreviewGet = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> modelOnDeleteClickGet = null;
        java.lang.Boolean modelHasHighlightGet = null;
        com.briletec.liveart.domain.models.wallpapers.WallpaperType modelWallpaperTypeGet = null;
        androidx.databinding.ObservableField<com.briletec.liveart.domain.models.wallpapers.WallpaperType> modelWallpaperType = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelEnabled = null;
        boolean modelPreviewWithAnim = false;
        boolean modelEnabledAvailableGet1 = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelIsDragged = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasHighlight = null;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> modelOnDeleteClick = null;

        // 0xfff is the union of all twelve bits. Since the constructor replaces the all-ones start
        // value with 0x800, any pending change enters this block.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 is enabledAvailable's bit plus the model and invalidate bits. If only
            // isDragged changed, the flags are 0x10 and only the 0xc10 branch and its adapter run.
            if ((dirtyFlags & 0xc01L) != 0) {

                if (model != null) {
                    // read model.enabledAvailable
                    modelEnabledAvailable = model.getEnabledAvailable();
                }
                // Called even with null, so the field observed under id 0 is unregistered when the
                // model or its field disappears.
                updateRegistration(0, modelEnabledAvailable);


                if (modelEnabledAvailable != null) {
                    // read model.enabledAvailable.get()
                    modelEnabledAvailableGet1 = ViewDataBinding.safeUnbox(modelEnabledAvailable.get());
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                if (model != null) {
                    // read model.hasPreview
                    modelHasPreview = model.getHasPreview();
                }
                updateRegistration(1, modelHasPreview);


                if (modelHasPreview != null) {
                    // read model.hasPreview.get()
                    modelHasPreviewGet = ViewDataBinding.safeUnbox(modelHasPreview.get());
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                if (model != null) {
                    // read model.onSelected
                    modelOnSelected = model.getOnSelected();
                }
                updateRegistration(2, modelOnSelected);


                if (modelOnSelected != null) {
                    // read model.onSelected.get()
                    modelOnSelectedGet = modelOnSelected.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                if (model != null) {
                    // read model.enabled
                    modelEnabled = model.getEnabled();
                }
                updateRegistration(3, modelEnabled);


                if (modelEnabled != null) {
                    // read model.enabled.get()
                    modelEnabledGet = ViewDataBinding.safeUnbox(modelEnabled.get());
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                if (model != null) {
                    // read model.isDragged
                    modelIsDragged = model.isDragged();
                }
                updateRegistration(4, modelIsDragged);


                if (modelIsDragged != null) {
                    // read model.isDragged.get()
                    modelIsDraggedGet = modelIsDragged.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                if (model != null) {
                    // read model.onDeleteClick
                    modelOnDeleteClick = model.getOnDeleteClick();
                }
                updateRegistration(5, modelOnDeleteClick);


                if (modelOnDeleteClick != null) {
                    // read model.onDeleteClick.get()
                    modelOnDeleteClickGet = modelOnDeleteClick.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                if (model != null) {
                    // read model.highlightIcon
                    modelHighlightIcon = model.getHighlightIcon();
                }
                updateRegistration(6, modelHighlightIcon);


                if (modelHighlightIcon != null) {
                    // read model.highlightIcon.get()
                    modelHighlightIconGet = modelHighlightIcon.get();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                if (model != null) {
                    // read model.preview
                    modelPreview = model.getPreview();
                    // read model.getPreviewWithAnim()
                    modelPreviewWithAnim = model.getPreviewWithAnim();
                }
                updateRegistration(7, modelPreview);


                if (modelPreview != null) {
                    // read model.preview.get()
                    modelPreviewGet = modelPreview.get();
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                if (model != null) {
                    // read model.hasHighlight
                    modelHasHighlight = model.getHasHighlight();
                }
                updateRegistration(8, modelHasHighlight);


                if (modelHasHighlight != null) {
                    // read model.hasHighlight.get()
                    modelHasHighlightGet = modelHasHighlight.get();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                if (model != null) {
                    // read model.wallpaperType
                    modelWallpaperType = model.getWallpaperType();
                }
                updateRegistration(9, modelWallpaperType);


                if (modelWallpaperType != null) {
                    // read model.wallpaperType.get()
                    modelWallpaperTypeGet = modelWallpaperType.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc20L) != 0) {

            // Passes the delete callback, which is null when the model or its field is missing.
            com.briletec.databinding.ViewBindingAdaptersKt.setOnGroupSingleTap(this.btnDelete, modelOnDeleteClickGet, null);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // setChecked on this adapter skips identical values. So when the inverse listener
            // writes enabled, bit 0x8 is set and the rebind finds the box already in that state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbEnabled, modelEnabledGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Whether the box can be toggled comes from enabledAvailable, separately from its
            // checked state.
            this.cbEnabled.setEnabled(modelEnabledAvailableGet1);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // Attached only on a full invalidate because the listener does not depend on the
            // model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbEnabled, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbEnabledandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The icon and the visibility of ivHighlight use separate masks, so a new icon does
            // not re-run the visibility adapter and the reverse holds as well.
            com.briletec.databinding.ImageViewAnimBindingAdaptersKt.srcStartAnim(this.ivHighlight, modelHighlightIconGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            com.briletec.databinding.ViewAnimBindingAdaptersKt.setScaleVisibility(this.ivHighlight, modelHasHighlightGet, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            com.briletec.liveart.presentation.controls.WallpaperViewKt.setWallpaperViewType(this.ivLivePreview, modelWallpaperTypeGet, null, null, null);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // Preview visibility and preview image are applied by separate adapters with separate
            // masks: 0xc02 for hasPreview and 0xc80 for preview.
            com.briletec.databinding.ViewBindingAdaptersKt.setVisibility(this.ivPreview, modelHasPreviewGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            com.briletec.databinding.ImageViewAnimBindingAdaptersKt.setImageAnimated(this.ivPreview, modelPreviewGet, null, null, modelPreviewWithAnim, null);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // Both card adapters act on the same ArtCardView, one for the drag state and one for
            // the selection callback.
            com.briletec.liveart.presentation.binding.MaterialCardBindingAdaptersKt.setMaterialCardIsDragged(this.mboundView1, modelIsDraggedGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            com.briletec.liveart.presentation.controls.ArtCardViewKt.setArtCardViewOnSelected(this.mboundView1, modelOnSelectedGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.enabledAvailable
        flag 1 (0x2L): model.hasPreview
        flag 2 (0x4L): model.onSelected
        flag 3 (0x8L): model.enabled
        flag 4 (0x10L): model.isDragged
        flag 5 (0x20L): model.onDeleteClick
        flag 6 (0x40L): model.highlightIcon
        flag 7 (0x80L): model.preview
        flag 8 (0x100L): model.hasHighlight
        flag 9 (0x200L): model.wallpaperType
        flag 10 (0x400L): model
        flag 11 (0x800L): null
    flag mapping end*/
}
