/*
 * Holds observable state for a preview list: items, current page, add-icon toggle, an emptiness
 * flag and two callbacks for scroll events.
 */
package com.briletec.liveart.presentation.models

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.ObservableMutableList
import com.briletec.databinding.observable.observableMutableListOf
import kotlin.ranges.IntRange

data class PreviewsViewModel(

    val items: ObservableMutableList<PreviewViewModel> = observableMutableListOf(),
    val addIconChecked: ObservableField<Boolean> = ObservableMutableField(false),
    val page: ObservableField<Int> = ObservableMutableField(0),
    val onScrollStateChanged: ObservableField<((Int) -> Unit)?> = ObservableMutableField(null),
    val onVisibleRangeChanged: ObservableField<((IntRange) -> Unit)?> = ObservableMutableField(null),
    val hasItems: ObservableField<Boolean> = ObservableMutableField(false)

)
