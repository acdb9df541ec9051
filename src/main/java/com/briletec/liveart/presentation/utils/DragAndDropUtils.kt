/*
 * Connects a DragAndDrop model to RecyclerView's ItemTouchHelper. The callback resolves the
 * ObservableAdapter and BaseHolder for each drag, move, swipe, selection and clear event, converts
 * positions with toItemsPosition, and forwards the event to the model. The startDrag extension
 * starts a drag in code through an ItemTouchHelper that must already be stored in the view's tag.
 */
package com.briletec.liveart.presentation.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.briletec.databinding.observable.ObservableAdapter
import com.briletec.liveart.R
import com.briletec.ui.adapters.BaseHolder

fun dragAndDropCallbackOf(
    model: DragAndDrop
): ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(
    model.dragDirs,
    model.swipeDirs
) {

    // The value returned by model.isLongPressDragEnabled() is itself invoked, so the flag is read
    // again on each query rather than fixed when the callback is built; the swipe flag works the
    // same way.
    override fun isLongPressDragEnabled(): Boolean = model.isLongPressDragEnabled()()

    override fun isItemViewSwipeEnabled(): Boolean = model.isItemViewSwipeEnabled()()

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // A failed cast returns false, which ItemTouchHelper treats as a refused move, so onMoved
        // is not called for that step.
        val adapter = recyclerView.adapter as? ObservableAdapter<*>
            ?: return false
        val from = viewHolder as? BaseHolder ?: return false
        val to = target as? BaseHolder ?: return false

        return model.onMove(
            adapter.toItemsPosition(from.bindingAdapterPosition),
            from.item,
            adapter.toItemsPosition(to.bindingAdapterPosition),
            to.item
        )
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        // Unlike onMove, this reads positions from the fromPos and toPos arguments, not from the
        // holders' bindingAdapterPosition.
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)

        val adapter = recyclerView.adapter as? ObservableAdapter<*>
            ?: return
        val from = viewHolder as? BaseHolder ?: return
        val to = target as? BaseHolder ?: return

        return model.onMoved(
            adapter.toItemsPosition(fromPos),
            from.item,
            adapter.toItemsPosition(toPos),
            to.item
        )
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // onSwiped receives no RecyclerView, so it is reached through the item view's parent, and
        // a detached view drops the event.
        val adapter =
            (viewHolder.itemView.parent as? RecyclerView)?.adapter as? ObservableAdapter<*>
                ?: return
        val holder = viewHolder as? BaseHolder ?: return

        model.onSwiped(adapter.toItemsPosition(holder.bindingAdapterPosition), holder.item, direction)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        // When the selection is cleared, viewHolder is null and this returns early, so the end of
        // an interaction reaches the model only through clearView.
        val adapter =
            (viewHolder?.itemView?.parent as? RecyclerView)?.adapter as? ObservableAdapter<*>
                ?: return
        val holder = viewHolder as? BaseHolder ?: return

        model.onSelectedChanged(adapter.toItemsPosition(holder.bindingAdapterPosition), holder.item, actionState)
        // onStartDrag runs after onSelectedChanged, and only for drags.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            model.onStartDrag(adapter.toItemsPosition(holder.bindingAdapterPosition), holder.item)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        val adapter = recyclerView.adapter as? ObservableAdapter<*>
            ?: return
        val holder = viewHolder as? BaseHolder ?: return

        // ItemTouchHelper also calls clearView after swipes, so onStopDrag fires for swipes too.
        model.onStopDrag(adapter.toItemsPosition(holder.bindingAdapterPosition), holder.item)
    }
}

// Starts dragging the item at the given items index using the touch helper stored in the view's tag.
fun RecyclerView.startDrag(index: Int) {
    val adapter = adapter as? ObservableAdapter<*> ?: return
    // This returns silently if no ItemTouchHelper is tagged or no holder is laid out at the
    // converted position.
    val touchHelper = getTag(R.string.recycler_view_touch_helper) as? ItemTouchHelper ?: return
    val holder = findViewHolderForAdapterPosition(
        adapter.toAdapterPosition(index)
    ) ?: return
    touchHelper.startDrag(holder)
}
