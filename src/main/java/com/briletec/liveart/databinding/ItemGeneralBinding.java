/*
 * Typed binding for the item_general layout: it holds the three sliders and six text views found
 * in that layout plus a bindable GeneralViewModel, and offers static inflate and bind entry points
 * that go through DataBindingUtil. Setting the model is left abstract, so the concrete binding
 * decides how it reaches the views; this class only stores the views and the model reference.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.models.GeneralViewModel;

public abstract class ItemGeneralBinding extends ViewDataBinding {

    @NonNull
    public final Slider sliderBrightness;
    @NonNull
    public final Slider sliderContrast;
    @NonNull
    public final Slider sliderSaturation;
    @NonNull
    public final MaterialTextView tvBrightness;
    @NonNull
    public final MaterialTextView tvBrightnessTitle;
    @NonNull
    public final MaterialTextView tvContrast;
    @NonNull
    public final MaterialTextView tvContrastTitle;
    @NonNull
    public final MaterialTextView tvSaturation;
    @NonNull
    public final MaterialTextView tvSaturationTitle;
    @Bindable
    protected GeneralViewModel mModel;

    /**
     * _localFieldCount is the number of observable slots the concrete binding tracks; the views
     * arrive already located in the layout and are stored as given.
     */
    protected ItemGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount, Slider sliderBrightness, Slider sliderContrast, Slider sliderSaturation, MaterialTextView tvBrightness, MaterialTextView tvBrightnessTitle, MaterialTextView tvContrast, MaterialTextView tvContrastTitle, MaterialTextView tvSaturation, MaterialTextView tvSaturationTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sliderBrightness = sliderBrightness;
        this.sliderContrast = sliderContrast;
        this.sliderSaturation = sliderSaturation;
        this.tvBrightness = tvBrightness;
        this.tvBrightnessTitle = tvBrightnessTitle;
        this.tvContrast = tvContrast;
        this.tvContrastTitle = tvContrastTitle;
        this.tvSaturation = tvSaturation;
        this.tvSaturationTitle = tvSaturationTitle;
    }

    public abstract void setModel(@Nullable GeneralViewModel Model);

    @Nullable
    public GeneralViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGeneralBinding>inflateInternal(inflater, R.layout.item_general, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGeneralBinding>inflateInternal(inflater, R.layout.item_general, null, false, component);
    }

    /**
     * Wraps an already inflated view with the default component; the cast expects view to be the
     * root of an item_general layout.
     */
    public static ItemGeneralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGeneralBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGeneralBinding)bind(component, view, R.layout.item_general);
    }
}
