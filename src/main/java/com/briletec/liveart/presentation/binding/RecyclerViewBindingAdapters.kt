/*
 * Binding adapters that set up a RecyclerView's grid spans and drag-and-drop. The span adapters
 * act only when the layout manager is a GridLayoutManager and otherwise do nothing. Drag-and-drop
 * keeps the bound model and its ItemTouchHelper in view tags. Rebinding the same instance does
 * nothing, while a different one detaches the old helper before a new one is attached.
 */
package com.briletec.liveart.presentation.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.briletec.liveart.R
import com.briletec.liveart.presentation.utils.DragAndDrop
import com.briletec.liveart.presentation.utils.SpanSizeLookup
import com.briletec.liveart.presentation.utils.dragAndDropCallbackOf

/**
 * Sets passed [lookup] function to the [GridLayoutManager] of [RecyclerView],
 * if it uses one
 */
@BindingAdapter("bind:spanSizeLookup")
fun setRecyclerViewSpanSizeLookup(view: RecyclerView, lookup: ((position: Int) -> Int)?) {
    val lm = view.layoutManager as? GridLayoutManager ?: return

    if (lookup == null)
        // A null lookup restores the default behavior of one span per item instead of keeping an
        // earlier custom lookup.
        lm.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
    else
        lm.spanSizeLookup = SpanSizeLookup(lookup)
}

@BindingAdapter("bind:spanCount")
fun setRecyclerViewSpanSizeLookup(view: RecyclerView, count: Int) {
    val lm = view.layoutManager as? GridLayoutManager ?: return

    lm.spanCount = count
}

@BindingAdapter(value = ["bind:dragAndDrop"], requireAll = false)
fun setDragAndDrop(recyclerView: RecyclerView, model: DragAndDrop?) {
    // This is an identity check, so an equal but distinct model instance still rebuilds the
    // helper.
    if (recyclerView.getTag(R.string.recycler_view_drag_and_drop) as? DragAndDrop === model)
        return

    recyclerView.setTag(R.string.recycler_view_drag_and_drop, model)

    val helper = recyclerView.getTag(R.string.recycler_view_touch_helper) as? ItemTouchHelper
    helper?.attachToRecyclerView(null)

    // With a null model the list is left without an active helper. The old helper stays in its
    // tag, but it is already detached.
    if (model == null)
        return

    val h = ItemTouchHelper(dragAndDropCallbackOf(model))
    h.attachToRecyclerView(recyclerView)

    recyclerView.setTag(R.string.recycler_view_touch_helper, h)
}
