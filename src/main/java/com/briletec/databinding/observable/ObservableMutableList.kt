/*
 * An ArrayList that tells registered ObservableList callbacks, through a ListChangeRegistry, about
 * the adds, removes, sets and moves it overrides, and can turn itself into a new list step by
 * step. transferTo runs DiffUtil between the current contents and newItems and records the
 * reported inserts, removals, moves and changes as Operation objects. It then rewrites each
 * insert's and change's index into newItems by replaying the later operations, and applies them in
 * order through the notifying mutators, so listeners get fine-grained events. transferToAsync
 * computes the diff on another dispatcher and applies it in the caller's context.
 */
package com.briletec.databinding.observable

import androidx.databinding.ListChangeRegistry
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.briletec.ui.viewmodels.BaseViewModel
import com.briletec.ui.viewmodels.Identifiable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun <T> observableMutableListOf(): ObservableMutableList<T> = ObservableMutableList()

open class ObservableMutableList<T> : ArrayList<T>, ObservableList<T> {

    constructor() : super()

    constructor(c: Collection<T>) : super(c)

    // Joins with the default ", " separator and no brackets, so a list of 1 and 2 prints as 1, 2.
    override fun toString(): String = joinToString { it.toString() }

    companion object {
        /**
         * Matches items by serial and compares contents with equals, so changeToBase runs only on
         * a matched pair that is not equal, with the old item receiving the new one.
         */
        fun <T : BaseViewModel<*>> ObservableMutableList<T>.transferTo(newItems: List<T>) {
            transferTo(newItems, { t1, t2 -> t1.serial == t2.serial }, { item, newItem -> item.changeToBase(newItem) })
        }

        /**
         * Uses the same serial matching and equals comparison, but hands unequal matched pairs to
         * the caller's onChange.
         */
        fun <T : Identifiable> ObservableMutableList<T>.transferTo(newItems: List<T>, onChange: (T, T) -> Unit) {
            transferTo(newItems, { t1, t2 -> t1.serial == t2.serial }, { item, newItem -> onChange(item, newItem) })
        }
    }

    override val size: Int
        get() = super.size

    // Each mutator below notifies this registry after the ArrayList change, so callbacks see the
    // list already updated.
    private val callbacks: ListChangeRegistry = ListChangeRegistry()

    override fun addOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        callbacks.add(callback)
    }

    override fun removeOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        callbacks.remove(callback)
    }

    override fun add(element: T): Boolean {
        val result = super.add(element)
        callbacks.notifyInserted(this, size - 1, 1)
        return result
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        callbacks.notifyInserted(this, index, 1)
    }

    override fun addAll(elements: Collection<T>): Boolean {
        // The size before the append is where the first new element lands. The count is how much
        // the list grew, and an empty collection sends nothing because super returns false.
        val startIndex = size
        val result = super.addAll(elements)
        if (result) callbacks.notifyInserted(this, startIndex, size - startIndex)
        return result
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val result = super.addAll(index, elements)
        if (result) callbacks.notifyInserted(this, index, elements.size)
        return result
    }

    override fun clear() {
        // Captured before clearing because size is 0 afterwards; clearing an empty list sends no
        // removal.
        val itemCount = size
        super.clear()
        if (itemCount != 0) callbacks.notifyRemoved(this, 0, itemCount)
    }

    override fun removeAt(index: Int): T {
        val result = super.removeAt(index)
        callbacks.notifyRemoved(this, index, 1)
        return result
    }

    override fun remove(element: T): Boolean {
        // Removes only the first equal element, through the overriding removeAt, so exactly one
        // removal is notified.
        val index = indexOf(element)
        return if (index >= 0) {
            removeAt(index)
            true
        } else false
    }

    override fun set(index: Int, element: T): T {
        val result = super.set(index, element)
        // Reported as a change in place, not as a removal plus an insert.
        callbacks.notifyChanged(this, index, 1)
        return result
    }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        super.removeRange(fromIndex, toIndex)
        callbacks.notifyRemoved(this, fromIndex, toIndex - fromIndex)
    }

    // Uses the super mutators so the removal and reinsertion send no events of their own, then
    // reports a single move. toIndex is a position in the list after the element has been taken
    // out.
    fun move(fromIndex: Int, toIndex: Int) {
        val element = super.removeAt(fromIndex)
        super.add(toIndex, element)
        callbacks.notifyMoved(this, fromIndex, toIndex, 1)
    }

    // Leaves this list in the order and membership of newItems. Items matched by sameItems keep
    // the old instance and are passed with their counterpart to onChange when sameContents is
    // false. The diff runs on the calling thread.
    fun transferTo(
            newItems: List<T>,
            sameItems: (T, T) -> Boolean,
            onChange: (T, T) -> Unit,
            sameContents: (T, T) -> Boolean = { first, second -> first == second }
    ) {
        val operations = calculateDiff(newItems, sameItems, sameContents)
        dispatchUpdates(operations, newItems, onChange)
    }

    suspend fun transferToAsync(
            newItems: List<T>,
            sameItems: (T, T) -> Boolean,
            onChange: (T, T) -> Unit,
            sameContents: (T, T) -> Boolean = { first, second -> first == second },
            dispatcher: CoroutineDispatcher = Dispatchers.Default
    ) {
        // The diff reads this list on the dispatcher's thread, so the list must not change until
        // it returns; the mutations and their notifications then run back in the caller's context.
        val operations = withContext(dispatcher) { calculateDiff(newItems, sameItems, sameContents) }
        dispatchUpdates(operations, newItems, onChange)
    }

    private fun calculateDiff(
            newItems: List<T>,
            sameItems: (T, T) -> Boolean,
            sameContents: (T, T) -> Boolean = { first, second -> first == second }
    ): List<Operation> {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int = size

            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    sameItems(this@ObservableMutableList[oldItemPosition], newItems[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    sameContents(this@ObservableMutableList[oldItemPosition], newItems[newItemPosition])

        })
        val operations = mutableListOf<Operation>()
        // DiffUtil reports each update with positions in the list as it stands after the updates
        // already reported, and dispatchUpdates replays them in that same order.
        result.dispatchUpdatesTo(object : ListUpdateCallback {

            override fun onInserted(position: Int, count: Int) {
                // A block of count insertions becomes single inserts at consecutive positions. The
                // newItems index starts equal to the position and is corrected below.
                repeat(count) { operations.add(InsertOperation(position + it, position + it)) }
            }

            override fun onRemoved(position: Int, count: Int) {
                // Each removal shifts the following items left, so all count removals hit the same
                // position.
                repeat(count) { operations.add(RemoveOperation(position)) }
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                operations.add(MoveOperation(fromPosition, toPosition))
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                repeat(count) { operations.add(ChangeOperation(position + it, position + it)) }
            }

        })
        // Translate each operation's index into the new list through all operations dispatched after it
        for (operationIndex in operations.indices) {
            val operation = operations[operationIndex]
            if (operation is NewItemsDependentOperation) {
                for (nextOperationIndex in operationIndex + 1 until operations.size) {
                    // Each later operation maps the index to where the item stands after it. After
                    // the last one, the index is the item's position in the final list, which
                    // equals newItems. For example, an insert recorded at 0 followed by another
                    // insert at 0 ends with newItemsIndex 1.
                    operation.applyNextOperation(operations[nextOperationIndex])
                }
            }
        }
        return operations
    }

    private fun dispatchUpdates(operations: List<Operation>, newItems: List<T>, onChange: (T, T) -> Unit) {
        for (operation in operations) {
            // A change leaves the element in place and sends no event itself; onChange receives
            // the old element and its counterpart in newItems.
            when (operation) {
                is InsertOperation -> add(operation.oldItemsIndex, newItems[operation.newItemsIndex])
                is RemoveOperation -> removeAt(operation.oldItemsIndex)
                is MoveOperation -> move(operation.fromIndex, operation.toIndex)
                is ChangeOperation -> onChange(this[operation.oldItemsIndex], newItems[operation.newItemsIndex])
            }
        }
    }

    private interface Operation {

        /**
         * Maps an index from before this operation to the index after it. The default leaves the
         * index unchanged, which is what a change needs.
         */
        fun modifyNewItemsIndex(currentNewItemsIndex: Int): Int = currentNewItemsIndex

    }

    // Holds an index into newItems that later operations rewrite through applyNextOperation.
    private abstract class NewItemsDependentOperation(var newItemsIndex: Int) : Operation {

        fun applyNextOperation(next: Operation) {
            newItemsIndex = next.modifyNewItemsIndex(newItemsIndex)
        }

    }

    private class RemoveOperation(val oldItemsIndex: Int) : Operation {

        /**
         * For example, after a removal at 1, an item at 4 moves to 3 and an item at 0 stays at 0.
         */
        override fun modifyNewItemsIndex(currentNewItemsIndex: Int): Int =
                if (oldItemsIndex < currentNewItemsIndex) currentNewItemsIndex - 1 else currentNewItemsIndex

        override fun toString(): String = "remove from $oldItemsIndex"

    }

    private class InsertOperation(val oldItemsIndex: Int, newItemsIndex: Int) : NewItemsDependentOperation(newItemsIndex) {

        /**
         * For example, an insert at 2 moves items at 2 or 3 up to 3 or 4 and leaves an item at 1
         * in place.
         */
        override fun modifyNewItemsIndex(currentNewItemsIndex: Int): Int =
                if (oldItemsIndex <= currentNewItemsIndex) currentNewItemsIndex + 1
                else currentNewItemsIndex

        override fun toString(): String = "insert to $oldItemsIndex from $newItemsIndex"

    }

    private class MoveOperation(val fromIndex: Int, val toIndex: Int) : Operation {

        override fun modifyNewItemsIndex(currentNewItemsIndex: Int): Int =
                when {
                    // For example, a move from 5 to 1 shifts an item at 3 right, to 4.
                    fromIndex > currentNewItemsIndex && toIndex <= currentNewItemsIndex -> currentNewItemsIndex + 1
                    // For example, a move from 1 to 5 shifts an item at 3 left, to 2.
                    fromIndex < currentNewItemsIndex && toIndex >= currentNewItemsIndex -> currentNewItemsIndex - 1
                    // The moved item itself ends at toIndex.
                    fromIndex == currentNewItemsIndex -> toIndex
                    else -> currentNewItemsIndex
                }

        override fun toString(): String = "move from $fromIndex to $toIndex"

    }

    private class ChangeOperation(val oldItemsIndex: Int, newItemsIndex: Int) : NewItemsDependentOperation(newItemsIndex) {

        override fun toString(): String = "change $oldItemsIndex to $newItemsIndex"

    }
}
