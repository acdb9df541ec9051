/*
 * Copies a LivePreviewViewModel's observable fields onto the item_live_preview views. setModel and
 * the field-change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * reads and clears those bits under the lock, re-reads only the affected model fields and
 * re-registers listeners on them. It then pushes values to the card tap handler, the WallpaperView
 * and the price text. Bits 0 to 4 stand for the five observable fields, bit 5 for the model itself
 * and bit 6 for a full invalidation.
 */
package com.briletec.liveart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletec.liveart.BR;
import com.briletec.liveart.R;

public class ItemLivePreviewBindingImpl extends ItemLivePreviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have no binding expressions are mapped by id to their slots in the bindings
    // array: guideline to 4 and card_price to 5. The views that have expressions (slots 1 to 3)
    // and the root (slot 0) are located by tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline, 4);
    sViewsWithIds.put(R.id.card_price, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemLivePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root once and fills a six-slot array, one slot per view numbered 0 to
    // 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemLivePreviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 5 is the number of observable model fields this binding can listen to. It matches local
    // field ids 0 to 4 used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 5
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (com.briletec.liveart.presentation.controls.WallpaperView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        );
    // These tags only served to locate the views during mapBindings. Clearing them frees each
    // view's tag.
    this.cardPreview.setTag(null);
    this.ivPreview.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvPrice.setTag(null);
    // Stores this binding on the root view, so a later lookup on that view finds this instance.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pushes every value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x40 is the catch-all bit. Every mask tested in
        // executeBindings (0x7f, 0x79, 0x62, 0x64) includes it, so all three view updates run.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means executeBindings still has work to do.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // This layout declares only the model variable. Any other id returns false, so the caller
    // knows the value was not applied.
    if (BR.model == variableId) {
      setModel((com.briletec.liveart.presentation.models.LivePreviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.briletec.liveart.presentation.models.LivePreviewViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x20 is in all three view masks. Swapping the model therefore refreshes every view and
      // moves the listeners to the new model's fields.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 running state, 1 click handler, 2
    // price, 3 settings, 4 type. Returning true tells the base class that a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeModelWallpaperIsRunning((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeModelOnItemClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
      case 2 :
        return onChangeModelPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeModelWallpaperSettings((androidx.databinding.ObservableField<com.briletec.liveart.domain.models.settings.WallpaperSettings>) object, fieldId);
      case 4 :
        return onChangeModelWallpaperType((androidx.databinding.ObservableField<com.briletec.liveart.domain.models.wallpapers.WallpaperType>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelWallpaperIsRunning(androidx.databinding.ObservableField<java.lang.Boolean> ModelWallpaperIsRunning, int fieldId) {
    // Only a whole-value change (BR._all, which ObservableField.set notifies) marks the bit. Other
    // ids are ignored and return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelOnItemClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnItemClick, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelPrice(androidx.databinding.ObservableField<java.lang.String> ModelPrice, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelWallpaperSettings(androidx.databinding.ObservableField<com.briletec.liveart.domain.models.settings.WallpaperSettings> ModelWallpaperSettings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelWallpaperType(androidx.databinding.ObservableField<com.briletec.liveart.domain.models.wallpapers.WallpaperType> ModelWallpaperType, int fieldId) {
    if (fieldId == BR._all) {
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
      // Takes a snapshot and clears it under the lock. Changes that arrive while binding runs then
      // set fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean modelWallpaperIsRunningGet = null;
    com.briletec.liveart.presentation.models.LivePreviewViewModel model = mModel;
    com.briletec.liveart.domain.models.settings.WallpaperSettings modelWallpaperSettingsGet = null;
    androidx.databinding.ObservableField<com.briletec.liveart.domain.models.settings.WallpaperSettings> modelWallpaperSettings = null;
    androidx.databinding.ObservableField<java.lang.Boolean> modelWallpaperIsRunning = null;
    kotlin.jvm.functions.Function0<kotlin.Unit> modelOnItemClickGet = null;
    androidx.databinding.ObservableField<java.lang.String> modelPrice = null;
    java.lang.String modelPriceGet = null;
    com.briletec.liveart.domain.models.wallpapers.WallpaperType modelWallpaperTypeGet = null;
    androidx.databinding.ObservableField<com.briletec.liveart.domain.models.wallpapers.WallpaperType> modelWallpaperType = null;
    androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> modelOnItemClick = null;

    // 0x7f covers all seven bits. When none of them is set, nothing is read from the model.
    if ((dirtyFlags & 0x7fL) != 0) {


        // 0x79 combines running (0x1), settings (0x8), type (0x10), model (0x20) and full (0x40).
        // A change to any one of these three fields re-reads all three, because they feed a single
        // adapter call.
        if ((dirtyFlags & 0x79L) != 0) {

                if (model != null) {
                    // read model.wallpaperIsRunning
                    modelWallpaperIsRunning = model.getWallpaperIsRunning();
                    // read model.wallpaperSettings
                    modelWallpaperSettings = model.getWallpaperSettings();
                    // read model.wallpaperType
                    modelWallpaperType = model.getWallpaperType();
                }
                // Registering null drops the listener held for the previous model's field, so that
                // model's later changes no longer trigger rebinds.
                updateRegistration(0, modelWallpaperIsRunning);
                updateRegistration(3, modelWallpaperSettings);
                updateRegistration(4, modelWallpaperType);


                if (modelWallpaperIsRunning != null) {
                    // read model.wallpaperIsRunning.get()
                    modelWallpaperIsRunningGet = modelWallpaperIsRunning.get();
                }
                if (modelWallpaperSettings != null) {
                    // read model.wallpaperSettings.get()
                    modelWallpaperSettingsGet = modelWallpaperSettings.get();
                }
                if (modelWallpaperType != null) {
                    // read model.wallpaperType.get()
                    modelWallpaperTypeGet = modelWallpaperType.get();
                }
        }
        // 0x62 combines click handler (0x2), model (0x20) and full (0x40).
        if ((dirtyFlags & 0x62L) != 0) {

                if (model != null) {
                    // read model.onItemClick
                    modelOnItemClick = model.getOnItemClick();
                }
                updateRegistration(1, modelOnItemClick);


                if (modelOnItemClick != null) {
                    // read model.onItemClick.get()
                    modelOnItemClickGet = modelOnItemClick.get();
                }
        }
        // 0x64 combines price (0x4), model and full. For example, setting only the price yields
        // 0x4, so only this block and the setText call below run.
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
    }
    if ((dirtyFlags & 0x62L) != 0) {

        // When the model or its field is null, a null handler is passed through. The third
        // argument is always null here.
        com.briletec.databinding.ViewBindingAdaptersKt.setOnGroupSingleTap(this.cardPreview, modelOnItemClickGet, null);
    }
    if ((dirtyFlags & 0x79L) != 0) {

        // The layers argument is always null here; type, settings and running state come from
        // the model and may each be null.
        com.briletec.liveart.presentation.controls.WallpaperViewKt.setWallpaperViewType(this.ivPreview, modelWallpaperTypeGet, null, modelWallpaperSettingsGet, modelWallpaperIsRunningGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        // A null price is passed to setText unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, modelPriceGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.wallpaperIsRunning
      flag 1 (0x2L): model.onItemClick
      flag 2 (0x4L): model.price
      flag 3 (0x8L): model.wallpaperSettings
      flag 4 (0x10L): model.wallpaperType
      flag 5 (0x20L): model
      flag 6 (0x40L): null
    flag mapping end*/
}
