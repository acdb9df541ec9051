/*
 * A RecyclerView adapter over an ObservableList that keeps itself in step with the list. Assigning
 * items removes the callback from the previous list, triggers a full refresh and registers a new
 * callback. That callback turns each list change into the matching notify call, with positions
 * mapped by toAdapterPosition. Bind, attach, detach and recycle events are forwarded to the
 * BaseHolder. The removal step is also handed to the shared ObserversCleaner. In cycled mode a
 * non-empty list reports Int.MAX_VALUE positions, which wrap onto the list.
 */
package com.briletec.databinding.observable

import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.CollectablesAdapter
import com.briletec.ui.adapters.IndexedMapper
import com.briletec.utils.onDestroy

abstract class ObservableAdapter<Model>(val cleaner: ObserversCleaner,
                                        val isCycled: Boolean = false) : RecyclerView.Adapter<BaseHolder>(), CollectablesAdapter<Model, ObservableList<Model>>, IndexedMapper {

    /**
     * Set together with lastObserver in setupObservation and cleared together in
     * removeLastObserver.
     */
    private var _items: ObservableList<Model>? = null
    private var lastObserver: ObservableList.OnListChangedCallback<ObservableList<Model>>? = null

    override var items: ObservableList<Model>?
        get() = _items
        set(value) {
            // This is an identity check, so assigning the same list instance again neither
            // refreshes nor re-subscribes, while an equal but distinct list does both.
            if (_items !== value) {
                setupObservation(value)
            }
        }

    init {
        // Hands removeLastObserver to the cleaner, so running the cleaner's blocks detaches the
        // list callback and drops items.
        cleaner += { removeLastObserver() }
    }

    /**
     * Creates its own cleaner and passes a block that cleans it to owner.lifecycle.onDestroy.
     */
    constructor(owner: LifecycleOwner, isCycled: Boolean = false) : this(
            ObserversCleaner().also { owner.lifecycle.onDestroy { it.clean() } }, isCycled)

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // With no items nothing is bound and the holder keeps whatever it showed before.
        val item = items?.let { it[toItemsPosition(position)] }
        item?.apply { holder.update(this) }
    }

    override fun onViewAttachedToWindow(holder: BaseHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads go to the RecyclerView default, which does the full two-argument bind;
        // non-empty payloads give the holder a partial update.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = items?.let { it[toItemsPosition(position)] }
            item?.apply { holder.update(this, payloads) }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    override fun onViewRecycled(holder: BaseHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }

    /**
     * A cycled adapter with items reports Int.MAX_VALUE positions and wraps them onto the list in
     * toItemsPosition.
     */
    override fun getItemCount() = if (isCycled && !items.isNullOrEmpty()) Int.MAX_VALUE else items?.size ?: 0

    /**
     * Example: cycled with 3 items, adapter position 7 maps to 7 % 3 = 1; without cycling the
     * position passes through unchanged, and with no list the result is -1.
     */
    override fun toItemsPosition(adapterPosition: Int) = items?.let { list -> adapterPosition.let { if (isCycled) it % list.size else it } }
            ?: -1

    private fun removeLastObserver() {
        val currentObservable = _items
        val currentObserver = lastObserver
        // Only clears when both are set; setupObservation assigns them together, so both are set
        // or both are null.
        if (currentObservable != null &&
                currentObserver != null) {
            currentObservable.removeOnListChangedCallback(currentObserver)
            _items = null
            lastObserver = null
        }
    }

    private fun setupObservation(value: ObservableList<Model>?) {
        // The old list must stop notifying this adapter before the new one is attached.
        removeLastObserver()
        if (value == null) {
            // With items now null the count is 0, so a full refresh empties the view.
            notifyDataSetChanged()
            return
        }

        val newListener = object : ObservableList.OnListChangedCallback<ObservableList<Model>>() {
            override fun onChanged(sender: ObservableList<Model>) = notifyDataSetChanged()

            override fun onItemRangeChanged(sender: ObservableList<Model>, positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(toAdapterPosition(positionStart), itemCount)
            }

            override fun onItemRangeInserted(sender: ObservableList<Model>, positionStart: Int, itemCount: Int) {
                notifyItemRangeInserted(toAdapterPosition(positionStart), itemCount)
            }

            override fun onItemRangeMoved(sender: ObservableList<Model>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                // In the forward branch, the same from and to pair is notified itemCount times. In
                // the backward branch, each pair is offset by i. For example, from 1 to 4 with
                // count 2 gives (1,4) twice, and from 4 to 1 with count 2 gives (4,1) then (5,2).
                if (fromPosition < toPosition) {
                    for (i in 0 until itemCount) {
                        notifyItemMoved(toAdapterPosition(fromPosition), toAdapterPosition(toPosition))
                    }
                } else {
                    for (i in 0 until itemCount) {
                        notifyItemMoved(toAdapterPosition(fromPosition + i), toAdapterPosition(toPosition + i))
                    }
                }
            }

            override fun onItemRangeRemoved(sender: ObservableList<Model>, positionStart: Int, itemCount: Int) {
                notifyItemRangeRemoved(toAdapterPosition(positionStart), itemCount)
            }
        }
        lastObserver = newListener
        _items = value

        // The refresh happens after _items is assigned, so the count and binds already see the new
        // list; the callback is added only afterwards.
        notifyDataSetChanged()
        value.addOnListChangedCallback(newListener)
    }
}
