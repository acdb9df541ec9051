/*
 * List helpers that remove matching items in place, take a median, and search with the index.
 */
@file:JvmName("CollectionsUtilsKt")

package com.briletec.liveart.utils

fun <T> MutableList<T>.removeFirst(predicate: (T) -> Boolean): T? {
    val index = indexOfFirst(predicate)
    return if (index == -1)
        null
    else removeAt(index)
}

fun <T> MutableList<T>.removeAll(predicate: (T) -> Boolean): List<T> {
    val removed = arrayListOf<T>()
    var i = 0
    // The index advances only when nothing is removed, because removeAt shifts the next item into
    // slot i.
    while (i < size)
        if (predicate(get(i))) {
            removed.add(get(i))
            removeAt(i)
        } else
            i++
    return removed
}

/**
 * For even sizes this returns the upper middle value, so [1, 2, 3, 4] gives 3.
 */
fun List<Float>.median(): Float? =
    if (isEmpty()) null
    else sortedBy { it }[size/2]

inline fun <T> List<T>.indexOfFirstIndexed(predicate: (Int, T) -> Boolean): Int {
    for (i in indices) {
        val item = this[i]
        if (predicate(i, item))
            return i
    }
    return -1
}
