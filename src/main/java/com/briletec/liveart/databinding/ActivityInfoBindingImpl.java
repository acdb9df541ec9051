/*
 * Connects the info screen layout to an InfoViewModel. The constructor finds views through a slot
 * table, and setModel or a field-change callback sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits and refreshes only the affected views. Four
 * observables of the model (rate click, contact click, visible-range callback and item list) are
 * registered as local fields 0 to 3, so each of their changes maps to one dirty bit. All reads and
 * writes of mDirtyFlags happen under the instance lock.
 */
package com.briletec.liveart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletec.databinding.RecyclerViewBindingAdaptersKt;
import com.briletec.databinding.ViewBindingAdaptersKt;
import com.briletec.liveart.R;

public class ActivityInfoBindingImpl extends ActivityInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.scroll_frame, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.tv_rate_us_descr, 9);
        sViewsWithIds.put(R.id.tv_contact_us_descr, 10);
        sViewsWithIds.put(R.id.tv_cross_promotion_descr, 11);
        sViewsWithIds.put(R.id.progress_view, 12);
    }

    public ActivityInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 passed to mapBindings is the slot array size, one more than the highest slot
        // index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count and matches the observable ids 0 to 3 handled in
        // onFieldChange. Each cast must agree with the view type at that slot, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 4
            , (com.briletec.liveart.presentation.controls.BlurAppBarLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.briletec.ui.controls.ProgressView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.briletec.liveart.presentation.controls.ArtToolbar) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find the four tagged views.
        this.btnContactUs.setTag(null);
        this.btnRateUs.setTag(null);
        this.coordinator.setTag(null);
        this.rvItems.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass binds all views, even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 is set, yet every mask tested in executeBindings includes 0x20, so a
                // full invalidate runs every section; for example 0x31 is 0x20 plus 0x10 plus
                // 0x01.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 1 is accepted, the same id that setModel announces through
            // notifyPropertyChanged. Any other id returns false, and a variable of the wrong type
            // throws ClassCastException.
            if (1 == variableId) {
                setModel((com.briletec.liveart.presentation.models.InfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.briletec.liveart.presentation.models.InfoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 4 marks the model itself as replaced, which makes all four sections of
            // executeBindings reread their observables from the new model, or from null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration calls in executeBindings; an unknown id
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeModelOnRateClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 1 :
                return onChangeModelOnContactUsClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 2 :
                return onChangeModelOnVisibleRangeChanged((androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit>>) object, fieldId);
            case 3 :
                return onChangeModelItems((com.briletec.databinding.observable.ObservableMutableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelOnRateClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnRateClick, int fieldId) {
        // Field id 0 is the data binding library's whole-object change id, which ObservableField
        // reports on set. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnContactUsClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnContactUsClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnVisibleRangeChanged(androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit>> ModelOnVisibleRangeChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(com.briletec.databinding.observable.ObservableMutableList ModelItems, int fieldId) {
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
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives during this
            // pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function0<kotlin.Unit> modelOnRateClickInvoke = null;
        com.briletec.liveart.presentation.models.InfoViewModel model = mModel;
        kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit> modelOnVisibleRangeChangedInvoke = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> modelOnContactUsClickInvoke = null;
        com.briletec.databinding.observable.ObservableMutableList modelItems = null;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit>> modelOnVisibleRangeChanged = null;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> modelOnRateClick = null;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> modelOnContactUsClick = null;

        // 0x3f covers flags 0 to 5, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read Model.onRateClick
                        modelOnRateClick = model.getOnRateClick();
                    }
                    // Moves the listener from any previous model's field to the current one, or
                    // just drops it when the field is null. This keeps onFieldChange tied to the
                    // model that is bound now.
                    updateRegistration(0, modelOnRateClick);


                    // A null model or null observable leaves the handler null, and that null is
                    // passed to the adapter as is.
                    if (modelOnRateClick != null) {
                        // read Model.onRateClick.get()
                        modelOnRateClickInvoke = modelOnRateClick.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read Model.onContactUsClick
                        modelOnContactUsClick = model.getOnContactUsClick();
                    }
                    updateRegistration(1, modelOnContactUsClick);


                    if (modelOnContactUsClick != null) {
                        // read Model.onContactUsClick.get()
                        modelOnContactUsClickInvoke = modelOnContactUsClick.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read Model.onVisibleRangeChanged
                        modelOnVisibleRangeChanged = model.getOnVisibleRangeChanged();
                    }
                    updateRegistration(2, modelOnVisibleRangeChanged);


                    if (modelOnVisibleRangeChanged != null) {
                        // read Model.onVisibleRangeChanged.get()
                        modelOnVisibleRangeChangedInvoke = modelOnVisibleRangeChanged.get();
                    }
            }
            // The list object itself is handed on with no get() step, so only its registration and
            // reference are refreshed here.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read Model.items
                        modelItems = model.getItems();
                    }
                    updateRegistration(3, modelItems);
            }
        }
        // Each adapter call uses the same mask as the section that produced its value. A view is
        // touched only when its own input or the model changed, or on a full invalidate.
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdaptersKt.setOnGroupSingleTap(this.btnContactUs, modelOnContactUsClickInvoke, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdaptersKt.setOnGroupSingleTap(this.btnRateUs, modelOnRateClickInvoke, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            RecyclerViewBindingAdaptersKt.setItems(this.rvItems, modelItems);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            RecyclerViewBindingAdaptersKt.setVisibleOnRangeChanged(this.rvItems, modelOnVisibleRangeChangedInvoke);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.onRateClick
        flag 1 (0x2L): model.onContactUsClick
        flag 2 (0x4L): model.onVisibleRangeChanged
        flag 3 (0x8L): model.items
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
