/*
 * A shared interface for translating between row positions and item positions; its defaults leave
 * positions unchanged.
 */
package com.briletec.ui.adapters

/**
 * Maps between adapter positions and positions in the adapter's item list, for adapters that
 * show more rows than items (a header) or wrap around (a cycled list).
 */
interface IndexedMapper {
    /**
     * With a header row, adapter position 1 maps to item 0. An implementation overrides both
     * directions together, so that each undoes the other.
     */
    fun toItemsPosition(adapterPosition: Int): Int = adapterPosition

    fun toAdapterPosition(itemsPosition: Int): Int = itemsPosition

    companion object {
        /**
         * Positions are the same in both.
         */
        val DEFAULT: IndexedMapper = object : IndexedMapper {}
    }
}
