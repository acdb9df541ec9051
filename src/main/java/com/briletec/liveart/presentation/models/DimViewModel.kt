/*
 * Holds bindable dim settings: top and bottom toggles, a numeric transparency and size, and their
 * text forms. The toggles start false, the numbers at zero and the texts empty. Nothing here keeps
 * the text forms in step with the numbers.
 */
package com.briletec.liveart.presentation.models

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField

data class DimViewModel(
    var topActivated: ObservableField<Boolean> = ObservableMutableField(false),
    var bottomActivated: ObservableField<Boolean> = ObservableMutableField(false),
    var transparent: ObservableField<Int> = ObservableMutableField(0),
    var size: ObservableField<Int> = ObservableMutableField(0),
    val transparentFormatted: ObservableField<String> = ObservableMutableField(""),
    val sizeFormatted: ObservableField<String> = ObservableMutableField("")
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString leave it out. It
     * starts with no formatter set.
     */
    val labelFormatter: ObservableField<(Float) -> String> = ObservableMutableField(null)
}
