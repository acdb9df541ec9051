/*
 * Binds one CacheSource to one key so callers can read, write, remove and inspect that entry
 * without passing the key each time.
 */
package com.briletec.requests.cache

class CacheItem(private val cacheSource: CacheSource, val cacheKey: String) {

    /**
     * cachePeriod is read once at construction; the other properties query the source on every
     * access.
     */
    val cachePeriod = cacheSource.cachePeriod(cacheKey)

    suspend fun fromCache() = cacheSource.fromCache(cacheKey)

    suspend fun toCache(obj: Any, contentType: String?, cachePeriod: Long)
            = cacheSource.toCache(obj, cacheKey, contentType, cachePeriod)

    fun removeCache() = cacheSource.removeCache(cacheKey)

    val contentType: String?
        get() = cacheSource.contentTypeOf(cacheKey)

    val hasCache: Boolean
        get() = cacheSource.hasCache(cacheKey)

    val lastModified: Long
        get() = cacheSource.lastModified(cacheKey)

    val canSynchronous: Boolean
        get() = cacheSource.canSynchronous(cacheKey)
}
