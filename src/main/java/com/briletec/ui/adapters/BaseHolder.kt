/*
 * The base view holder for the list adapters, which call update on bind and the hooks on attach,
 * detach and recycle.
 */
package com.briletec.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder that is given its item by the adapter; subclasses show it in update and may react to
 * attach, detach and recycling.
 */
abstract class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Only update sets this, so it holds the last item bound, and null before the first bind.
     */
    var item: Any? = null
        protected set

    /**
     * An override should call super so that item stays current.
     */
    open fun update(item: Any?) {
        this.item = item
    }

    /**
     * A partial update with the adapter's payloads; by default a full one.
     */
    open fun update(item: Any?, payloads: List<Any>) = update(item)

    open fun onAttach() {}

    open fun onDetach() {}

    open fun onRecycled() {}
}
