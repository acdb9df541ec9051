/*
 * Wraps header, items and footer into one Row list fed to an AsyncListDiffer, so a header or
 * footer change is diffed like any other row. Item rows are compared with the caller's
 * diffCallback, and header and footer rows by equals. Mapping to item positions subtracts one for
 * the header row.
 */
package com.briletec.ui.adapters

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.HeaderFooterAdapter.Companion.VIEW_TYPE_FOOTER
import com.briletec.ui.adapters.HeaderFooterAdapter.Companion.VIEW_TYPE_HEADER

/**
 * BaseListAdapter with a header row before the items and a footer row after them. Header and
 * footer rows have the view types VIEW_TYPE_HEADER and VIEW_TYPE_FOOTER, items 0 unless a subclass
 * says otherwise.
 */
abstract class HeaderFooterListAdapter<T : Any>(private val diffCallback: DiffUtil.ItemCallback<T>) :
    RecyclerView.Adapter<BaseHolder>(), IndexedMapper {

    /**
     * viewType tells header, footer and item rows apart; value is the object bound to the holder.
     */
    private class Row(val viewType: Int, val value: Any?)

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Row>() {
        @Suppress("UNCHECKED_CAST")
        override fun areItemsTheSame(oldItem: Row, newItem: Row) =
            oldItem.viewType == newItem.viewType &&
                    (oldItem.viewType != ITEM || diffCallback.areItemsTheSame(oldItem.value as T, newItem.value as T))

        @Suppress("UNCHECKED_CAST")
        override fun areContentsTheSame(oldItem: Row, newItem: Row) =
            if (oldItem.viewType != ITEM) oldItem.value == newItem.value
            else diffCallback.areContentsTheSame(oldItem.value as T, newItem.value as T)
    })

    /**
     * Read from the shown rows, so right after submitList these still give the previous values
     * until the diff completes.
     */
    val header: Any? get() = rows.firstOrNull()?.takeIf { it.viewType == VIEW_TYPE_HEADER }?.value
    val footer: Any? get() = rows.lastOrNull()?.takeIf { it.viewType == VIEW_TYPE_FOOTER }?.value

    private val rows: List<Row> get() = differ.currentList

    /**
     * Shows the items (which must be T) between header and footer; a null header or footer has no
     * row.
     */
    fun submitList(items: List<*>?, header: Any?, footer: Any?) {
        // Items [a, b] with header h and no footer give the rows [h, a, b]: the header at 0 and
        // the items at 1 and 2.
        differ.submitList(
            listOfNotNull(header?.let { Row(VIEW_TYPE_HEADER, it) }) +
                    items.orEmpty().map { Row(ITEM, it) } +
                    listOfNotNull(footer?.let { Row(VIEW_TYPE_FOOTER, it) })
        )
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].viewType

    /**
     * With a header, adapter position 3 is item 2 and position 0 maps to -1; without one,
     * positions match.
     */
    override fun toItemsPosition(adapterPosition: Int) = adapterPosition - (if (header != null) 1 else 0)

    override fun toAdapterPosition(itemsPosition: Int) = itemsPosition + (if (header != null) 1 else 0)

    /**
     * Header and footer holders get their value and item holders their item. Payloads are never
     * passed on here.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) = holder.update(rows[position].value)

    override fun onViewAttachedToWindow(holder: BaseHolder) = holder.onAttach()

    override fun onViewDetachedFromWindow(holder: BaseHolder) = holder.onDetach()

    override fun onViewRecycled(holder: BaseHolder) = holder.onRecycled()

    private companion object {
        const val ITEM = 0
    }
}
