/*
 * Shows a PlayListIntervalViewModel's interval text in tvHint and routes taps on the card to its
 * click handler. setModel and observable changes OR bits into mDirtyFlags and request a rebind.
 * executeBindings then clears the bits and updates only the views whose bits were set. Bit 0 is
 * the click handler, bit 1 the interval, bit 2 the model and bit 3 a full invalidation.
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

public class ItemPlayListIntervalBindingImpl extends ItemPlayListIntervalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tv_play_list (slot 3) and sw_enabled (slot 4) carry no expressions, so they are mapped by
    // id. Slots 1 and 2 carry expressions and are found by tag.
    sViewsWithIds.put(R.id.tv_play_list, 3);
    sViewsWithIds.put(R.id.sw_enabled, 4);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout frameRoot;
  /**
   * Kept private because it is the tap target for onItemClick but is not exposed on the base
   * class.
   */
  @NonNull
  private final com.google.android.material.card.MaterialCardView cardInterval;

  public ItemPlayListIntervalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemPlayListIntervalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: 0 for onItemClick and 1 for interval.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        );
    this.frameRoot = (android.widget.FrameLayout) bindings[0];
    this.frameRoot.setTag(null);
    this.cardInterval = (com.google.android.material.card.MaterialCardView) bindings[1];
    this.cardInterval.setTag(null);
    // Only views found by tag have tags to clear. tvPlayList and swEnabled were found by id, so
    // their tags are left alone.
    this.tvHint.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is part of both view masks, 0xd and 0xe, so the first pass updates both views.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((com.briletec.liveart.presentation.models.PlayListIntervalViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.briletec.liveart.presentation.models.PlayListIntervalViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // 0x4 is in both masks, so a new model refreshes the tap handler and the hint text.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the click handler and slot 1 the interval. Returning true schedules a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeModelOnItemClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
      case 1 :
        return onChangeModelInterval((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelOnItemClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnItemClick, int fieldId) {
    // Only a whole-value change (BR._all) marks the bit.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelInterval(androidx.databinding.ObservableField<java.lang.String> ModelInterval, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so changes made during binding trigger another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.briletec.liveart.presentation.models.PlayListIntervalViewModel model = mModel;
    java.lang.String modelIntervalGet = null;
    androidx.databinding.ObservableField<java.lang.String> modelInterval = null;
    androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> modelOnItemClick = null;
    kotlin.jvm.functions.Function0<kotlin.Unit> modelOnItemClickGet = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd combines click handler, model and full. For instance, an interval change alone gives
        // 0x2, which fails this test and passes only the 0xe test.
        if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.onItemClick
                    modelOnItemClick = model.getOnItemClick();
                }
                // Passing null unregisters the listener held for a previous model's field.
                updateRegistration(0, modelOnItemClick);


                if (modelOnItemClick != null) {
                    // read model.onItemClick.get()
                    modelOnItemClickGet = modelOnItemClick.get();
                }
        }
        // 0xe combines interval (0x2), model (0x4) and full (0x8).
        if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    // read model.interval
                    modelInterval = model.getInterval();
                }
                updateRegistration(1, modelInterval);


                if (modelInterval != null) {
                    // read model.interval.get()
                    modelIntervalGet = modelInterval.get();
                }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // A null handler is passed when the model or its field is null.
        com.briletec.databinding.ViewBindingAdaptersKt.setOnGroupSingleTap(this.cardInterval, modelOnItemClickGet, null);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // A null interval is passed to setText unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, modelIntervalGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.onItemClick
      flag 1 (0x2L): model.interval
      flag 2 (0x4L): model
      flag 3 (0x8L): null
    flag mapping end*/
}
