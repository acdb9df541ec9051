/*
 * Binds a SettingsViewModel to a settings dialog made of a clear button, a tab strip, a ViewPager2
 * and an included item_general layout. Each observable on the model (hasClear, hasTabs, page,
 * items) has a local field id and a dirty bit. Change callbacks and setModel only set bits and
 * request a rebind; executeBindings later reads the bits, re-registers observers and pushes values
 * into the views. The page binding runs both ways, because the listener installed on the pager
 * writes the pager's current page back into model.page. The nested item_general binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.briletec.liveart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletec.liveart.R;

public class DialogSettingsBindingImpl extends DialogSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots in all; setIncludes says slot 3, the FrameLayout, hosts an
        // included item_general whose binding lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3
            , new String[] {"item_general"}
            , new int[] {5}
            , new int[] {R.layout.item_general});
        // Views that have ids but no binding expressions are mapped to slots 6 to 8, so
        // mapBindings can place them in the array passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.tab_general, 7);
        sViewsWithIds.put(R.id.tab_dim, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @Nullable
    private final com.briletec.liveart.databinding.ItemGeneralBinding mboundView31;
    /**
     * Runs when the pager reports a page change: it reads the pager's current page and stores it
     * in model.page, and does nothing when the model or its page field is null.
     */
    private androidx.databinding.InverseBindingListener viewPagerpageAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.page
            int viewPagerpageVal = com.briletec.liveart.presentation.binding.ViewPager2BindingAdaptersKt.getViewPager2Page(viewPager);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.briletec.liveart.presentation.models.SettingsViewModel model = mModel;
            // model.page != null
            boolean modelPageJavaLangObjectNull = false;
            // model.page
            androidx.databinding.ObservableField<java.lang.Integer> modelPage = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPage = model.getPage();

                modelPageJavaLangObjectNull = (modelPage) != (null);
                if (modelPageJavaLangObjectNull) {




                    modelPage.set(((int) (viewPagerpageVal)));
                }
            }
        }
    };

    /**
     * Dirty bits: 0x1 hasClear, 0x2 hasTabs, 0x4 page, 0x8 items, 0x10 model variable and 0x20
     * full invalidation. The initial -1 is replaced by 0x20 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills a 9-slot array with tagged views, the
        // included binding and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields tracked through updateRegistration (ids 0 to
        // 3). The casts rely on the slot numbers fixed by the layout and by sViewsWithIds.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.tabs.TabItem) bindings[8]
            , (com.google.android.material.tabs.TabItem) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Clears the tags the layout placed on bound views for mapping, so those tags are free for
        // other use.
        this.btnClear.setTag(null);
        this.coordinator.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.briletec.liveart.databinding.ItemGeneralBinding) bindings[5];
        // Registers the included binding as a child so that lifecycle and rebind requests reach
        // it.
        setContainedBinding(this.mboundView31);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view and installs
        // the page listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x20 is inside every section mask (0x31, 0x32,
                // 0x34, 0x38) and so already forces a full pass.
                mDirtyFlags = 0x20L;
        }
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included item_general binding also counts as pending for this
        // binding.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; it goes to setModel, and any other id reports
        // false so the caller knows it was not consumed.
        if (1 == variableId) {
            setModel((com.briletec.liveart.presentation.models.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.briletec.liveart.presentation.models.SettingsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is in every section mask, so swapping the model re-reads all four fields
            // and moves every observer registration to the new model's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the indexes passed to updateRegistration in executeBindings, which
        // is how a callback maps to its dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeModelHasClear((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelHasTabs((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelPage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelItems((com.briletec.databinding.observable.ObservableMutableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHasClear(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasClear, int fieldId) {
        // Field id 0 is the whole-object change an ObservableField sends on set; any other
        // property id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasTabs(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasTabs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPage(androidx.databinding.ObservableField<java.lang.Integer> ModelPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(com.briletec.databinding.observable.ObservableMutableList<java.lang.Object> ModelItems, int fieldId) {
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
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasClear = null;
        java.lang.Boolean modelHasClearGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasTabs = null;
        com.briletec.liveart.presentation.models.SettingsViewModel model = mModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelHasTabs = false;
        java.lang.Boolean modelHasTabsGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelPage = 0;
        androidx.databinding.ObservableField<java.lang.Integer> modelPage = null;
        java.lang.Integer modelPageGet = null;
        boolean modelEnableAnim = false;
        com.briletec.databinding.observable.ObservableMutableList<java.lang.Object> modelItems = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a hasClear change sets 0x1, and 0x1 & 0x31 is non-zero, so only this
            // section and the btnClear update run. enableAnim is a plain getter that is read here
            // but never observed.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.hasClear
                        modelHasClear = model.getHasClear();
                        modelEnableAnim = model.getEnableAnim();
                    }
                    // Moves the listener for slot 0 from the previous observable to this one, or
                    // unregisters it when the model or the field is null.
                    updateRegistration(0, modelHasClear);


                    if (modelHasClear != null) {
                        // read model.hasClear.get()
                        modelHasClearGet = modelHasClear.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.hasTabs
                        modelHasTabs = model.getHasTabs();
                    }
                    updateRegistration(1, modelHasTabs);


                    if (modelHasTabs != null) {
                        // read model.hasTabs.get()
                        modelHasTabsGet = modelHasTabs.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.hasTabs.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelHasTabs = androidx.databinding.ViewDataBinding.safeUnbox(modelHasTabsGet);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.page
                        modelPage = model.getPage();
                    }
                    updateRegistration(2, modelPage);


                    if (modelPage != null) {
                        // read model.page.get()
                        modelPageGet = modelPage.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.page.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelPage = androidx.databinding.ViewDataBinding.safeUnbox(modelPageGet);
            }
            if ((dirtyFlags & 0x38L) != 0) {



                    if (model != null) {
                        // read model.items
                        modelItems = model.getItems();
                    }
                    updateRegistration(3, modelItems);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Receives the raw Boolean, which may be null, together with the enableAnim value read
            // in the same section.
            com.briletec.liveart.presentation.binding.TempBindingKt.setScaleVisibility(this.btnClear, modelHasClearGet, modelEnableAnim, null, null, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.briletec.databinding.ViewBindingAdaptersKt.setPresence(this.tabLayout, androidxDatabindingViewDataBindingSafeUnboxModelHasTabs);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Items are applied before the page, so when both change in one pass the page is set
            // on the new item list.
            com.briletec.databinding.RecyclerViewBindingAdaptersKt.setItems(this.viewPager, modelItems);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.briletec.liveart.presentation.binding.ViewPager2BindingAdaptersKt.setViewPager2Page(this.viewPager, androidxDatabindingViewDataBindingSafeUnboxModelPage);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The page-change listener is installed only on full invalidation (0x20), never on a
            // model or field change.
            com.briletec.liveart.presentation.binding.ViewPager2BindingAdaptersKt.setViewPager2PageChangeListener(this.viewPager, viewPagerpageAttrChanged);
        }
        // Runs the included binding's pending updates after this binding's own updates.
        executeBindingsOn(mboundView31);
    }
}
