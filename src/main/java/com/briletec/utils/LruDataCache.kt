/*
 * LRU cache of CacheData counted in KiB: the byte limit and each entry's byteCount are both
 * divided by 1024.
 */
package com.briletec.utils

import androidx.collection.LruCache

class LruDataCache<K : Any> : LruCache<K, CacheData> {
    constructor(maxSize: Long) : super((maxSize / 1024).toInt())
    /**
     * The default limit is maxMemory times 0.25, so a quarter of the heap ceiling.
     */
    constructor(factor: Float = DEFAULT_FACTOR) : this((Runtime.getRuntime().maxMemory() * factor).toLong())

    override fun sizeOf(key: K, value: CacheData): Int = value.byteCount / 1024

    inline fun <reified T> getData(key: K): T? = get(key)?.data as? T

    operator fun set(key: K, value: CacheData) {
        put(key, value)
    }

    companion object {
        const val DEFAULT_FACTOR: Float = 0.25F
    }
}
