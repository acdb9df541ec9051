/*
 * Wires a PlayListViewModel's eight observable fields to the play-list views. Each observable gets
 * a listener slot 0–7 and a matching dirty bit. onFieldChange sets that bit when the observable
 * reports a change, setModel sets bit 0x100, and invalidateAll sets bit 0x200. executeBindings
 * runs after requestRebind: it takes and clears the dirty mask under the lock and re-reads only
 * the fields whose bits are set. It then re-registers listeners on the current observables and
 * pushes the values into the add button, the empty-state frame and the RecyclerView through
 * binding adapters. mDirtyFlags is the state shared across threads, always touched inside
 * synchronized(this).
 */
package com.briletec.liveart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletec.databinding.ViewAnimBindingAdaptersKt;
import com.briletec.databinding.ViewBindingAdaptersKt;
import com.briletec.liveart.R;

public class ActivityPlayListBindingImpl extends ActivityPlayListBinding  {

    /**
     * Null, so mapBindings receives no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views reached by id rather than by binding
     * tag. The ids fill slots 5–8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.scroll_frame, 7);
        sViewsWithIds.put(R.id.progress_view, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * Null when slot 4 of the bindings array holds no view; otherwise it is bound to that view.
     */
    @Nullable
    private final ItemPlayListEmptyBinding mboundView21;

    /**
     * mapBindings walks the root's hierarchy and fills an array of 9 entries, indices 0–8, from
     * view tags and the id table above.
     */
    public ActivityPlayListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of listener slots, 0–7, one per observable model field. The casts fix
        // the slot layout: 0 coordinator, 1 rvItems, 2 empty-state frame, 3 btnAdd, 5–8 the
        // id-mapped views.
        super(bindingComponent, root, 8
            , (com.briletec.liveart.presentation.controls.BlurAppBarLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.briletec.ui.controls.ProgressView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.briletec.liveart.presentation.controls.ArtToolbar) bindings[6]
            );
        // The binding tags have done their job once mapping is finished. setRootTag then marks the
        // root so that a later bind on it can find this instance.
        this.btnAdd.setTag(null);
        this.coordinator.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = bindings[4] != null ? ItemPlayListEmptyBinding.bind((android.view.View) bindings[4]) : null;
        this.rvItems.setTag(null);
        setRootTag(root);
        // Sets every bit so the first executeBindings applies all values even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 512 is 0x200, the all bit. Every mask tested in executeBindings (0x301 through
                // 0x380, and 0x3ff) contains 0x200, so each read block and each adapter call runs
                // on the next pass.
                mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, meaning executeBindings still has values to apply.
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
        // 1 is the id for the model variable, the same id setModel passes to
        // notifyPropertyChanged. Any other id returns false to tell the caller this layout has no
        // such variable.
        if (1 == variableId) {
            setModel((com.briletec.liveart.presentation.models.PlayListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.briletec.liveart.presentation.models.PlayListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x100 is part of every field mask, so a new model makes the next pass re-read all
            // eight fields. It also moves every listener onto the new model's observables.
            mDirtyFlags |= 0x100L;
        }
        // Listeners of the model property are told first. requestRebind then schedules
        // executeBindings instead of running it inline.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration for that
        // observable. Returning true asks for a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelOnVisibleRangeChanged((androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit>>) object, fieldId);
            case 1 :
                return onChangeModelOnAddClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 2 :
                return onChangeModelSpanSizeLookup((androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<java.lang.Integer, java.lang.Integer>>) object, fieldId);
            case 3 :
                return onChangeModelHasAdd((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelHasEmptyView((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelItems((com.briletec.databinding.observable.ObservableMutableList) object, fieldId);
            case 6 :
                return onChangeModelDragAndDrop((androidx.databinding.ObservableField<com.briletec.liveart.presentation.utils.DragAndDrop>) object, fieldId);
            case 7 :
                return onChangeModelSpanCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelOnVisibleRangeChanged(androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit>> ModelOnVisibleRangeChanged, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableField sends from set; any other
        // property id is ignored and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnAddClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnAddClick, int fieldId) {
        // Same rule as slot 0; a new click handler sets bit 0x2, so only the button's tap adapter
        // is re-applied.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSpanSizeLookup(androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<java.lang.Integer, java.lang.Integer>> ModelSpanSizeLookup, int fieldId) {
        // Bit 0x4 limits the rebind to re-reading and re-applying the span size lookup.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasAdd(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasAdd, int fieldId) {
        // Bit 0x8 drives only the button's presence update.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasEmptyView(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasEmptyView, int fieldId) {
        // Bit 0x10 drives only the empty-state frame's fade.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(com.briletec.databinding.observable.ObservableMutableList ModelItems, int fieldId) {
        // Only a notification with fieldId 0 from the list sets bit 0x20, which hands the list to
        // the items adapter again. Other notifications from the list are left to whatever the
        // adapter registered.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDragAndDrop(androidx.databinding.ObservableField<com.briletec.liveart.presentation.utils.DragAndDrop> ModelDragAndDrop, int fieldId) {
        // Bit 0x40 re-reads the drag-and-drop value and re-applies it to the RecyclerView.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSpanCount(androidx.databinding.ObservableField<java.lang.Integer> ModelSpanCount, int fieldId) {
        // Bit 0x80 re-reads the span count and re-applies it to the RecyclerView.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared inside the lock. A change that arrives during the pass
        // then sets fresh bits and triggers another pass, instead of being wiped when the pass
        // ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasAddValue = false;
        kotlin.jvm.functions.Function0<kotlin.Unit> addClickValue = null;
        kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit> modelOnVisibleRangeChangedValue = null;
        int spanCountValue = 0;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit>> modelOnVisibleRangeChanged = null;
        kotlin.jvm.functions.Function1<java.lang.Integer, java.lang.Integer> modelSpanSizeLookupValueModel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelHasAdd = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasEmptyView = null;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> modelOnAddClick = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelSpanCount = 0;
        androidx.databinding.ObservableField<com.briletec.liveart.presentation.utils.DragAndDrop> modelDragAndDrop = null;
        java.lang.Boolean modelHasEmptyViewGet = null;
        java.lang.Boolean modelHasAddGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelSpanCount = null;
        java.lang.Integer modelSpanCountGet = null;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<java.lang.Integer, java.lang.Integer>> modelSpanSizeLookup = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasAdd = null;
        com.briletec.liveart.presentation.utils.DragAndDrop modelDragAndDropGet = null;
        com.briletec.databinding.observable.ObservableMutableList modelItems = null;
        // The model is read once into a local, so the whole pass works against a single model even
        // if setModel runs meanwhile.
        com.briletec.liveart.presentation.models.PlayListViewModel model = mModel;
        kotlin.jvm.functions.Function1<java.lang.Integer, java.lang.Integer> modelSpanSizeLookupValue = null;

        // 0x3ff spans all ten bits; when none is set, every read and adapter call below is
        // skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: a changed onVisibleRangeChanged sets 0x1. Since 0x1 & 0x301 is nonzero,
            // only this read and its matching setVisibleOnRangeChanged call run; the other seven
            // fields are left untouched.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (model != null) {
                        // read model.onVisibleRangeChanged
                        modelOnVisibleRangeChanged = model.getOnVisibleRangeChanged();
                    }
                    // Moves the slot 0 listener to the observable now held by the model. With a
                    // null model the slot is cleared, and the value below stays null.
                    updateRegistration(0, modelOnVisibleRangeChanged);


                    if (modelOnVisibleRangeChanged != null) {
                        // read model.onVisibleRangeChanged.get()
                        modelOnVisibleRangeChangedValue = modelOnVisibleRangeChanged.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (model != null) {
                        // read model.onAddClick
                        modelOnAddClick = model.getOnAddClick();
                    }
                    // Keeping registration in step means an old model's handler field can no
                    // longer mark bit 0x2.
                    updateRegistration(1, modelOnAddClick);


                    if (modelOnAddClick != null) {
                        // read model.onAddClick.get()
                        addClickValue = modelOnAddClick.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (model != null) {
                        // read model.spanSizeLookup
                        modelSpanSizeLookup = model.getSpanSizeLookup();
                    }
                    // The lookup function is re-read only when bit 0x4, the model bit or the all
                    // bit is set.
                    updateRegistration(2, modelSpanSizeLookup);


                    if (modelSpanSizeLookup != null) {
                        // read model.spanSizeLookup.get()
                        modelSpanSizeLookupValue = modelSpanSizeLookup.get();
                    }


                    // read model.spanSizeLookup.get()
                    modelSpanSizeLookupValueModel = modelSpanSizeLookupValue;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (model != null) {
                        // read model.hasAdd
                        modelHasAdd = model.getHasAdd();
                    }
                    updateRegistration(3, modelHasAdd);


                    if (modelHasAdd != null) {
                        // read model.hasAdd.get()
                        modelHasAddGet = modelHasAdd.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.hasAdd.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelHasAdd = androidx.databinding.ViewDataBinding.safeUnbox(modelHasAddGet);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (model != null) {
                        // read model.hasEmptyView
                        modelHasEmptyView = model.getHasEmptyView();
                    }
                    // Registering before reading means a later set on hasEmptyView reaches slot 4
                    // even when the current value is null.
                    updateRegistration(4, modelHasEmptyView);


                    if (modelHasEmptyView != null) {
                        // read model.hasEmptyView.get()
                        modelHasEmptyViewGet = modelHasEmptyView.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (model != null) {
                        // read model.items
                        modelItems = model.getItems();
                    }
                    // The list itself is registered and passed on, not a get() value. The adapter
                    // receives the live list, and its own change events arrive through slot 5.
                    updateRegistration(5, modelItems);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (model != null) {
                        // read model.dragAndDrop
                        modelDragAndDrop = model.getDragAndDrop();
                    }
                    // Slot 6 follows the dragAndDrop observable of the current model.
                    updateRegistration(6, modelDragAndDrop);


                    if (modelDragAndDrop != null) {
                        // read model.dragAndDrop.get()
                        modelDragAndDropGet = modelDragAndDrop.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (model != null) {
                        // read model.spanCount
                        modelSpanCount = model.getSpanCount();
                    }
                    updateRegistration(7, modelSpanCount);


                    if (modelSpanCount != null) {
                        // read model.spanCount.get()
                        modelSpanCountGet = modelSpanCount.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.spanCount.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelSpanCount = androidx.databinding.ViewDataBinding.safeUnbox(modelSpanCountGet);
            }
        }
        // Each adapter call uses the same mask as its read block, so a value that was not re-read
        // in this pass is never pushed.
        if ((dirtyFlags & 0x308L) != 0) {

            ViewBindingAdaptersKt.setPresence(this.btnAdd, androidxDatabindingViewDataBindingSafeUnboxModelHasAdd);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Only the handler varies; the third argument is always null here.
            ViewBindingAdaptersKt.setOnGroupSingleTap(this.btnAdd, addClickValue, null);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The Boolean is passed without unboxing, so a null hasEmptyView value reaches the
            // adapter as null; the six trailing arguments are always null.
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.mboundView2, modelHasEmptyViewGet, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.briletec.liveart.presentation.binding.RecyclerViewBindingAdaptersKt.setDragAndDrop(this.rvItems, modelDragAndDropGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Receives null when the model or its items are null.
            com.briletec.databinding.RecyclerViewBindingAdaptersKt.setItems(this.rvItems, modelItems);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Hands over the callback held in onVisibleRangeChanged, or null when there is none.
            com.briletec.databinding.RecyclerViewBindingAdaptersKt.setVisibleOnRangeChanged(this.rvItems, modelOnVisibleRangeChangedValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The int overload of setRecyclerViewSpanSizeLookup receives the span count; with no
            // model or no value this is 0.
            com.briletec.liveart.presentation.binding.RecyclerViewBindingAdaptersKt.setRecyclerViewSpanSizeLookup(this.rvItems, androidxDatabindingViewDataBindingSafeUnboxModelSpanCount);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The function overload receives the lookup itself. When both bits are set, as after
            // setModel, the span-count call runs first and this one second.
            com.briletec.liveart.presentation.binding.RecyclerViewBindingAdaptersKt.setRecyclerViewSpanSizeLookup(this.rvItems, modelSpanSizeLookupValueModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.onVisibleRangeChanged
        flag 1 (0x2L): model.onAddClick
        flag 2 (0x4L): model.spanSizeLookup
        flag 3 (0x8L): model.hasAdd
        flag 4 (0x10L): model.hasEmptyView
        flag 5 (0x20L): model.items
        flag 6 (0x40L): model.dragAndDrop
        flag 7 (0x80L): model.spanCount
        flag 8 (0x100L): model
        flag 9 (0x200L): null
    flag mapping end*/
}
