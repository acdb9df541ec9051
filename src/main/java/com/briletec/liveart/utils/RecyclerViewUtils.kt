package com.briletec.liveart.utils

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Wraps a lambda as a grid span-size lookup that maps each adapter position to its span count.
 */
fun SpanSizeLookup(lookup: (Int) -> Int) = object : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = lookup(position)
}
