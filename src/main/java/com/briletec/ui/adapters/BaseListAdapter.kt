/*
 * A RecyclerView adapter whose data lives in an AsyncListDiffer. Binding passes each item to
 * BaseHolder.update, and attach, detach and recycle events are forwarded to the holder. Its
 * positions are item positions, as IndexedMapper's defaults say.
 */
package com.briletec.ui.adapters

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter: each submitted list is compared with the shown one off the main thread and only
 * the changed rows are updated. Holders get their item through BaseHolder.update.
 */
abstract class BaseListAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
    RecyclerView.Adapter<BaseHolder>(), IndexedMapper {

    /**
     * Holds the shown list, which changes only when a diff finishes. Reads made while a submit is
     * pending still see the old list.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    val currentList: List<T>
        get() = differ.currentList

    /**
     * Takes any list, as data binding passes them untyped; its elements must be T.
     */
    @Suppress("UNCHECKED_CAST")
    fun submitList(items: List<*>?) = differ.submitList(items as List<T>?)

    fun getItem(position: Int): T = differ.currentList[position]

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = holder.update(getItem(position))

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        // No payloads means a full rebind; otherwise the holder gets them for a partial update.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else holder.update(getItem(position), payloads)
    }

    override fun onViewAttachedToWindow(holder: BaseHolder) = holder.onAttach()

    override fun onViewDetachedFromWindow(holder: BaseHolder) = holder.onDetach()

    override fun onViewRecycled(holder: BaseHolder) = holder.onRecycled()
}
