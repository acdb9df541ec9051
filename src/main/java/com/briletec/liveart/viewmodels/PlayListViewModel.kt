/*
 * Holds the bindable state of a playlist grid: the item list, image loader, column count, add and
 * empty-view flags, plus callbacks for span sizing, add clicks and drag-and-drop that start unset
 * and are assigned later.
 */
package com.briletec.liveart.viewmodels

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.ObservableMutableList
import com.briletec.databinding.observable.observableMutableListOf
import com.briletec.liveart.models.Identifiable
import com.briletec.liveart.utils.DragAndDrop
import com.briletec.requests.http.imageloader.ImageRangeLoader

/**
 * As a data class, its equals, hashCode, copy and toString cover only these five constructor
 * properties, and the fields declared in the body are left out.
 */
data class PlayListViewModel (
    val items: ObservableMutableList<Identifiable> = observableMutableListOf(),
    val imageLoader: ObservableField<ImageRangeLoader> = ObservableMutableField(null),
    val spanCount: ObservableField<Int> = ObservableMutableField(3),
    val hasAdd: ObservableField<Boolean> = ObservableMutableField(false),
    val hasEmptyView: ObservableField<Boolean> = ObservableMutableField(false)
) {
    val spanSizeLookup: ObservableField<((position: Int) -> Int)?> = ObservableMutableField(null)
    val onAddClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null)
    val dragAndDrop: ObservableField<DragAndDrop?> = ObservableMutableField(null)
}
