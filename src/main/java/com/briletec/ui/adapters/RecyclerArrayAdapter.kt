package com.briletec.ui.adapters

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter over a plain list that animates from one list to the next: sameItems tells whether
 * two entries are the same item (non-null) and what changed in it (the payloads; empty when
 * nothing did).
 */
abstract class RecyclerArrayAdapter<T>(val context: Context, protected val items: ArrayList<T>) :
    RecyclerView.Adapter<BaseHolder>(), IndexedMapper {

    abstract fun sameItems(oldItem: T, newItem: T): List<Any>?

    open fun getItem(position: Int): T = items[position]

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = holder.update(getItem(toItemsPosition(position)))

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else holder.update(getItem(toItemsPosition(position)), payloads.flatMap { it as? List<*> ?: listOf(it) }.filterNotNull())
    }

    override fun onViewAttachedToWindow(holder: BaseHolder) = holder.onAttach()

    override fun onViewDetachedFromWindow(holder: BaseHolder) = holder.onDetach()

    override fun onViewRecycled(holder: BaseHolder) = holder.onRecycled()

    /**
     * Replaces the items with newItems, notifying only the rows that changed.
     */
    fun animateTo(newItems: List<T>) {
        val oldItems = ArrayList(items)
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                sameItems(oldItems[oldPosition], newItems[newPosition]) != null
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                sameItems(oldItems[oldPosition], newItems[newPosition])?.isEmpty() == true
            override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? =
                sameItems(oldItems[oldPosition], newItems[newPosition])
        })
        items.clear()
        items.addAll(newItems)
        val offset = toAdapterPosition(0)
        diff.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + offset, count, payload)
        })
    }
}
