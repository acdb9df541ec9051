/*
 * Keeps dim settings as observable fields: top and bottom toggles, and transparency and size with
 * their text forms.
 */
package com.briletec.liveart.viewmodels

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
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; null
     * means no formatter is set.
     */
    val labelFormatter: ObservableField<((Float)->String)?> = ObservableMutableField(null)
}
