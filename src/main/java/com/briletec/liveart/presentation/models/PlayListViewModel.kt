/*
 * Gathers the bindable state of a playlist: its item models, the span count and span size lookup,
 * flags for an add control and an empty view, and callbacks for adding, drag and drop, and visible
 * range changes.
 */
package com.briletec.liveart.presentation.models

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.ObservableMutableList
import com.briletec.databinding.observable.observableMutableListOf
import com.briletec.liveart.presentation.utils.DragAndDrop

/**
 * Does not implement BaseViewModel, so it has no serial or changeToImpl; each field starts empty,
 * null, false, or at a span count of 3.
 */
data class PlayListViewModel(
    val items: ObservableMutableList<BaseViewModel<*>> = observableMutableListOf(),
    val spanCount: ObservableField<Int?> = ObservableMutableField(3),
    val hasAdd: ObservableField<Boolean?> = ObservableMutableField(false),
    val hasEmptyView: ObservableField<Boolean?> = ObservableMutableField(false),
    val spanSizeLookup: ObservableField<((Int) -> Int)?> = ObservableMutableField(null),
    val onAddClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null),
    val dragAndDrop: ObservableField<DragAndDrop?> = ObservableMutableField(null),
    val onVisibleRangeChanged: ObservableField<((IntRange) -> Unit)?> = ObservableMutableField(null),
)
