/*
 * Binds a GeneralViewModel to a layout with brightness, contrast and saturation sliders and a
 * value text view for each, with the slider values bound both ways. When an observed model field
 * changes, onFieldChange sets a bit in mDirtyFlags, and the next executeBindings pass reads,
 * re-registers and writes only the fields whose bits are set. A slider move goes the other way:
 * its InverseBindingListener reads the slider's int value and stores it in the matching
 * ObservableField on the model. mDirtyFlags is the shared state between these paths; every read or
 * write of it is done under synchronized(this).
 */
package com.briletec.liveart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.briletec.liveart.R;
import com.briletec.liveart.presentation.binding.SliderBindingAdapterKt;

public class ItemGeneralBindingImpl extends ItemGeneralBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the three title text views are looked up by id, into slots 7 to 9 of the bindings
        // array; the other bound views are located by mapBindings without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_brightness_title, 7);
        sViewsWithIds.put(R.id.tv_contrast_title, 8);
        sViewsWithIds.put(R.id.tv_saturation_title, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener sliderBrightnesssliderValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.brightness.get()
            //         is model.brightness.set((Integer) callbackArg_0)
            int callbackArg_0 = SliderBindingAdapterKt.getSliderIntValue(sliderBrightness);
            // model
            com.briletec.liveart.presentation.models.GeneralViewModel model = mModel;
            // model.brightness
            androidx.databinding.ObservableField<java.lang.Integer> modelBrightness = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.brightness != null
            boolean modelBrightnessJavaLangObjectNull = false;



            // Each step is checked for null, because the model or any of its fields may be absent
            // at the moment the slider fires.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelBrightness = model.getBrightness();

                modelBrightnessJavaLangObjectNull = (modelBrightness) != (null);
                if (modelBrightnessJavaLangObjectNull) {




                    modelBrightness.set(((int) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as for brightness, but into model.contrast, with the same silent drop on a
     * null model or field.
     */
    private InverseBindingListener sliderContrastsliderValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.contrast.get()
            //         is model.contrast.set((Integer) callbackArg_0)
            int callbackArg_0 = SliderBindingAdapterKt.getSliderIntValue(sliderContrast);
            // model.contrast
            androidx.databinding.ObservableField<java.lang.Integer> modelContrast = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.contrast != null
            boolean modelContrastJavaLangObjectNull = false;
            // model
            com.briletec.liveart.presentation.models.GeneralViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelContrast = model.getContrast();

                modelContrastJavaLangObjectNull = (modelContrast) != (null);
                if (modelContrastJavaLangObjectNull) {




                    modelContrast.set(((int) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back into model.saturation; the local declarations come in a different order, but
     * the logic matches the other two listeners.
     */
    private InverseBindingListener sliderSaturationsliderValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.saturation.get()
            //         is model.saturation.set((Integer) callbackArg_0)
            int callbackArg_0 = SliderBindingAdapterKt.getSliderIntValue(sliderSaturation);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.saturation != null
            boolean modelSaturationJavaLangObjectNull = false;
            // model.saturation
            androidx.databinding.ObservableField<java.lang.Integer> modelSaturation = null;
            // model
            com.briletec.liveart.presentation.models.GeneralViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelSaturation = model.getSaturation();

                modelSaturationJavaLangObjectNull = (modelSaturation) != (null);
                if (modelSaturationJavaLangObjectNull) {




                    modelSaturation.set(((int) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it. Bits 0x1 to 0x40 are the seven observed fields, 0x80 is the model
     * variable and 0x100 is a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemGeneralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 is the root ConstraintLayout, slots 1 to 6 are the bound sliders and
        // texts, and slots 7 to 9 are the titles found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemGeneralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 7 must equal the number of registration slots (0 to 6) used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (com.google.android.material.slider.Slider) bindings[2]
            , (com.google.android.material.slider.Slider) bindings[4]
            , (com.google.android.material.slider.Slider) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The bound views' tags are cleared once mapBindings has found them, and setRootTag then
        // links the root view to this binding.
        this.mboundView0.setTag(null);
        this.sliderBrightness.setTag(null);
        this.sliderContrast.setTag(null);
        this.sliderSaturation.setTag(null);
        this.tvBrightness.setTag(null);
        this.tvContrast.setTag(null);
        this.tvSaturation.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; until it runs, the views show only their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x100 is enough for a full refresh, because every mask in
                // executeBindings includes 0x100. That makes every field be re-read, and 0x100 is
                // also the only bit that attaches the slider listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included layouts exist here (sIncludes is null), so this binding's own flags are
            // the whole answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false so the caller knows the
        // variable was not applied.
        if (1 == variableId) {
            setModel((com.briletec.liveart.presentation.models.GeneralViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.briletec.liveart.presentation.models.GeneralViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x80 appears in every field mask, so a new model makes all seven fields be
            // re-read and re-registered. The slider listeners are not re-attached, but they read
            // mModel when they fire and so pick up the new model anyway.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings instead of running it, so several setModel or
        // field changes in a row can share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case
        // must pair with the same slot there (0 labelFormatter, 1 brightnessFormatted, 2
        // saturation, 3 saturationFormatted, 4 contrastFormatted, 5 contrast, 6 brightness). An
        // unknown slot returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLabelFormatter((androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<java.lang.Float, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeModelBrightnessFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSaturation((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelSaturationFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelContrastFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelContrast((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeModelBrightness((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLabelFormatter(androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<java.lang.Float, java.lang.String>> ModelLabelFormatter, int fieldId) {
        // fieldId 0 marks a change of the whole observable, which is what an ObservableField
        // reports from set(); other property ids are ignored and do not trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like each handler below, this one sets exactly one bit, matching its slot: slot n sets 1
     * shifted left by n, here slot 1 and 0x2.
     */
    private boolean onChangeModelBrightnessFormatted(androidx.databinding.ObservableField<java.lang.String> ModelBrightnessFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSaturation(androidx.databinding.ObservableField<java.lang.Integer> ModelSaturation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSaturationFormatted(androidx.databinding.ObservableField<java.lang.String> ModelSaturationFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContrastFormatted(androidx.databinding.ObservableField<java.lang.String> ModelContrastFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContrast(androidx.databinding.ObservableField<java.lang.Integer> ModelContrast, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBrightness(androidx.databinding.ObservableField<java.lang.Integer> ModelBrightness, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in a single locked step, so a change that arrives
        // during this pass sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelContrastFormattedGet = null;
        int modelBrightnessGet = 0;
        androidx.databinding.ObservableField<kotlin.jvm.functions.Function1<java.lang.Float, java.lang.String>> modelLabelFormatter = null;
        java.lang.String modelSaturationFormattedGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelBrightnessFormatted = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelSaturation = null;
        java.lang.String modelBrightnessFormattedGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelContrastFormatted = null;
        androidx.databinding.ObservableField<java.lang.String> modelSaturationFormatted = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelContrast = null;
        kotlin.jvm.functions.Function1 modelLabelFormatterGet = null;
        int modelSaturationGet = 0;
        int modelContrastGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> modelBrightness = null;
        com.briletec.liveart.presentation.models.GeneralViewModel model = mModel;
        // Mask 0x1ff covers all nine bits; if none are set, no field is read, and all the view
        // writes below are skipped as well.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Worked case: a labelFormatter change leaves dirtyFlags at 0x1. Then 0x1 & 0x181 is
            // nonzero, so only this read and the three formatter writes run; every other mask
            // misses 0x1, so their views keep their values even though their locals stay null or
            // 0.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.labelFormatter
                        modelLabelFormatter = model.getLabelFormatter();
                    }
                    // updateRegistration moves the observer for slot 0 from the previously watched
                    // field to this one, or drops it when the value is null, so later changes of
                    // labelFormatter come back through onFieldChange.
                    updateRegistration(0, modelLabelFormatter);


                    if (modelLabelFormatter != null) {
                        // read model.labelFormatter.get()
                        modelLabelFormatterGet = modelLabelFormatter.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (model != null) {
                        // read model.brightnessFormatted
                        modelBrightnessFormatted = model.getBrightnessFormatted();
                    }
                    updateRegistration(1, modelBrightnessFormatted);


                    if (modelBrightnessFormatted != null) {
                        // read model.brightnessFormatted.get()
                        modelBrightnessFormattedGet = modelBrightnessFormatted.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (model != null) {
                        // read model.saturation
                        modelSaturation = model.getSaturation();
                    }
                    updateRegistration(2, modelSaturation);


                    // safeUnbox turns a null Integer into 0, so an empty saturation field puts the
                    // slider at 0.
                    if (modelSaturation != null) {
                        // read model.saturation.get()
                        modelSaturationGet = safeUnbox(modelSaturation.get());
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (model != null) {
                        // read model.saturationFormatted
                        modelSaturationFormatted = model.getSaturationFormatted();
                    }
                    updateRegistration(3, modelSaturationFormatted);


                    if (modelSaturationFormatted != null) {
                        // read model.saturationFormatted.get()
                        modelSaturationFormattedGet = modelSaturationFormatted.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (model != null) {
                        // read model.contrastFormatted
                        modelContrastFormatted = model.getContrastFormatted();
                    }
                    updateRegistration(4, modelContrastFormatted);


                    if (modelContrastFormatted != null) {
                        // read model.contrastFormatted.get()
                        modelContrastFormattedGet = modelContrastFormatted.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (model != null) {
                        // read model.contrast
                        modelContrast = model.getContrast();
                    }
                    updateRegistration(5, modelContrast);


                    if (modelContrast != null) {
                        // read model.contrast.get()
                        modelContrastGet = safeUnbox(modelContrast.get());
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (model != null) {
                        // read model.brightness
                        modelBrightness = model.getBrightness();
                    }
                    updateRegistration(6, modelBrightness);


                    if (modelBrightness != null) {
                        // read model.brightness.get()
                        modelBrightnessGet = safeUnbox(modelBrightness.get());
                    }
            }
        }
        // A single label formatter is shared by all three sliders, so changing labelFormatter
        // rewrites the label on every slider.
        if ((dirtyFlags & 0x181L) != 0) {

            com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.setSliderLabelFormatter(this.sliderBrightness, modelLabelFormatterGet);
            com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.setSliderLabelFormatter(this.sliderContrast, modelLabelFormatterGet);
            com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.setSliderLabelFormatter(this.sliderSaturation, modelLabelFormatterGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Only the brightness value is pushed here; contrast and saturation have their own
            // masks further down, so one slider changing does not reset the others.
            com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.setSliderIntValue(this.sliderBrightness, modelBrightnessGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The value-change listeners are attached only on a full rebind (0x100); neither a
            // model swap nor a field change re-attaches them.
            com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.setSliderValueChangeListener(this.sliderBrightness, sliderBrightnesssliderValueAttrChanged);
            com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.setSliderValueChangeListener(this.sliderContrast, sliderContrastsliderValueAttrChanged);
            com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.setSliderValueChangeListener(this.sliderSaturation, sliderSaturationsliderValueAttrChanged);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.setSliderIntValue(this.sliderContrast, modelContrastGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.briletec.liveart.presentation.binding.SliderBindingAdapterKt.setSliderIntValue(this.sliderSaturation, modelSaturationGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The formatted string fields are bound separately from the integer values, so each
            // text updates only when its own formatted field or the model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrightness, modelBrightnessFormattedGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContrast, modelContrastFormattedGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSaturation, modelSaturationFormattedGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.labelFormatter
        flag 1 (0x2L): model.brightnessFormatted
        flag 2 (0x4L): model.saturation
        flag 3 (0x8L): model.saturationFormatted
        flag 4 (0x10L): model.contrastFormatted
        flag 5 (0x20L): model.contrast
        flag 6 (0x40L): model.brightness
        flag 7 (0x80L): model
    flag mapping end*/
}
