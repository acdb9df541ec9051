/*
 * Holds observable state for an info view: rate and contact handlers, a mutable list of child
 * models of any BaseViewModel type, and a callback taking the visible IntRange.
 */
package com.briletec.liveart.presentation.models

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.ObservableMutableList
import com.briletec.databinding.observable.observableMutableListOf

/**
 * All properties are constructor parameters, so data-class equality includes handlers and list.
 */
data class InfoViewModel(
    val onRateClick: ObservableField<(() -> Unit)?> = ObservableMutableField(),
    val onContactUsClick: ObservableField<(() -> Unit)?> = ObservableMutableField(),
    val items: ObservableMutableList<BaseViewModel<*>> = observableMutableListOf(),
    val onVisibleRangeChanged: ObservableField<((IntRange) -> Unit)?> = ObservableMutableField()
)
