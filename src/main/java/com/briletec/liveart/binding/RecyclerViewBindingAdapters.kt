/*
 * Binding adapters that set a GridLayoutManager's span size lookup and span count, and attach an
 * ItemTouchHelper built from a DragAndDrop model. Each adapter silently does nothing when the
 * layout manager is not a GridLayoutManager.
 */
package com.briletec.liveart.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.briletec.liveart.R
import com.briletec.liveart.utils.DragAndDrop
import com.briletec.liveart.utils.SpanSizeLookup
import com.briletec.liveart.utils.dragAndDropCallbackOf

@BindingAdapter("bind:spanSizeLookup")
fun setRecyclerViewSpanSizeLookup(view: RecyclerView, lookup: ((Int) -> Int)?) {
    val manager = view.layoutManager as? GridLayoutManager ?: return

    if (lookup == null) {
        // A null lookup restores the default lookup, which gives every item one span.
        manager.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
    } else manager.spanSizeLookup = SpanSizeLookup { lookup(it) }
}

/**
 * This overload shares its name with the lookup setter and differs only by its Int parameter.
 */
@BindingAdapter("bind:spanCount")
fun setRecyclerViewSpanSizeLookup(view: RecyclerView, count: Int) {
    (view.layoutManager as? GridLayoutManager)?.spanCount = count
}

@BindingAdapter("bind:dragAndDrop", requireAll = false)
fun setDragAndDrop(recyclerView: RecyclerView, model: DragAndDrop?) {
    // The comparison is by identity, so rebinding the same model instance, or null when no model
    // was stored, leaves the helper as it is.
    if (recyclerView.getTag(R.string.recycler_view_drag_and_drop) as? DragAndDrop === model) return

    recyclerView.setTag(R.string.recycler_view_drag_and_drop, model)

    (recyclerView.getTag(R.string.recycler_view_touch_helper) as? ItemTouchHelper)?.attachToRecyclerView(null)

    if (model == null) return
    ItemTouchHelper(dragAndDropCallbackOf(model)).also {
        it.attachToRecyclerView(recyclerView)
        recyclerView.setTag(R.string.recycler_view_touch_helper, it)
    }
}
