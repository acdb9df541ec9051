/*
 * Adds header and footer rows around an ObservableAdapter's items. Counts, view types and
 * positions all shift by whether each row is set, and binding sends the header or footer object to
 * the holder instead of an item.
 */
package com.briletec.databinding.observable

import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.HeaderFooterAdapter
import com.briletec.ui.adapters.HeaderFooterAdapter.Companion.VIEW_TYPE_FOOTER
import com.briletec.ui.adapters.HeaderFooterAdapter.Companion.VIEW_TYPE_HEADER

/**
 * ObservableAdapter with an optional header row before the items and footer row after them; their
 * view types are VIEW_TYPE_HEADER and VIEW_TYPE_FOOTER.
 */
abstract class ObservableHeaderFooterAdapter<Model, Header, Footer>(cleaner: ObserversCleaner) :
    ObservableAdapter<Model>(cleaner), HeaderFooterAdapter {

    var header: Header? = null
        private set

    var footer: Footer? = null
        private set

    /**
     * Each count is 1 when set and 0 when null, so a missing header or footer takes no row.
     */
    private val headerCount get() = if (header != null) 1 else 0

    private val footerCount get() = if (footer != null) 1 else 0

    @Suppress("UNCHECKED_CAST")
    override fun setHeader(header: Any?) {
        // Any set call redraws the whole list, because the row count and positions may shift.
        this.header = header as Header?
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    override fun setFooter(footer: Any?) {
        this.footer = footer as Footer?
        notifyDataSetChanged()
    }

    override fun getItemCount() = headerCount + (items?.size ?: 0) + footerCount

    /**
     * With a header, three items and a footer, itemCount is 5. Position 0 is the header, position
     * 4 is the footer (4 >= 5 - 1), and positions 1 to 3 are items.
     */
    override fun getItemViewType(position: Int) = when {
        position < headerCount -> VIEW_TYPE_HEADER
        position >= itemCount - footerCount -> VIEW_TYPE_FOOTER
        else -> 0
    }

    /**
     * In that case, adapter position 2 maps to item 1.
     */
    override fun toItemsPosition(adapterPosition: Int) = adapterPosition - headerCount

    override fun toAdapterPosition(itemsPosition: Int) = itemsPosition + headerCount

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> holder.update(header)
            VIEW_TYPE_FOOTER -> holder.update(footer)
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
