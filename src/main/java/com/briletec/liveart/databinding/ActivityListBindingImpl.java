/*
 * Binds the list screen's views to a ListViewModel: rvItems receives the item list, the
 * visible-range callback, and a fade visibility driven by the model's hasItems field. setModel and
 * the three observable callbacks set bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings takes and clears those bits and reruns only the adapters whose inputs
 * are dirty. The observables are local fields 0 to 2, flag 3 stands for the model itself, and flag
 * 4 for a full invalidate.
 */
package com.briletec.liveart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletec.databinding.RecyclerViewBindingAdaptersKt;
import com.briletec.databinding.ViewAnimBindingAdaptersKt;
import com.briletec.liveart.R;

public class ActivityListBindingImpl extends ActivityListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.scroll_frame, 4);
        sViewsWithIds.put(R.id.progress_view, 5);
    }

    public ActivityListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields match ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.briletec.liveart.presentation.controls.BlurAppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.briletec.ui.controls.ProgressView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.briletec.liveart.presentation.controls.ArtToolbar) bindings[3]
            );
        // Removes the binding tags from the two tagged views once mapBindings has found them.
        this.coordinator.setTag(null);
        this.rvItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 4 is set here, but every section mask contains 0x10; for example 0x1a
                // is 0x10 plus 0x08 plus 0x02, so a full invalidate reruns all adapters.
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
            // Id 1 is the id that setModel announces; any other id returns false.
            if (1 == variableId) {
                setModel((com.briletec.liveart.presentation.models.ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.briletec.liveart.presentation.models.ListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 3 makes each section reread its observable from the new model, so a null model
            // passes null items, a null callback and a null visibility input.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelOnVisibleRangeChanged((androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit>>) object, fieldId);
            case 1 :
                return onChangeModelItems((com.briletec.databinding.observable.ObservableMutableList) object, fieldId);
            case 2 :
                return onChangeModelHasItems((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelOnVisibleRangeChanged(androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit>> ModelOnVisibleRangeChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(com.briletec.databinding.observable.ObservableMutableList ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasItems(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasItems, int fieldId) {
        // Only the whole-object id 0 marks hasItems dirty; any other property id is ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a change during this pass sets new bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelHasItemsGet = null;
        com.briletec.liveart.presentation.models.ListViewModel model = mModel;
        kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit> modelOnVisibleRangeChangedInvoke = null;
        com.briletec.databinding.observable.ObservableMutableList modelItems = null;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit>> modelOnVisibleRangeChanged = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasItems = null;

        // 0x1f spans flags 0 to 4, so the block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read Model.onVisibleRangeChanged
                        modelOnVisibleRangeChanged = model.getOnVisibleRangeChanged();
                    }
                    // Moves the listener to the current model's observable, or removes it when
                    // that observable is null.
                    updateRegistration(0, modelOnVisibleRangeChanged);


                    if (modelOnVisibleRangeChanged != null) {
                        // read Model.onVisibleRangeChanged.get()
                        modelOnVisibleRangeChangedInvoke = modelOnVisibleRangeChanged.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read Model.items
                        modelItems = model.getItems();
                    }
                    updateRegistration(1, modelItems);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read Model.hasItems
                        modelHasItems = model.getHasItems();
                    }
                    updateRegistration(2, modelHasItems);


                    // modelHasItemsGet stays null when either the model or hasItems is null, and
                    // that null reaches setFadeVisibility unchanged.
                    if (modelHasItems != null) {
                        // read Model.hasItems.get()
                        modelHasItemsGet = modelHasItems.get();
                    }
            }
        }
        // Items, range callback and visibility all go to the same RecyclerView, and each call runs
        // only under its own section mask.
        if ((dirtyFlags & 0x1aL) != 0) {
            RecyclerViewBindingAdaptersKt.setItems(this.rvItems, modelItems);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            RecyclerViewBindingAdaptersKt.setVisibleOnRangeChanged(this.rvItems, modelOnVisibleRangeChangedInvoke);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The Boolean from hasItems is the only model input here. The other arguments are
            // constants, so only a hasItems change, a model change or a full invalidate reruns
            // this call.
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.rvItems, modelHasItemsGet, null, 600L, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.onVisibleRangeChanged
        flag 1 (0x2L): model.items
        flag 2 (0x4L): model.hasItems
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
