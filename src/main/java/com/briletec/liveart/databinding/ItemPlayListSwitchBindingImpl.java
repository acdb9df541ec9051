/*
 * Binds a PlayListSwitchViewModel to a small layout: the switch's checked state follows
 * model.enabled in both directions, and the hint's presence follows model.hasHint. Every change is
 * recorded as a bit in mDirtyFlags. setModel, invalidateAll and the observable callbacks routed
 * through onFieldChange set bits and request a rebind. executeBindings then takes and clears the
 * bits under the lock and touches only the views whose masks match. When the user toggles the
 * switch, the inverse listener writes back to model.enabled, and that change raises bit 0x2 and
 * re-applies the checked state.
 */
package com.briletec.liveart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletec.liveart.R;

public class ItemPlayListSwitchBindingImpl extends ItemPlayListSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the view with id tv_play_list to slot 3 of the bindings array that mapBindings
        // fills, so the base class receives it even though no expression is bound to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_play_list, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener swEnabledandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.enabled.get()
            //         is model.enabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = swEnabled.isChecked();
            // localize variables for thread safety
            // model
            com.briletec.liveart.presentation.models.PlayListSwitchViewModel model = mModel;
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

    public ItemPlayListSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the length of the bindings array: slot 0 is the root frame, 1 the hint text, 2
        // the switch and 3 tv_play_list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPlayListSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers: hasHint uses id 0 and
        // enabled uses id 1, the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that mapBindings read to place these views into the array.
        this.mboundView0.setTag(null);
        this.swEnabled.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        // Must come last, once every view field is assigned, so that the first executeBindings
        // pass sets all views and attaches the inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone still matches both masks in
                // executeBindings (0x8 & 0xd = 0x8 and 0x8 & 0xe = 0x8), so one invalidate
                // refreshes everything and also attaches the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change that executeBindings has not yet consumed.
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
            setModel((com.briletec.liveart.presentation.models.PlayListSwitchViewModel) variable);
        }
        else {
            // Unknown variable ids are reported back as not accepted instead of being ignored
            // silently.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.briletec.liveart.presentation.models.PlayListSwitchViewModel Model) {
        // Bit 0x4 is part of both read masks (0xd and 0xe), so swapping the model re-reads both
        // fields and moves the observable registrations to the new model's fields.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners of this binding that the model property (id 1) changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case values are the ids given to updateRegistration in executeBindings. Returning
        // true means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelHasHint((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHasHint(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasHint, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Field ids other than 0 return false and set no bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelEnabled, int fieldId) {
        if (fieldId == 0) {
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
            // Copying and clearing under the lock means a change that arrives during binding sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelHasHintGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasHint = null;
        boolean modelEnabledGet = false;
        com.briletec.liveart.presentation.models.PlayListSwitchViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.Boolean> modelEnabled = null;

        // 0xd is 0x1 | 0x4 | 0x8, so hasHint is re-read when it changes, when the model is
        // swapped, or on a full invalidate. A toggle of enabled sets only 0x2, and 0x2 & 0xd = 0,
        // so the hint is left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.hasHint
                    modelHasHint = model.getHasHint();
                }
                // Runs even when modelHasHint is null, so the previously observed field is
                // unregistered when the model or its field goes away.
                updateRegistration(0, modelHasHint);


                if (modelHasHint != null) {
                    // read model.hasHint.get()
                    modelHasHintGet = ViewDataBinding.safeUnbox(modelHasHint.get());
                }
        }
        // 0xe is 0x2 | 0x4 | 0x8: re-read enabled when it changes, when the model is swapped, or
        // on a full invalidate.
        if ((dirtyFlags & 0xeL) != 0) {



                if (model != null) {
                    // read model.enabled
                    modelEnabled = model.getEnabled();
                }
                updateRegistration(1, modelEnabled);


                if (modelEnabled != null) {
                    // read model.enabled.get()
                    modelEnabledGet = ViewDataBinding.safeUnbox(modelEnabled.get());
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // This adapter calls setChecked only when the value differs from the current state. So
            // after the inverse listener writes enabled and triggers this rebind, no second
            // checked change is fired.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swEnabled, modelEnabledGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full invalidate because the listener does not depend on the model. It
            // passes no plain OnCheckedChangeListener, only the inverse one.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swEnabled, (android.widget.CompoundButton.OnCheckedChangeListener)null, swEnabledandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // modelHasHintGet stays false when the model or its hasHint field is null.
            com.briletec.databinding.ViewBindingAdaptersKt.setPresence(this.tvHint, modelHasHintGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.hasHint
        flag 1 (0x2L): model.enabled
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
