/*
 * Bundles a list's drag handlers as lambdas taking positions and items. onMove asks canDrag,
 * onStartDrag and onStopDrag forward to onSelected and onCleared, and swipes and selection changes
 * are ignored.
 */
package com.briletec.liveart.presentation.utils

/**
 * What a list does when its items are dragged: dragAndDropCallbackOf turns it into an
 * ItemTouchHelper callback. Items move in directions (ItemTouchHelper flags); a drag starts from
 * RecyclerView.startDrag, not from the helper's own long press, and items are never swiped away.
 * Positions are positions in the adapter's items, each passed with its item.
 */
class DragAndDrop(
    directions: Int,
    private val canDrag: (fromIndex: Int, from: Any?, toIndex: Int, to: Any?) -> Boolean,
    val onMoved: (fromIndex: Int, from: Any?, toIndex: Int, to: Any?) -> Unit,
    private val onSelected: (index: Int, item: Any?) -> Unit,
    private val onCleared: (index: Int, item: Any?) -> Unit
) {
    val dragDirs = directions

    /**
     * No swipe direction is allowed.
     */
    val swipeDirs = 0

    /**
     * Returns a lambda rather than a Boolean, so callers invoke the result; the same holds for
     * isItemViewSwipeEnabled.
     */
    fun isLongPressDragEnabled(): () -> Boolean = { false }

    fun isItemViewSwipeEnabled(): () -> Boolean = { false }

    /**
     * Whether the dragged item may take the target's place; onMoved then moves it.
     */
    fun onMove(fromIndex: Int, from: Any?, toIndex: Int, to: Any?): Boolean = canDrag(fromIndex, from, toIndex, to)

    fun onSwiped(index: Int, item: Any?, direction: Int) {}

    /**
     * Left empty; a drag's start and end arrive through onStartDrag and onStopDrag instead.
     */
    fun onSelectedChanged(index: Int, item: Any?, actionState: Int) {}

    fun onStartDrag(index: Int, item: Any?) = onSelected(index, item)

    fun onStopDrag(index: Int, item: Any?) = onCleared(index, item)
}
