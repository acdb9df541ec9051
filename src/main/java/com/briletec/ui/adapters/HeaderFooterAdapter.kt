/*
 * Lets callers add, replace or drop a header and a footer row around an adapter's items.
 */
package com.briletec.ui.adapters

/**
 * An adapter with an optional first row (header) and last row (footer) around its items; null
 * removes the row.
 */
interface HeaderFooterAdapter {
    fun setHeader(header: Any?)

    fun setFooter(footer: Any?)

    companion object {
        // These are negative, apart from the item view type 0 that HeaderFooterListAdapter uses.
        const val VIEW_TYPE_HEADER = -1
        const val VIEW_TYPE_FOOTER = -2
    }
}
