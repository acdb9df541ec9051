/*
 * Holds bindable brightness, contrast and saturation values, each starting at zero, alongside
 * separate string fields starting empty. Whatever updates a number must also set its matching
 * formatted string, since this class does neither.
 */
package com.briletec.liveart.presentation.models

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
     * Because it sits in the class body, copy() does not carry it over and equality ignores it. It
     * starts with no formatter set.
     */
    val labelFormatter: ObservableField<(Float) -> String> = ObservableMutableField(null)
}
