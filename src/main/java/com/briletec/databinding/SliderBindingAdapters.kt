/*
 * Two-way data binding for a Material Slider's value in Int and Float forms, plus an optional
 * label formatter. Int values become Float on set and are truncated toward zero on read, so 3.7
 * reads back as 3. The attrChanged adapter tells data binding to read the value back through the
 * inverse adapters.
 */
package com.briletec.databinding

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.slider.Slider

@BindingAdapter("bind:sliderValue")
fun setSliderIntValue(slider: Slider, value: Int) {
    slider.value = value.toFloat()
}

@InverseBindingAdapter(attribute = "bind:sliderValue")
fun getSliderIntValue(slider: Slider): Int {
    return slider.value.toInt()
}

@BindingAdapter("bind:sliderValue")
fun setSliderFloatValue(slider: Slider, value: Float) {
    slider.value = value
}

@InverseBindingAdapter(attribute = "bind:sliderValue")
fun getSliderFloatValue(slider: Slider): Float {
    return slider.value
}

@BindingAdapter("bind:sliderValueAttrChanged")
fun setSliderValueChangeListener(slider: Slider, attrChange: InverseBindingListener) {
    // The change details are ignored, because data binding re-reads the value through the matching
    // inverse adapter.
    slider.addOnChangeListener { _, _, _ -> attrChange.onChange() }
}

@BindingAdapter("bind:labelFormatter")
fun setSliderLabelFormatter(slider: Slider, labelFormatter: ((value: Float) -> String)?) {
    // Passing null removes any custom formatter, so the slider uses its default label text.
    if (labelFormatter != null)
        slider.setLabelFormatter { labelFormatter(it) }
    else
        slider.setLabelFormatter(null)
}
