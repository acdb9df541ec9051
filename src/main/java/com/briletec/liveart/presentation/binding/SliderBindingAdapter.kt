/*
 * Two-way binding for a Material Slider's value in Int and Float forms, plus a label formatter.
 * The Int getter truncates toward zero, so 3.7 reads back as 3. The change listener tells data
 * binding about every value change so that it reads the inverse adapters.
 */
package com.briletec.liveart.presentation.binding

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.slider.Slider

@BindingAdapter("bind:sliderValue")
fun setSliderIntValue(slider: Slider, value: Int) = slider.setValue(value.toFloat())

@InverseBindingAdapter(attribute = "bind:sliderValue")
fun getSliderIntValue(slider: Slider) = slider.value.toInt()

@BindingAdapter("bind:sliderValue")
fun setSliderFloatValue(slider: Slider, value: Float) = slider.setValue(value)

@InverseBindingAdapter(attribute = "bind:sliderValue")
fun getSliderFloatValue(slider: Slider) = slider.value

@BindingAdapter("bind:sliderValueAttrChanged")
fun setSliderValueChangeListener(slider: Slider, attrChange: InverseBindingListener) {
    // addOnChangeListener adds rather than replaces, so each call of this adapter registers one
    // more listener.
    slider.addOnChangeListener { _, _, _ -> attrChange.onChange() }
}

@BindingAdapter("bind:labelFormatter")
fun setSliderLabelFormatter(slider: Slider, labelFormatter: ((Float) -> String)?) {
    if (labelFormatter != null)
        // Wraps the Kotlin lambda in the slider's LabelFormatter; null removes any formatter.
        slider.setLabelFormatter { value -> labelFormatter(value) }
    else
        slider.setLabelFormatter(null)
}
