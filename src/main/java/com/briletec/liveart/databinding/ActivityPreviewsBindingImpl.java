/*
 * Binds a PreviewsViewModel to the previews screen. A ViewPager2 gets the model's items, page,
 * scroll-state callback and visible-range callback, a FrameLayout fades with hasItems, and an
 * included item_preview layout runs as a child binding. The five observable model properties are
 * registered under local ids 0 to 4. A change sets one bit in mDirtyFlags, and executeBindings
 * reads and clears those bits, re-reads only the affected properties and pushes them into views
 * through binding adapters. The page binding is two-way: a page-change listener writes the pager's
 * page back into model.page. invalidateAll and setLifecycleOwner are forwarded to the child
 * binding so both stay in step.
 */
package com.briletec.liveart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.briletec.databinding.RecyclerViewBindingAdaptersKt;
import com.briletec.databinding.ViewAnimBindingAdaptersKt;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.binding.ViewPager2BindingAdaptersKt;

public class ActivityPreviewsBindingImpl extends ActivityPreviewsBinding  {

    /**
     * Describes the one include: the FrameLayout in slot 3 holds an item_preview layout whose
     * binding goes into slot 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no expressions to fixed slots 5 to 8, so the constructor can
     * cast bindings[5] to bindings[8] directly.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 is the total number of binding slots and must match the count passed to mapBindings in
        // the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, 
            new String[] {"item_preview"},
            new int[] {4},
            new int[] {R.layout.item_preview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.v_snackbar_anchor, 7);
        sViewsWithIds.put(R.id.progress_view, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final com.briletec.liveart.databinding.ItemPreviewBinding mboundView31;

    /**
     * Inverse half of the two-way page binding; it is attached to the pager only on a full
     * invalidate (bit 0x40).
     */
    private InverseBindingListener viewpagerpageAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the pager's current page back into model.page
            java.lang.Integer callbackArg_0 = ViewPager2BindingAdaptersKt.getViewPager2Page(viewpager);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.page
            androidx.databinding.ObservableField<java.lang.Integer> modelPage = null;
            // model
            com.briletec.liveart.presentation.models.PreviewsViewModel model = mModel;



            // The new page is written only when both the model and its page field exist; otherwise
            // the pager's value is dropped.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPage = model.getPage();

                if (modelPage != null) {
                    modelPage.set(((int) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 9-slot array using sIncludes and
     * sViewsWithIds; the private constructor then casts each slot.
     */
    public ActivityPreviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields this binding tracks, matching the ids 0 to 4
        // handled in onFieldChange and updateRegistration.
        super(bindingComponent, root, 5
            , (com.briletec.liveart.presentation.controls.BlurAppBarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.briletec.ui.controls.ProgressView) bindings[8]
            , (com.briletec.liveart.presentation.controls.ArtToolbar) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Bound views carry tags only so mapBindings can find them; the tags are cleared once each
        // view is held in a field.
        this.coordinator.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.briletec.liveart.databinding.ItemPreviewBinding) bindings[4];
        // Links the included item_preview binding to this one as its parent.
        setContainedBinding(this.mboundView31);
        this.viewpager.setTag(null);
        // Tags the root with this binding so a later bind lookup on the same view finds it.
        setRootTag(root);
        // Schedules the first full bind; nothing is shown until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the only bit that attaches the page-change listener. Every per-property
                // mask (0x61, 0x62, 0x64, 0x68, 0x70) also contains it, so all five model
                // properties are re-read. For example, 0x40 & 0x61 is non-zero.
                mDirtyFlags = 0x40L;
        }
        // The child binding is invalidated too, because it keeps its own dirty flags.
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards against flags being set at the same time from observable callbacks on
        // other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind still pending in the included layout also counts as pending here.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((com.briletec.liveart.presentation.models.PreviewsViewModel) variable);
        }
        else {
            // Any other id is reported as unknown by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.briletec.liveart.presentation.models.PreviewsViewModel Model) {
        // The model is stored before the bit is set, so the next executeBindings reads the new
        // one.
        this.mModel = Model;
        synchronized(this) {
            // 0x20 is part of all five property masks, so a new model re-reads every property. It
            // is not part of 0x40, so the page-change listener is not attached again.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's own model property, whose id is 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout's lifecycle-aware bindings on the same owner.
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the first argument of each updateRegistration call in executeBindings;
        // returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelOnVisibleRangeChanged((androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit>>) object, fieldId);
            case 1 :
                return onChangeModelOnScrollStateChanged((androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit>>) object, fieldId);
            case 2 :
                return onChangeModelPage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelItems((com.briletec.databinding.observable.ObservableMutableList<com.briletec.liveart.presentation.models.PreviewViewModel>) object, fieldId);
            case 4 :
                return onChangeModelHasItems((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeModelOnVisibleRangeChanged(androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit>> ModelOnVisibleRangeChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 for the scroll-state callback field; any fieldId other than 0 is ignored.
     */
    private boolean onChangeModelOnScrollStateChanged(androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit>> ModelOnScrollStateChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, so the pager's page is read again on the next pass.
     */
    private boolean onChangeModelPage(androidx.databinding.ObservableField<java.lang.Integer> ModelPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, so the item list is pushed to the pager again.
     */
    private boolean onChangeModelItems(com.briletec.databinding.observable.ObservableMutableList<com.briletec.liveart.presentation.models.PreviewViewModel> ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, so the fade visibility of mboundView1 is recomputed.
     */
    private boolean onChangeModelHasItems(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.onVisibleRangeChanged
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit>> modelOnVisibleRangeChanged = null;
        // model.onScrollStateChanged
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit>> modelOnScrollStateChanged = null;
        // model.onVisibleRangeChanged.get()
        kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, kotlin.Unit> modelOnVisibleRangeChangedGet = null;
        // model.onScrollStateChanged.get()
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> modelOnScrollStateChangedGet = null;
        // model.hasItems
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasItems = null;
        // model.hasItems.get()
        java.lang.Boolean modelHasItemsGet = null;
        // model.page
        androidx.databinding.ObservableField<java.lang.Integer> modelPage = null;
        // model.items
        com.briletec.databinding.observable.ObservableMutableList<com.briletec.liveart.presentation.models.PreviewViewModel> modelItems = null;
        // unboxed model.page.get()
        int safeUnboxModelPageGet = 0;
        // model
        com.briletec.liveart.presentation.models.PreviewsViewModel model = mModel;
        // model.page.get()
        java.lang.Integer modelPageGet = null;

        // 0x7f covers all seven bits; if none is set, no model property is read.
        if ((dirtyFlags & 0x7fL) != 0) {


                // read model != null
                modelJavaLangObjectNull = (model) != (null);
            // 0x61 is bit 0 (the field itself changed), bit 5 (new model) or bit 6 (full
            // invalidate).
            if((dirtyFlags & 0x61L) != 0) {
                if(modelJavaLangObjectNull) {
                        // read model.onVisibleRangeChanged
                        modelOnVisibleRangeChanged = model.getOnVisibleRangeChanged();
                }
                // Runs even when the model is null, so the listener is moved off the old field;
                // passing null only unregisters.
                updateRegistration(0, modelOnVisibleRangeChanged);


                if (modelOnVisibleRangeChanged != null) {
                    // read model.onVisibleRangeChanged.get()
                    modelOnVisibleRangeChangedGet = modelOnVisibleRangeChanged.get();
                }
            }
            if((dirtyFlags & 0x62L) != 0) {
                if(modelJavaLangObjectNull) {
                        // read model.onScrollStateChanged
                        modelOnScrollStateChanged = model.getOnScrollStateChanged();
                }
                updateRegistration(1, modelOnScrollStateChanged);


                if (modelOnScrollStateChanged != null) {
                    // read model.onScrollStateChanged.get()
                    modelOnScrollStateChangedGet = modelOnScrollStateChanged.get();
                }
            }
            if((dirtyFlags & 0x64L) != 0) {
                if(modelJavaLangObjectNull) {
                        // read model.page
                        modelPage = model.getPage();
                }
                updateRegistration(2, modelPage);


                if (modelPage != null) {
                    // read model.page.get()
                    modelPageGet = modelPage.get();
                }


                    // safeUnbox turns a null page into 0, so a missing page field or value sends
                    // the pager to page 0.
                    safeUnboxModelPageGet = androidx.databinding.ViewDataBinding.safeUnbox(modelPageGet);
            }
            if((dirtyFlags & 0x68L) != 0) {
                if(modelJavaLangObjectNull) {
                        // read model.items
                        modelItems = model.getItems();
                }
                // items is only registered and handed over whole; no get() is needed.
                updateRegistration(3, modelItems);
            }
            if((dirtyFlags & 0x70L) != 0) {
                if(modelJavaLangObjectNull) {
                        // read model.hasItems
                        modelHasItems = model.getHasItems();
                }
                updateRegistration(4, modelHasItems);


                if (modelHasItems != null) {
                    // read model.hasItems.get()
                    modelHasItemsGet = modelHasItems.get();
                }
            }
        }
        // Views are updated only after all reads are done; a null hasItems is passed to the
        // adapter unchanged.
        if ((dirtyFlags & 0x70L) != 0) {

            ViewAnimBindingAdaptersKt.setFadeVisibility(this.mboundView1, modelHasItemsGet, null, 600L, null, null, null, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            RecyclerViewBindingAdaptersKt.setItems(this.viewpager, modelItems);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.briletec.liveart.presentation.binding.ViewPager2BindingAdaptersKt.setViewPager2ScrollStateChangeListener(this.viewpager, modelOnScrollStateChangedGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            RecyclerViewBindingAdaptersKt.setVisibleOnRangeChanged(this.viewpager, modelOnVisibleRangeChangedGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // On the first pass the page is set before the page-change listener is attached below,
            // so this initial set is not written back through it.
            com.briletec.liveart.presentation.binding.ViewPager2BindingAdaptersKt.setViewPager2Page(this.viewpager, safeUnboxModelPageGet);
        }
        // Only a full invalidate sets 0x40, so the listener is attached on the first bind and
        // after each invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            com.briletec.liveart.presentation.binding.ViewPager2BindingAdaptersKt.setViewPager2PageChangeListener(this.viewpager, (androidx.databinding.InverseBindingListener) viewpagerpageAttrChanged);
        }
        // The included layout binds last, in the same pass as this one.
        executeBindingsOn(mboundView31);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.onVisibleRangeChanged
        flag 1 (0x2L): model.onScrollStateChanged
        flag 2 (0x4L): model.page
        flag 3 (0x8L): model.items
        flag 4 (0x10L): model.hasItems
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
