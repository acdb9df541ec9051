/*
 * Binds a MainViewModel's observable fields and lists to the main screen's views: live, music,
 * monet and parallax sections, a toolbar, a more button and an included live-preview layout. When
 * the model is set or an observed field changes, a bit is ORed into mDirtyFlags and a rebind is
 * requested. executeBindings later snapshots and clears those bits, re-reads only the dirty
 * properties, moves each observer registration to the current field and pushes the values into
 * views through binding adapters. Two page-change listeners work the other way, copying each
 * ViewPager2's current page back into the model's livePage or musicPage. Bits 18 and 19 are part
 * of every read mask, so replacing the model or invalidating everything refreshes every property
 * at once.
 */
package com.briletec.liveart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.briletec.databinding.RecyclerViewBindingAdaptersKt;
import com.briletec.databinding.ViewAnimBindingAdaptersKt;
import com.briletec.databinding.ViewBindingAdaptersKt;
import com.briletec.databinding.observable.ObservableMutableList;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.binding.ToolbarBindingAdaptersKt;
import com.briletec.liveart.presentation.binding.ViewPager2BindingAdaptersKt;
import com.briletec.liveart.presentation.controls.ArtToolbar;
import com.briletec.liveart.presentation.controls.BlurAppBarLayout;
import com.briletec.liveart.presentation.models.LivePreviewViewModel;
import com.briletec.liveart.presentation.models.MainViewModel;
import com.briletec.liveart.presentation.models.StaticPreviewViewModel;
import com.briletec.ui.controls.ProgressView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * Holds the view references passed to ActivityMainBinding, the child binding of the included
 * layout, and the dirty bits that record which model properties still have to reach the views.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Describes the layouts included inside this one: the container at bindings index 7 hosts one
     * include, and that include's binding object is stored at index 15.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions; mapBindings places them at indices 16
     * through 20, and the private constructor passes them to the superclass as plain references.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 is the size of the bindings array, indices 0 through 20, and it matches the count
        // that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The three arrays run in parallel by position (include tag, target index in bindings,
        // layout resource), and each position describes one include; here there is only the live
        // preview item.
        sIncludes.setIncludes(7, 
            new String[] {"item_live_preview"},
            new int[] {15},
            new int[] {R.layout.item_live_preview});
        // Each id is mapped to the bindings slot that the constructor later casts. For example,
        // R.id.appbar goes to slot 16, which becomes the BlurAppBarLayout argument, and
        // R.id.progress_view goes to slot 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 16);
        sViewsWithIds.put(R.id.scroll_frame, 17);
        sViewsWithIds.put(R.id.scroll_view, 18);
        sViewsWithIds.put(R.id.content, 19);
        sViewsWithIds.put(R.id.progress_view, 20);
    }
    // views
    @NonNull
    private final FrameLayout mboundView7;
    /**
     * Child binding of the included layout. invalidateAll, hasPendingBindings, setLifecycleOwner
     * and executeBindings are each forwarded to it, so the include stays in step with this layout.
     */
    @NonNull
    private final ItemLivePreviewBinding mboundView71;
    // listeners
    private InverseBindingListener viewpagerLivepageAttrChanged = new InverseBindingListener() {
        // Called by the page-change listener that executeBindings installs on viewpagerLive. It
        // reads the pager's current page and writes it into model.livePage, which makes the page a
        // two-way binding.
        @Override
        public void onChange() {
            int callbackArg_0 = ViewPager2BindingAdaptersKt.getViewPager2Page(viewpagerLive);
            // localize variables for thread safety
            MainViewModel viewModel = mModel;
            // If there is no model, or the model has no livePage field, the user's page change is
            // dropped without an exception.
            if (viewModel != null) {
                ObservableField<Integer> viewModelLivePage = viewModel.getLivePage();
                if (viewModelLivePage != null) {
                    // If the field reports a change, slot 5's observer sets bit 0x20. The next
                    // bind then passes the stored page back to viewpagerLive through
                    // setViewPager2Page.
                    viewModelLivePage.set(((int) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the live listener, but for viewpagerMusic. It writes into model.musicPage, and
     * changes to that field set bit 0x1.
     */
    private InverseBindingListener viewpagerMusicpageAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            int callbackArg_0 = ViewPager2BindingAdaptersKt.getViewPager2Page(viewpagerMusic);
            // localize variables for thread safety
            MainViewModel viewModel = mModel;
            if (viewModel != null) {
                ObservableField<Integer> viewModelMusicPage = viewModel.getMusicPage();
                if (viewModelMusicPage != null) {
                    viewModelMusicPage.set(((int) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root once and fills a 21-slot array with the bound views, the
     * views from sViewsWithIds and the included layout's binding. The private constructor then
     * unpacks that array.
     */
    public ActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 matches the number of observable slots this binding registers: local field ids 0
        // through 17, which are exactly the cases in onFieldChange.
        super(bindingComponent, root, 18
            , (BlurAppBarLayout) bindings[16]
            , (MaterialButton) bindings[3]
            , (ConstraintLayout) bindings[19]
            , (CoordinatorLayout) bindings[0]
            , (ProgressView) bindings[20]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[4]
            , (FrameLayout) bindings[17]
            , (NestedScrollView) bindings[18]
            , (ArtToolbar) bindings[1]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[9]
            , (MaterialTextView) bindings[10]
            , (MaterialTextView) bindings[12]
            , (MaterialTextView) bindings[13]
            , (MaterialTextView) bindings[2]
            , (ViewPager2) bindings[8]
            , (ViewPager2) bindings[14]
            );
        // The tags used to find bound views in the layout are cleared once the views are in
        // fields. The root is tagged with this binding afterwards by setRootTag.
        this.btnMore.setTag(null);
        this.coordinator.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        // The include's binding comes from slot 15, as declared in sIncludes. setContainedBinding
        // links it to this binding as its parent.
        this.mboundView71 = (ItemLivePreviewBinding) bindings[15];
        setContainedBinding(this.mboundView71);
        this.rvMonet.setTag(null);
        this.rvParallax.setTag(null);
        this.toolbar.setTag(null);
        this.tvLive.setTag(null);
        this.tvLiveDescr.setTag(null);
        this.tvMonet.setTag(null);
        this.tvMonetDescr.setTag(null);
        this.tvMusic.setTag(null);
        this.tvMusicDescr.setTag(null);
        this.tvParallax.setTag(null);
        this.viewpagerLive.setTag(null);
        this.viewpagerMusic.setTag(null);
        // Ties root to this binding so that the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind. Until executeBindings runs, no view shows model data and
        // the page listeners are not installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns bit 19 alone rather than ORing it in. Every read mask in executeBindings
        // contains 0xc0000, so this one bit still makes each property be re-read, and it also
        // reinstalls the one-time ViewPager2 settings guarded by 0x80000.
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // The included layout is invalidated as well, so a full refresh also covers its views.
        mboundView71.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags are read under the same lock that the setters and change handlers write under. The
        // method returns true while this binding or the included one still has changes that have
        // not been bound.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the model's, so a caller can tell that the variable
        // does not belong to this layout. A wrong-typed object passed with id 1 fails at the cast.
        boolean variableSet = true;
        // 1 is the id of the model variable
        if (1 == variableId) {
            setModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MainViewModel Model) {
        // The model reference is replaced first. Bit 18 then forces every read block to re-read
        // from the new model, including when the new model is null, and each observer moves to the
        // new model's fields.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        // Tells observers of this binding that variable 1, the model, changed; the id matches the
        // one used in setVariable.
        notifyPropertyChanged(1);
        // The rebind is deferred rather than run here, so several setter calls in a row lead to
        // one executeBindings pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to the included binding, so both layouts run under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView71.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. Case N
        // therefore handles the observable registered in slot N, and its handler sets bit 1<<N;
        // for example, slot 5 (livePage) sets 0x20. Returning true makes the base class schedule a
        // rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMusicPage((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeModelLiveItems((ObservableMutableList<LivePreviewViewModel>) object, fieldId);
            case 2 :
                return onChangeModelOnLiveScrollStateChanged((ObservableField<Function1<Integer, Unit>>) object, fieldId);
            case 3 :
                return onChangeModelOnMonetVisibleRangeChanged((ObservableField<Function1<IntRange, Unit>>) object, fieldId);
            case 4 :
                return onChangeModelHasLive((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeModelLivePage((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeModelMusicItems((ObservableMutableList<LivePreviewViewModel>) object, fieldId);
            case 7 :
                return onChangeModelOnMusicScrollStateChanged((ObservableField<Function1<Integer, Unit>>) object, fieldId);
            case 8 :
                return onChangeModelMonetItems((ObservableMutableList<StaticPreviewViewModel>) object, fieldId);
            case 9 :
                return onChangeModelHasMusic((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangeModelOnParallaxVisibleRangeChanged((ObservableField<Function1<IntRange, Unit>>) object, fieldId);
            case 11 :
                return onChangeModelHasMonet((ObservableField<Boolean>) object, fieldId);
            case 12 :
                return onChangeModelParallaxItems((ObservableMutableList<StaticPreviewViewModel>) object, fieldId);
            case 13 :
                return onChangeModelHasParallax((ObservableField<Boolean>) object, fieldId);
            case 14 :
                return onChangeModelMusicDescr((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeModelLiveDescr((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeModelOnMoreClick((ObservableField<Function0<Unit>>) object, fieldId);
            case 17 :
                return onChangeModelOnNavigationClick((ObservableField<Function0<Unit>>) object, fieldId);
        }
        // A slot outside 0 through 17 marks nothing and requests no rebind.
        return false;
    }
    private boolean onChangeModelMusicPage(ObservableField<Integer> ModelMusicPage, int fieldId) {
        // Only field id 0, the whole-object change that ObservableField.set reports, sets bit 0x1.
        // Any other field id returns false and causes no rebind. Each handler below follows the
        // same pattern with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLiveItems(ObservableMutableList<LivePreviewViewModel> ModelLiveItems, int fieldId) {
        // A whole-list notification from liveItems sets bit 0x2. The next bind then re-reads the
        // list and calls setItems on viewpagerLive.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnLiveScrollStateChanged(ObservableField<Function1<Integer, Unit>> ModelOnLiveScrollStateChanged, int fieldId) {
        // Bit 0x4 means the scroll-state function stored in the field was replaced, not invoked.
        // The next bind hands the new function to viewpagerLive.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnMonetVisibleRangeChanged(ObservableField<Function1<IntRange, Unit>> ModelOnMonetVisibleRangeChanged, int fieldId) {
        // Bit 0x8 causes the next bind to give rvMonet the new visible-range callback.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasLive(ObservableField<Boolean> ModelHasLive, int fieldId) {
        // Bit 0x10 fades tvLive, tvLiveDescr and viewpagerLive together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLivePage(ObservableField<Integer> ModelLivePage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMusicItems(ObservableMutableList<LivePreviewViewModel> ModelMusicItems, int fieldId) {
        // Bit 0x40 re-reads musicItems and resets the items of viewpagerMusic.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnMusicScrollStateChanged(ObservableField<Function1<Integer, Unit>> ModelOnMusicScrollStateChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMonetItems(ObservableMutableList<StaticPreviewViewModel> ModelMonetItems, int fieldId) {
        // Bit 0x100 re-reads monetItems and calls setItems on rvMonet.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasMusic(ObservableField<Boolean> ModelHasMusic, int fieldId) {
        // Bit 0x200 fades tvMusic, tvMusicDescr and viewpagerMusic together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnParallaxVisibleRangeChanged(ObservableField<Function1<IntRange, Unit>> ModelOnParallaxVisibleRangeChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasMonet(ObservableField<Boolean> ModelHasMonet, int fieldId) {
        // Bit 0x800 fades rvMonet, tvMonet and tvMonetDescr together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelParallaxItems(ObservableMutableList<StaticPreviewViewModel> ModelParallaxItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasParallax(ObservableField<Boolean> ModelHasParallax, int fieldId) {
        // Bit 0x2000 fades btnMore, rvParallax and tvParallax together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMusicDescr(ObservableField<String> ModelMusicDescr, int fieldId) {
        // Bit 0x4000 updates the text of tvMusicDescr; bit 0x8000 in the next handler does the
        // same for tvLiveDescr.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLiveDescr(ObservableField<String> ModelLiveDescr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnMoreClick(ObservableField<Function0<Unit>> ModelOnMoreClick, int fieldId) {
        // Bit 0x10000 reattaches the single-tap handler on btnMore.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnNavigationClick(ObservableField<Function0<Unit>> ModelOnNavigationClick, int fieldId) {
        // Bit 0x20000 reattaches the toolbar's navigation click handler.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means that a change arriving while views
        // are being updated sets new bits. That change is bound on the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every property in this pass comes from the same model object
        // even if setModel runs meanwhile.
        MainViewModel model = mModel;
        // Pages default to 0 and the other locals to null. With a null model these defaults are
        // what the adapters receive; for example, both pagers are asked for page 0.
        int modelMusicPageGet = 0;
        ObservableMutableList<LivePreviewViewModel> modelLiveItems = null;
        Function1<Integer, Unit> modelOnLiveScrollStateChangedGet = null;
        Function1<IntRange, Unit> modelOnMonetVisibleRangeChangedGet = null;
        Boolean modelHasLiveGet = null;
        int modelLivePageGet = 0;
        ObservableMutableList<LivePreviewViewModel> modelMusicItems = null;
        Function1<Integer, Unit> modelOnMusicScrollStateChangedGet = null;
        ObservableMutableList<StaticPreviewViewModel> modelMonetItems = null;
        Boolean modelHasMusicGet = null;
        Function1<IntRange, Unit> modelOnParallaxVisibleRangeChangedGet = null;
        Boolean modelHasMonetGet = null;
        ObservableMutableList<StaticPreviewViewModel> modelParallaxItems = null;
        Boolean modelHasParallaxGet = null;
        String modelMusicDescrGet = null;
        String modelLiveDescrGet = null;
        Function0<Unit> modelOnMoreClickGet = null;
        Function0<Unit> modelOnNavigationClickGet = null;

        // 0xfffff covers bits 0 to 19, all twenty flags. A pass with no bit set skips the reads
        // and all view updates, and only runs the included binding.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // 0xc0001 is bit 0 plus bits 18 and 19: musicPage is re-read when the field changed,
            // when the model was replaced, or when everything was invalidated.
            if ((dirtyFlags & 0xc0001L) != 0) {
                    ObservableField<Integer> modelMusicPage = null;
                    Integer modelMusicPageValue = null;

                    if (model != null) {
                        // read model.musicPage
                        modelMusicPage = model.getMusicPage();
                    }
                    // Moves slot 0's observer to this field, or removes it when the field is null.
                    // Later set calls on the current field reach onChangeModelMusicPage, and calls
                    // on a previous model's field no longer do.
                    updateRegistration(0, modelMusicPage);


                    // A null field or a null value passes through safeUnbox and becomes page 0, so
                    // setViewPager2Page always receives an int.
                    if (modelMusicPage != null) {
                        // read model.musicPage.get()
                        modelMusicPageValue = modelMusicPage.get();
                    }


                    // read ViewDataBinding.safeUnbox(model.musicPage.get())
                    modelMusicPageGet = ViewDataBinding.safeUnbox(modelMusicPageValue);
            }
            if ((dirtyFlags & 0xc0002L) != 0) {

                    if (model != null) {
                        // read model.liveItems
                        modelLiveItems = model.getLiveItems();
                    }
                    // Lists are registered and passed on as they are, with no get call, unlike the
                    // ObservableField properties.
                    updateRegistration(1, modelLiveItems);
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                    ObservableField<Function1<Integer, Unit>> modelOnLiveScrollStateChanged = null;

                    if (model != null) {
                        // read model.onLiveScrollStateChanged
                        modelOnLiveScrollStateChanged = model.getOnLiveScrollStateChanged();
                    }
                    updateRegistration(2, modelOnLiveScrollStateChanged);


                    // The callback is taken out of its ObservableField here. Replacing the
                    // function in the field is what marks bit 0x4 and later makes the adapter
                    // receive the new function.
                    if (modelOnLiveScrollStateChanged != null) {
                        // read model.onLiveScrollStateChanged.get()
                        modelOnLiveScrollStateChangedGet = modelOnLiveScrollStateChanged.get();
                    }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                    ObservableField<Function1<IntRange, Unit>> modelOnMonetVisibleRangeChanged = null;

                    if (model != null) {
                        // read model.onMonetVisibleRangeChanged
                        modelOnMonetVisibleRangeChanged = model.getOnMonetVisibleRangeChanged();
                    }
                    updateRegistration(3, modelOnMonetVisibleRangeChanged);


                    if (modelOnMonetVisibleRangeChanged != null) {
                        // read model.onMonetVisibleRangeChanged.get()
                        modelOnMonetVisibleRangeChangedGet = modelOnMonetVisibleRangeChanged.get();
                    }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                    ObservableField<Boolean> modelHasLive = null;

                    if (model != null) {
                        // read model.hasLive
                        modelHasLive = model.getHasLive();
                    }
                    updateRegistration(4, modelHasLive);


                    // hasLive stays a boxed Boolean, so when the field or its value is absent,
                    // null is passed to setFadeVisibility as it is.
                    if (modelHasLive != null) {
                        // read model.hasLive.get()
                        modelHasLiveGet = modelHasLive.get();
                    }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                    ObservableField<Integer> modelLivePage = null;
                    Integer modelLivePageValue = null;

                    if (model != null) {
                        // read model.livePage
                        modelLivePage = model.getLivePage();
                    }
                    updateRegistration(5, modelLivePage);


                    if (modelLivePage != null) {
                        // read model.livePage.get()
                        modelLivePageValue = modelLivePage.get();
                    }


                    // read ViewDataBinding.safeUnbox(model.livePage.get())
                    modelLivePageGet = ViewDataBinding.safeUnbox(modelLivePageValue);
            }
            if ((dirtyFlags & 0xc0040L) != 0) {

                    if (model != null) {
                        // read model.musicItems
                        modelMusicItems = model.getMusicItems();
                    }
                    updateRegistration(6, modelMusicItems);
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                    ObservableField<Function1<Integer, Unit>> modelOnMusicScrollStateChanged = null;

                    if (model != null) {
                        // read model.onMusicScrollStateChanged
                        modelOnMusicScrollStateChanged = model.getOnMusicScrollStateChanged();
                    }
                    updateRegistration(7, modelOnMusicScrollStateChanged);


                    if (modelOnMusicScrollStateChanged != null) {
                        // read model.onMusicScrollStateChanged.get()
                        modelOnMusicScrollStateChangedGet = modelOnMusicScrollStateChanged.get();
                    }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {

                    if (model != null) {
                        // read model.monetItems
                        modelMonetItems = model.getMonetItems();
                    }
                    updateRegistration(8, modelMonetItems);
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                    ObservableField<Boolean> modelHasMusic = null;

                    if (model != null) {
                        // read model.hasMusic
                        modelHasMusic = model.getHasMusic();
                    }
                    updateRegistration(9, modelHasMusic);


                    if (modelHasMusic != null) {
                        // read model.hasMusic.get()
                        modelHasMusicGet = modelHasMusic.get();
                    }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                    ObservableField<Function1<IntRange, Unit>> modelOnParallaxVisibleRangeChanged = null;

                    if (model != null) {
                        // read model.onParallaxVisibleRangeChanged
                        modelOnParallaxVisibleRangeChanged = model.getOnParallaxVisibleRangeChanged();
                    }
                    updateRegistration(10, modelOnParallaxVisibleRangeChanged);


                    if (modelOnParallaxVisibleRangeChanged != null) {
                        // read model.onParallaxVisibleRangeChanged.get()
                        modelOnParallaxVisibleRangeChangedGet = modelOnParallaxVisibleRangeChanged.get();
                    }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                    ObservableField<Boolean> modelHasMonet = null;

                    if (model != null) {
                        // read model.hasMonet
                        modelHasMonet = model.getHasMonet();
                    }
                    updateRegistration(11, modelHasMonet);


                    if (modelHasMonet != null) {
                        // read model.hasMonet.get()
                        modelHasMonetGet = modelHasMonet.get();
                    }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {

                    if (model != null) {
                        // read model.parallaxItems
                        modelParallaxItems = model.getParallaxItems();
                    }
                    updateRegistration(12, modelParallaxItems);
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                    ObservableField<Boolean> modelHasParallax = null;

                    if (model != null) {
                        // read model.hasParallax
                        modelHasParallax = model.getHasParallax();
                    }
                    updateRegistration(13, modelHasParallax);


                    if (modelHasParallax != null) {
                        // read model.hasParallax.get()
                        modelHasParallaxGet = modelHasParallax.get();
                    }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                    ObservableField<String> modelMusicDescr = null;

                    if (model != null) {
                        // read model.musicDescr
                        modelMusicDescr = model.getMusicDescr();
                    }
                    updateRegistration(14, modelMusicDescr);


                    if (modelMusicDescr != null) {
                        // read model.musicDescr.get()
                        modelMusicDescrGet = modelMusicDescr.get();
                    }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                    ObservableField<String> modelLiveDescr = null;

                    if (model != null) {
                        // read model.liveDescr
                        modelLiveDescr = model.getLiveDescr();
                    }
                    updateRegistration(15, modelLiveDescr);


                    if (modelLiveDescr != null) {
                        // read model.liveDescr.get()
                        modelLiveDescrGet = modelLiveDescr.get();
                    }
            }
            // 0xd0000 is bit 16 together with bits 18 and 19.
            if ((dirtyFlags & 0xd0000L) != 0) {
                    ObservableField<Function0<Unit>> modelOnMoreClick = null;

                    if (model != null) {
                        // read model.onMoreClick
                        modelOnMoreClick = model.getOnMoreClick();
                    }
                    updateRegistration(16, modelOnMoreClick);


                    if (modelOnMoreClick != null) {
                        // read model.onMoreClick.get()
                        modelOnMoreClickGet = modelOnMoreClick.get();
                    }
            }
            // 0xe0000 is bit 17 together with bits 18 and 19.
            if ((dirtyFlags & 0xe0000L) != 0) {
                    ObservableField<Function0<Unit>> modelOnNavigationClick = null;

                    if (model != null) {
                        // read model.onNavigationClick
                        modelOnNavigationClick = model.getOnNavigationClick();
                    }
                    updateRegistration(17, modelOnNavigationClick);


                    if (modelOnNavigationClick != null) {
                        // read model.onNavigationClick.get()
                        modelOnNavigationClickGet = modelOnNavigationClick.get();
                    }
            }
        }
        // A single hasParallax value drives all three views, so btnMore, the parallax list and its
        // title show or hide as a group. The six trailing nulls fill the adapter's remaining
        // parameters.
        if ((dirtyFlags & 0xc2000L) != 0) {
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.btnMore, modelHasParallaxGet, null, null, null, null, null, null);
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.rvParallax, modelHasParallaxGet, null, null, null, null, null, null);
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.tvParallax, modelHasParallaxGet, null, null, null, null, null, null);
        }
        // The adapter is called even when the callback is null, for example when there is no
        // model, so it receives null rather than keeping the previous handler.
        if ((dirtyFlags & 0xd0000L) != 0) {
            ViewBindingAdaptersKt.setOnGroupSingleTap(this.btnMore, modelOnMoreClickGet, null);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            // The same monetItems reference is given to the adapter on each pass where bit 8, 18
            // or 19 is set.
            RecyclerViewBindingAdaptersKt.setItems(this.rvMonet, modelMonetItems);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            // The monet list's visible-range callback is replaced only when bit 3, 18 or 19 is
            // set.
            RecyclerViewBindingAdaptersKt.setVisibleOnRangeChanged(this.rvMonet, modelOnMonetVisibleRangeChangedGet);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            // hasMonet fades the monet list, its title and its description together.
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.rvMonet, modelHasMonetGet, null, null, null, null, null, null);
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.tvMonet, modelHasMonetGet, null, null, null, null, null, null);
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.tvMonetDescr, modelHasMonetGet, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            // Parallax list items come from bit 12, the parallax range callback from bit 10.
            RecyclerViewBindingAdaptersKt.setItems(this.rvParallax, modelParallaxItems);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            RecyclerViewBindingAdaptersKt.setVisibleOnRangeChanged(this.rvParallax, modelOnParallaxVisibleRangeChangedGet);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
            // The toolbar's navigation handler follows onNavigationClick, bit 17.
            ToolbarBindingAdaptersKt.setToolbarNavigationOnClickListener(this.toolbar, modelOnNavigationClickGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            // hasLive fades the live title, its description and the live pager together.
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.tvLive, modelHasLiveGet, null, null, null, null, null, null);
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.tvLiveDescr, modelHasLiveGet, null, null, null, null, null, null);
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.viewpagerLive, modelHasLiveGet, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, so an unchanged description is not reassigned.
            TextViewBindingAdapter.setText(this.tvLiveDescr, modelLiveDescrGet);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            // hasMusic fades the music title, its description and the music pager together.
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.tvMusic, modelHasMusicGet, null, null, null, null, null, null);
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.tvMusicDescr, modelHasMusicGet, null, null, null, null, null, null);
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.viewpagerMusic, modelHasMusicGet, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            // The music description is applied from bit 14, 18 or 19.
            TextViewBindingAdapter.setText(this.tvMusicDescr, modelMusicDescrGet);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            // This runs before setViewPager2Page further down. In a pass where both liveItems and
            // livePage are dirty, such as the first bind, the list is applied first and the page
            // index second.
            RecyclerViewBindingAdaptersKt.setItems(this.viewpagerLive, modelLiveItems);
        }
        // Bit 19 is set only by invalidateAll, so this block runs on the first bind and after each
        // full invalidation, but not when only the model is replaced. It installs the inverse page
        // listeners and applies fixed pager settings on both pagers.
        if ((dirtyFlags & 0x80000L) != 0) {
            ViewPager2BindingAdaptersKt.setViewPager2LivePreviewTransformsEnabled(this.viewpagerLive, true);
            // Attaching viewpagerLivepageAttrChanged here is what makes user page changes flow
            // back into model.livePage.
            ViewPager2BindingAdaptersKt.setViewPager2PageChangeListener(this.viewpagerLive,viewpagerLivepageAttrChanged);
            ViewPager2BindingAdaptersKt.setViewPager2NestedScrollEnabled(this.viewpagerLive, false);
            ViewPager2BindingAdaptersKt.setViewPager2LivePreviewTransformsEnabled(this.viewpagerMusic, true);
            ViewPager2BindingAdaptersKt.setViewPager2PageChangeListener(this.viewpagerMusic,viewpagerMusicpageAttrChanged);
            ViewPager2BindingAdaptersKt.setViewPager2NestedScrollEnabled(this.viewpagerMusic, false);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            // The live pager's scroll-state callback is replaced when bit 2, 18 or 19 is set.
            ViewPager2BindingAdaptersKt.setViewPager2ScrollStateChangeListener(this.viewpagerLive, modelOnLiveScrollStateChangedGet);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            // Applies model.livePage to viewpagerLive after its items, which are set earlier in
            // this method.
            ViewPager2BindingAdaptersKt.setViewPager2Page(this.viewpagerLive, modelLivePageGet);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            // Music items are set before the music page below, in the same order as the live
            // pager.
            RecyclerViewBindingAdaptersKt.setItems(this.viewpagerMusic, modelMusicItems);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            // The music pager's scroll-state callback is replaced when bit 7, 18 or 19 is set.
            ViewPager2BindingAdaptersKt.setViewPager2ScrollStateChangeListener(this.viewpagerMusic, modelOnMusicScrollStateChangedGet);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // Applies model.musicPage after the music items, so the index refers to the current
            // list.
            ViewPager2BindingAdaptersKt.setViewPager2Page(this.viewpagerMusic, modelMusicPageGet);
        }
        // The included live-preview layout binds last, after this layout's views, using its own
        // pending flags.
        executeBindingsOn(mboundView71);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.musicPage
        flag 1 (0x2L): model.liveItems
        flag 2 (0x4L): model.onLiveScrollStateChanged
        flag 3 (0x8L): model.onMonetVisibleRangeChanged
        flag 4 (0x10L): model.hasLive
        flag 5 (0x20L): model.livePage
        flag 6 (0x40L): model.musicItems
        flag 7 (0x80L): model.onMusicScrollStateChanged
        flag 8 (0x100L): model.monetItems
        flag 9 (0x200L): model.hasMusic
        flag 10 (0x400L): model.onParallaxVisibleRangeChanged
        flag 11 (0x800L): model.hasMonet
        flag 12 (0x1000L): model.parallaxItems
        flag 13 (0x2000L): model.hasParallax
        flag 14 (0x4000L): model.musicDescr
        flag 15 (0x8000L): model.liveDescr
        flag 16 (0x10000L): model.onMoreClick
        flag 17 (0x20000L): model.onNavigationClick
        flag 18 (0x40000L): model
        flag 19 (0x80000L): null
    flag mapping end*/
}
