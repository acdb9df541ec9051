/*
 * Bundles the bindable state of a list screen: an observable list of item view models, an optional
 * visible-range callback and a has-items flag.
 */
package com.briletec.liveart.presentation.models

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.ObservableMutableList
import com.briletec.databinding.observable.observableMutableListOf
import kotlin.ranges.IntRange

/**
 * Defaults give an empty list, no callback and hasItems false; items can mix view models of
 * different model types.
 */
data class ListViewModel(
    val items: ObservableMutableList<BaseViewModel<*>> = observableMutableListOf(),
    val onVisibleRangeChanged: ObservableField<((IntRange) -> Unit)?> = ObservableMutableField(null),
    val hasItems: ObservableField<Boolean> = ObservableMutableField(false)
)
