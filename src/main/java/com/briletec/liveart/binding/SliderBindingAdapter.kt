/*
 * Two-way data binding for a Material Slider's value, in Int and Float forms, plus an optional
 * label formatter.
 */
package com.briletec.liveart.binding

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
    // toInt truncates toward zero, so a slider value of 2.7 reads back as 2.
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
    // Every value change notifies data binding, which then reads the value back through the
    // matching getter.
    slider.addOnChangeListener { _, _, _ -> attrChange.onChange() }
}

@BindingAdapter("bind:labelFormatter")
fun setSliderLabelFormatter(slider: Slider, labelFormatter: ((Float) -> String)?) {
    // A null function removes the formatter; otherwise the Kotlin function is wrapped in a
    // LabelFormatter.
    slider.labelFormatter = if (labelFormatter != null) com.google.android.material.slider.LabelFormatter{ labelFormatter(it) } else null
}
