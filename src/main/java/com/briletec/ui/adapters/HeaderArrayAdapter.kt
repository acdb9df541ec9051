package com.briletec.ui.adapters

import android.content.Context
import com.briletec.ui.adapters.HeaderFooterAdapter.Companion.VIEW_TYPE_FOOTER
import com.briletec.ui.adapters.HeaderFooterAdapter.Companion.VIEW_TYPE_HEADER

/**
 * RecyclerArrayAdapter with a header row before the items and a footer row after them, of the
 * view types VIEW_TYPE_HEADER and VIEW_TYPE_FOOTER.
 */
abstract class HeaderArrayAdapter<T>(context: Context, items: ArrayList<T>) :
    RecyclerArrayAdapter<T>(context, items), HeaderFooterAdapter {

    var header: Any? = null
        private set
    var footer: Any? = null
        private set

    private val headerCount get() = if (header != null) 1 else 0

    override fun setHeader(header: Any?) {
        val had = this.header != null
        this.header = header
        when {
            had && header != null -> notifyItemChanged(0)
            had -> notifyItemRemoved(0)
            header != null -> notifyItemInserted(0)
        }
    }

    override fun setFooter(footer: Any?) {
        val had = this.footer != null
        val position = headerCount + items.size
        this.footer = footer
        when {
            had && footer != null -> notifyItemChanged(position)
            had -> notifyItemRemoved(position)
            footer != null -> notifyItemInserted(position)
        }
    }

    override fun getItemCount() = headerCount + items.size + (if (footer != null) 1 else 0)

    override fun getItemViewType(position: Int) = when {
        header != null && position == 0 -> VIEW_TYPE_HEADER
        footer != null && position == itemCount - 1 -> VIEW_TYPE_FOOTER
        else -> 0
    }

    override fun toItemsPosition(adapterPosition: Int) = adapterPosition - headerCount

    override fun toAdapterPosition(itemsPosition: Int) = itemsPosition + headerCount

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = holder.update(
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> header
            VIEW_TYPE_FOOTER -> footer
            else -> getItem(toItemsPosition(position))
        }
    )

}
