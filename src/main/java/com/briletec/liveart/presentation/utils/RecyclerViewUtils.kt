/*
 * Builds GridLayoutManager span-size lookups from a lambda that maps each adapter position to its
 * span count.
 */
package com.briletec.liveart.presentation.utils

import androidx.recyclerview.widget.GridLayoutManager

inline fun SpanSizeLookup(crossinline lookup: (position: Int) -> Int): GridLayoutManager.SpanSizeLookup {
    return object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return lookup(position)
        }
    }
}
