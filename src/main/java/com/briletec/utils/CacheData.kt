/*
 * Describes what LruDataCache stores per entry; implementations supply the three values.
 */
package com.briletec.utils

/**
 * One LruDataCache entry: the cached value, its size in bytes (the cache counts it in kilobytes)
 * and the time it was stored, in milliseconds.
 */
interface CacheData {
    val data: Any?
    val byteCount: Int
    val time: Long
}
