/*
 * Keeps the global settings screen's views in step with the GlobalSettingsViewModel in mModel, in
 * both directions. setModel, invalidateAll and the onChangeModel handlers set bits in mDirtyFlags
 * and ask for a rebind. Each bit stands for one observable field of the model, with bit 12 for the
 * model itself and bit 13 for a full refresh. executeBindings takes and clears those bits under a
 * lock, re-reads only the flagged fields, re-registers them so later changes come back through
 * onFieldChange, and then pushes the values into the cards, radio group, slider, switch and text
 * views. The three InverseBindingListener fields carry user edits on the radio group, slider and
 * switch back into the model's observable fields.
 */
package com.briletec.liveart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.briletec.liveart.R;

public class ActivityGlobalSettingsBindingImpl extends ActivityGlobalSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id with no binding expression to its slot in the bindings array, slots 10
        // to 30. Slots 0 to 9 hold the root and the bound views, whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.scroll_frame, 12);
        sViewsWithIds.put(R.id.scroll_view, 13);
        sViewsWithIds.put(R.id.content, 14);
        sViewsWithIds.put(R.id.tv_play_list, 15);
        sViewsWithIds.put(R.id.iv_play_list_arrow, 16);
        sViewsWithIds.put(R.id.card_fps, 17);
        sViewsWithIds.put(R.id.tv_fps, 18);
        sViewsWithIds.put(R.id.tv_fps_descr, 19);
        sViewsWithIds.put(R.id.fps_anchor, 20);
        sViewsWithIds.put(R.id.card_theme, 21);
        sViewsWithIds.put(R.id.tv_theme, 22);
        sViewsWithIds.put(R.id.rb_follow_system, 23);
        sViewsWithIds.put(R.id.rb_dark, 24);
        sViewsWithIds.put(R.id.rb_light, 25);
        sViewsWithIds.put(R.id.tv_material_you, 26);
        sViewsWithIds.put(R.id.tv_material_you_descr, 27);
        sViewsWithIds.put(R.id.tv_info, 28);
        sViewsWithIds.put(R.id.iv_info_arrow, 29);
        sViewsWithIds.put(R.id.progress_view, 30);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener groupThemeandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        // Runs when the checked radio button changes. It copies getCheckedRadioButtonId into
        // model.themeButtonId, and drops the change if mModel or that field is null. When nothing
        // is checked the group reports -1, and -1 is stored as it is.
        @Override
        public void onChange() {
            // Inverse of model.themeButtonId.get()
            //         is model.themeButtonId.set((int) callbackArg_0)
            int callbackArg_0 = groupTheme.getCheckedRadioButtonId();
            // localize variables for thread safety
            // model.themeButtonId
            androidx.databinding.ObservableField<Integer> modelThemeButtonId = null;
            // model != null
            boolean modelThemeButtonIdJavaLangObjectNull = false;
            // model
            com.briletec.liveart.presentation.models.GlobalSettingsViewModel model = mModel;
            // model.themeButtonId.get()
            int modelThemeButtonIdGet = 0;



            modelThemeButtonIdJavaLangObjectNull = (model) != (null);
            if (modelThemeButtonIdJavaLangObjectNull) {


                modelThemeButtonId = model.getThemeButtonId();

                if ((modelThemeButtonId) != (null)) {
                    // Boxing and then unboxing leaves the int unchanged, so the value stored is
                    // just the checked id.
                    modelThemeButtonIdGet = java.lang.Integer.valueOf(callbackArg_0);


                    // If the value differs, the field notifies its observers, including this
                    // binding's registration, which sets bit 0x400. The next rebind then calls
                    // setCheckedButton with the id the group already has.
                    modelThemeButtonId.set((int) (modelThemeButtonIdGet));
                }
            }
        }
    };
    private InverseBindingListener sliderFpssliderValueAttrChanged = new InverseBindingListener() {
        // Runs on a slider change. It reads the value as an int through getSliderIntValue and
        // writes it to model.fps, and skips the write when mModel or fps is null.
        @Override
        public void onChange() {
            // Inverse of model.fps
            //         is model.fps.set((int) callbackArg_0)
            int callbackArg_0 = com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.getSliderIntValue(sliderFps);
            // localize variables for thread safety
            // model.fps
            androidx.databinding.ObservableField<Integer> modelFps = null;
            // model
            com.briletec.liveart.presentation.models.GlobalSettingsViewModel model = mModel;
            // model != null
            boolean modelFpsJavaLangObjectNull = false;



            modelFpsJavaLangObjectNull = (model) != (null);
            if (modelFpsJavaLangObjectNull) {




                modelFps = model.getFps();

                if ((modelFps) != (null)) {


                    // This write reaches onChangeModelFps, which sets bit 0x10, so the next pass
                    // gives setSliderIntValue the value the slider already shows.
                    modelFps.set((int) (callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener swYouandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch is toggled and copies isChecked into model.materialYouEnabled. A
        // null model or field drops the change.
        @Override
        public void onChange() {
            // Inverse of model.materialYouEnabled.get()
            //         is model.materialYouEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = swYou.isChecked();
            // localize variables for thread safety
            // model.materialYouEnabled
            androidx.databinding.ObservableField<Boolean> modelMaterialYouEnabled = null;
            // model != null
            boolean modelMaterialYouEnabledJavaLangObjectNull = false;
            // model
            com.briletec.liveart.presentation.models.GlobalSettingsViewModel model = mModel;



            modelMaterialYouEnabledJavaLangObjectNull = (model) != (null);
            if (modelMaterialYouEnabledJavaLangObjectNull) {


                modelMaterialYouEnabled = model.getMaterialYouEnabled();

                if ((modelMaterialYouEnabled) != (null)) {


                    modelMaterialYouEnabled.set((boolean) (callbackArg_0));
                }
            }
        }
    };
    // Field id constants
    private static final int FIELD_MIN_FPS = 0;
    /**
     * Local field ids 0 through 11. Each one names the registration slot passed to
     * updateRegistration and comes back as localFieldId in onFieldChange. There are twelve of
     * them, matching the 12 passed to the superclass constructor.
     */
    private static final int FIELD_PLAY_LIST_STATUS = 1;
    private static final int FIELD_HAS_MATERIAL_YOU = 2;
    private static final int FIELD_ON_INFO_CLICK = 3;
    private static final int FIELD_FPS = 4;
    private static final int FIELD_ON_PLAY_LIST_CLICK = 5;
    private static final int FIELD_MATERIAL_YOU_ENABLED = 6;
    private static final int FIELD_MAX_FPS = 7;
    private static final int FIELD_FPS_LABEL_FORMATTER = 8;
    private static final int FIELD_MIN_FPS_LABEL = 9;
    private static final int FIELD_THEME_BUTTON_ID = 10;
    private static final int FIELD_MAX_FPS_LABEL = 11;

    /**
     * mapBindings walks root and fills a 31-slot array from the layout's tagged views plus the
     * sViewsWithIds table, then passes it on to the private constructor.
     */
    public ActivityGlobalSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityGlobalSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observed field slots. Each cast picks one slot for one superclass
        // view field, so this argument order must match the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 12
                , (com.briletec.liveart.presentation.controls.BlurAppBarLayout) bindings[10]
                , (com.google.android.material.card.MaterialCardView) bindings[17]
                , (com.google.android.material.card.MaterialCardView) bindings[9]
                , (com.google.android.material.card.MaterialCardView) bindings[7]
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (com.google.android.material.card.MaterialCardView) bindings[21]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.view.View) bindings[20]
                , (android.widget.RadioGroup) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (com.briletec.ui.controls.ProgressView) bindings[30]
                , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[24]
                , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[23]
                , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[25]
                , (android.widget.FrameLayout) bindings[12]
                , (androidx.core.widget.NestedScrollView) bindings[13]
                , (com.google.android.material.slider.Slider) bindings[5]
                , (com.google.android.material.materialswitch.MaterialSwitch) bindings[8]
                , (com.briletec.liveart.presentation.controls.ArtToolbar) bindings[11]
                , (com.google.android.material.textview.MaterialTextView) bindings[18]
                , (com.google.android.material.textview.MaterialTextView) bindings[19]
                , (com.google.android.material.textview.MaterialTextView) bindings[28]
                , (com.google.android.material.textview.MaterialTextView) bindings[26]
                , (com.google.android.material.textview.MaterialTextView) bindings[27]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[15]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[22]
        );
        // Clears the binding tags that mapBindings used to find these ten views.
        this.cardInfo.setTag(null);
        this.cardMaterialYou.setTag(null);
        this.cardPlayList.setTag(null);
        this.coordinator.setTag(null);
        this.groupTheme.setTag(null);
        this.sliderFps.setTag(null);
        this.swYou.setTag(null);
        this.tvMaxFps.setTag(null);
        this.tvMinFps.setTag(null);
        this.tvPlayListStatus.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with only bit 0x2000. The first pass therefore
        // attaches the listeners and reads every field.
        invalidateAll();
    }

    /**
     * Sets bit 13 (0x2000) alone. Every section mask in executeBindings includes this bit, so one
     * bit re-reads all fields and also re-attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, meaning executeBindings has work left. It reads
     * under the same lock that executeBindings uses to take and clear the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its id. Only id 1, the model, is accepted; any other id returns false
     * so the caller knows it was not used. An object of another type passed with id 1 fails the
     * cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((com.briletec.liveart.presentation.models.GlobalSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and then sets bit 12 (0x1000), which every field mask includes. The next
     * pass re-reads all twelve fields from the new model and moves the registrations off the old
     * model's fields. A null model is allowed, and the fields then fall back to null, 0 or false.
     */
    public void setModel(@Nullable com.briletec.liveart.presentation.models.GlobalSettingsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that property 1, the model, changed, before requesting
        // the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId says which of the twelve
     * model fields it came from and selects the handler that sets that field's dirty bit. true
     * means a rebind is needed, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case FIELD_MIN_FPS :
                return onChangeModelMinFps((androidx.databinding.ObservableField<Integer>) object, fieldId);
            case FIELD_PLAY_LIST_STATUS :
                return onChangeModelPlayListStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case FIELD_HAS_MATERIAL_YOU :
                return onChangeModelHasMaterialYou((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case FIELD_ON_INFO_CLICK :
                return onChangeModelOnInfoClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case FIELD_FPS :
                return onChangeModelFps((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case FIELD_ON_PLAY_LIST_CLICK :
                return onChangeModelOnPlayListClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case FIELD_MATERIAL_YOU_ENABLED :
                return onChangeModelMaterialYouEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case FIELD_MAX_FPS :
                return onChangeModelMaxFps((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case FIELD_FPS_LABEL_FORMATTER :
                return onChangeModelFpsLabelFormatter((androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<java.lang.Float, java.lang.String>>) object, fieldId);
            case FIELD_MIN_FPS_LABEL :
                return onChangeModelMinFpsLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case FIELD_THEME_BUTTON_ID :
                return onChangeModelThemeButtonId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case FIELD_MAX_FPS_LABEL :
                return onChangeModelMaxFpsLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole ObservableField changed, and other property ids are ignored. Bit 0
     * (0x1) redoes only the minFps read and the slider's valueFrom.
     */
    private boolean onChangeModelMinFps(androidx.databinding.ObservableField<Integer> ModelMinFps, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlayListStatus(androidx.databinding.ObservableField<java.lang.String> ModelPlayListStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasMaterialYou(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasMaterialYou, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnInfoClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnInfoClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for bit 4 (0x10). It is also reached after the slider's inverse listener writes
     * fps.
     */
    private boolean onChangeModelFps(androidx.databinding.ObservableField<java.lang.Integer> ModelFps, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnPlayListClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnPlayListClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMaterialYouEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelMaterialYouEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMaxFps(androidx.databinding.ObservableField<java.lang.Integer> ModelMaxFps, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFpsLabelFormatter(androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<java.lang.Float, java.lang.String>> ModelFpsLabelFormatter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMinFpsLabel(androidx.databinding.ObservableField<java.lang.String> ModelMinFpsLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) is also set after the radio group's inverse listener writes themeButtonId.
     */
    private boolean onChangeModelThemeButtonId(androidx.databinding.ObservableField<java.lang.Integer> ModelThemeButtonId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMaxFpsLabel(androidx.databinding.ObservableField<java.lang.String> ModelMaxFpsLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: read the flagged model fields, then apply them to views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them in one locked step. Changes that arrive
        // during the pass set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPlayListStatusGet = null;
        boolean modelHasMaterialYouGet = false;
        kotlin.jvm.functions.Function0<kotlin.Unit> modelOnInfoClickGet = null;
        int modelMinFpsGet = 0;
        int modelFpsGet = 0;
        kotlin.jvm.functions.Function0<kotlin.Unit> modelOnPlayListClickGet = null;
        boolean modelMaterialYouEnabledGet = false;
        int modelMaxFpsGet = 0;
        kotlin.jvm.functions.Function1<java.lang.Float, java.lang.String> modelFpsLabelFormatterGet = null;
        java.lang.String modelMinFpsLabelGet = null;
        int modelThemeButtonIdGet = 0;
        androidx.databinding.ObservableField<java.lang.String> modelPlayListStatus = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasMaterialYou = null;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> modelOnInfoClick = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelFps = null;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> modelOnPlayListClick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelMaterialYouEnabled = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelMinFps = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelMaxFps = null;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<java.lang.Float, java.lang.String>> modelFpsLabelFormatter = null;
        androidx.databinding.ObservableField<java.lang.String> modelMinFpsLabel = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelThemeButtonId = null;
        // mModel is read once, so the whole pass works against one model even if setModel runs
        // meanwhile.
        com.briletec.liveart.presentation.models.GlobalSettingsViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelMaxFpsLabel = null;
        java.lang.String modelMaxFpsLabelGet = null;

        // 0x3fff covers all fourteen bits; with none set, no field is read.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each mask joins one field's bit with bits 12 and 13. For example, 0x3001 is minFps
            // (0x1) plus model (0x1000) plus full refresh (0x2000), so minFps is re-read when it
            // alone changed, when the model was replaced, or when everything was invalidated.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (model != null) {
                        // read model.minFps
                        modelMinFps = model.getMinFps();
                    }
                    // Runs even when modelMinFps is null, so a field that was replaced or cleared
                    // stops being observed in slot FIELD_MIN_FPS. A non-null field is observed
                    // from here on.
                    updateRegistration(FIELD_MIN_FPS, modelMinFps);


                    if (modelMinFps != null) {
                        // read model.minFps.get()
                        modelMinFpsGet = ViewDataBinding.safeUnbox(modelMinFps.get());
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (model != null) {
                        // read model.playListStatus
                        modelPlayListStatus = model.getPlayListStatus();
                    }
                    updateRegistration(FIELD_PLAY_LIST_STATUS, modelPlayListStatus);


                    if (modelPlayListStatus != null) {
                        // read model.playListStatus.get()
                        modelPlayListStatusGet = modelPlayListStatus.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (model != null) {
                        // read model.hasMaterialYou
                        modelHasMaterialYou = model.getHasMaterialYou();
                    }
                    updateRegistration(FIELD_HAS_MATERIAL_YOU, modelHasMaterialYou);


                    if (modelHasMaterialYou != null) {
                        // read model.hasMaterialYou.get()
                        modelHasMaterialYouGet = ViewDataBinding.safeUnbox(modelHasMaterialYou.get());
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (model != null) {
                        // read model.onInfoClick
                        modelOnInfoClick = model.getOnInfoClick();
                    }
                    updateRegistration(FIELD_ON_INFO_CLICK, modelOnInfoClick);


                    if (modelOnInfoClick != null) {
                        // read model.onInfoClick.get()
                        modelOnInfoClickGet = modelOnInfoClick.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (model != null) {
                        // read model.fps
                        modelFps = model.getFps();
                    }
                    updateRegistration(FIELD_FPS, modelFps);


                    if (modelFps != null) {
                        // read model.fps.get()
                        modelFpsGet = ViewDataBinding.safeUnbox(modelFps.get());
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (model != null) {
                        // read model.onPlayListClick
                        modelOnPlayListClick = model.getOnPlayListClick();
                    }
                    updateRegistration(FIELD_ON_PLAY_LIST_CLICK, modelOnPlayListClick);


                    if (modelOnPlayListClick != null) {
                        // read model.onPlayListClick.get()
                        modelOnPlayListClickGet = modelOnPlayListClick.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (model != null) {
                        // read model.materialYouEnabled
                        modelMaterialYouEnabled = model.getMaterialYouEnabled();
                    }
                    updateRegistration(FIELD_MATERIAL_YOU_ENABLED, modelMaterialYouEnabled);


                    if (modelMaterialYouEnabled != null) {
                        // read model.materialYouEnabled.get()
                        modelMaterialYouEnabledGet = ViewDataBinding.safeUnbox(modelMaterialYouEnabled.get());
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (model != null) {
                        // read model.maxFps
                        modelMaxFps = model.getMaxFps();
                    }
                    updateRegistration(FIELD_MAX_FPS, modelMaxFps);


                    if (modelMaxFps != null) {
                        // read model.maxFps.get()
                        modelMaxFpsGet = ViewDataBinding.safeUnbox(modelMaxFps.get());
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (model != null) {
                        // read model.fpsLabelFormatter
                        modelFpsLabelFormatter = model.getFpsLabelFormatter();
                    }
                    updateRegistration(FIELD_FPS_LABEL_FORMATTER, modelFpsLabelFormatter);


                    if (modelFpsLabelFormatter != null) {
                        // read model.fpsLabelFormatter.get()
                        modelFpsLabelFormatterGet = modelFpsLabelFormatter.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (model != null) {
                        // read model.minFpsLabel
                        modelMinFpsLabel = model.getMinFpsLabel();
                    }
                    updateRegistration(FIELD_MIN_FPS_LABEL, modelMinFpsLabel);


                    if (modelMinFpsLabel != null) {
                        // read model.minFpsLabel.get()
                        modelMinFpsLabelGet = modelMinFpsLabel.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (model != null) {
                        // read model.themeButtonId
                        modelThemeButtonId = model.getThemeButtonId();
                    }
                    updateRegistration(FIELD_THEME_BUTTON_ID, modelThemeButtonId);


                    if (modelThemeButtonId != null) {
                        // read model.themeButtonId.get()
                        modelThemeButtonIdGet = ViewDataBinding.safeUnbox(modelThemeButtonId.get());
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (model != null) {
                        // read model.maxFpsLabel
                        modelMaxFpsLabel = model.getMaxFpsLabel();
                    }
                    updateRegistration(FIELD_MAX_FPS_LABEL, modelMaxFpsLabel);


                    if (modelMaxFpsLabel != null) {
                        // read model.maxFpsLabel.get()
                        modelMaxFpsLabelGet = modelMaxFpsLabel.get();
                    }
            }
        }
        // Apply phase. Each view update is guarded by the same mask as its read, so a view is
        // touched only when its source was re-read in this pass.
        if ((dirtyFlags & 0x3008L) != 0) {
            com.briletec.databinding.ViewBindingAdaptersKt.setOnGroupSingleTap(this.cardInfo, modelOnInfoClickGet, null);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            com.briletec.databinding.ViewBindingAdaptersKt.setPresence(this.cardMaterialYou, modelHasMaterialYouGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            com.briletec.databinding.ViewBindingAdaptersKt.setOnGroupSingleTap(this.cardPlayList, modelOnPlayListClickGet, null);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.groupTheme, modelThemeButtonIdGet);
        }
        // Only invalidateAll sets bit 0x2000, so the listeners are attached on a full refresh and
        // not on each model change. The null arguments give the radio group and the switch no
        // extra change callback.
        if ((dirtyFlags & 0x2000L) != 0) {

            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.groupTheme
                , null, groupThemeandroidCheckedButtonAttrChanged);
            com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.setSliderValueChangeListener(this.sliderFps, sliderFpssliderValueAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swYou, null, swYouandroidCheckedAttrChanged);
        }
        // valueFrom and valueTo are applied before setSliderIntValue in this pass, so a new fps is
        // set after the new range is in place. A null maxFps gives a valueTo of 0.
        if ((dirtyFlags & 0x3001L) != 0) {

            this.sliderFps.setValueFrom(modelMinFpsGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            this.sliderFps.setValueTo(modelMaxFpsGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // A null formatter, from a missing model or field, is handed to
            // setSliderLabelFormatter as null.
            com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.setSliderLabelFormatter(this.sliderFps, modelFpsLabelFormatterGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.setSliderIntValue(this.sliderFps, modelFpsGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swYou, modelMaterialYouEnabledGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // Label strings may be null when the model or field is missing, and are passed on to
            // setText as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaxFps, modelMaxFpsLabelGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinFps, modelMinFpsLabelGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayListStatus, modelPlayListStatusGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.minFps
        flag 1 (0x2L): model.playListStatus
        flag 2 (0x4L): model.hasMaterialYou
        flag 3 (0x8L): model.onInfoClick
        flag 4 (0x10L): model.fps
        flag 5 (0x20L): model.onPlayListClick
        flag 6 (0x40L): model.materialYouEnabled
        flag 7 (0x80L): model.maxFps
        flag 8 (0x100L): model.fpsLabelFormatter
        flag 9 (0x200L): model.minFpsLabel
        flag 10 (0x400L): model.themeButtonId
        flag 11 (0x800L): model.maxFpsLabel
        flag 12 (0x1000L): model
        flag 13 (0x2000L): null
    flag mapping end*/
}
