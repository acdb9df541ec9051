/*
 * Keeps brightness, contrast and saturation as observable integers, each paired with an observable
 * display string that starts empty.
 */
package com.briletec.liveart.viewmodels

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField

data class GeneralViewModel(
    var brightness: ObservableField<Int> = ObservableMutableField(0),
    var contrast: ObservableField<Int> = ObservableMutableField(0),
    var saturation: ObservableField<Int> = ObservableMutableField(0),
    val brightnessFormatted: ObservableField<String> = ObservableMutableField(""),
    val contrastFormatted: ObservableField<String> = ObservableMutableField(""),
    val saturationFormatted: ObservableField<String> = ObservableMutableField("")
) {
    /**
     * A data-class copy shares the constructor's observable instances by reference, but this body
     * property gets a fresh null field instead.
     */
    val labelFormatter: ObservableField<((Float)->String)?> = ObservableMutableField(null)
}
