/*
 * Layers several CacheSources as one. Lookups use the last source in the list that has the key,
 * while writes and removals go to every source. A read also copies the found value into each
 * source after the target, so later sources gain the entry.
 */
package com.briletec.requests.cache

class CacheSources(list: List<CacheSource>) : ArrayList<CacheSource>(list), CacheSource {

    fun targetCacheItem(cacheKey: String) : CacheItem? = targetCacheSourceIndex(cacheKey).let { index ->
        this.getOrNull(index)?.let { cacheSource -> CacheItem(cacheSource, cacheKey) }
    }

    // Index of the last source that holds the key, or -1
    private fun targetCacheSourceIndex(cacheKey: String)
            = listIterator(size).run {
        while (hasPrevious()) {
            // After previous(), nextIndex() is the index of the element just returned. Example:
            // size 3 and only index 1 holds the key, so previous returns 2 (no), then 1 (yes), and
            // nextIndex gives 1.
            if (previous().hasCache(cacheKey)) return nextIndex()
        }
        -1
    }

    override fun hasCache(cacheKey: String)= targetCacheItem(cacheKey) != null

    override fun removeCache(cacheKey: String) {
        forEach { it.removeCache(cacheKey) }
    }

    override fun lastModified(cacheKey: String) = targetCacheItem(cacheKey)?.lastModified ?: 0L

    override fun cachePeriod(cacheKey: String) = targetCacheItem(cacheKey)?.cachePeriod ?: 0L

    /**
     * A missing key gives an empty string here, not null.
     */
    override fun contentTypeOf(cacheKey: String) = targetCacheItem(cacheKey)?.contentType ?: ""

    override fun canSynchronous(cacheKey: String)  = targetCacheItem(cacheKey)?.canSynchronous ?: false

    // Reads from the target source and copies the value into every source after it
    override suspend fun fromCache(cacheKey: String): Any? {
        val index = targetCacheSourceIndex(cacheKey)
        // Callers must ensure some source holds the key, since otherwise index is -1 and get
        // throws. The copy reuses the target's content type and period, and a null value is
        // neither copied nor returned.
        return get(index).fromCache(cacheKey)?.let { cache ->
            for (i in index + 1 until size)
                get(i).toCache(cache, cacheKey, get(index).contentTypeOf(cacheKey), get(index).cachePeriod(cacheKey))
            cache
        }
    }

    override suspend fun toCache(obj: Any, cacheKey: String, contentType: String?, cachePeriod: Long) {
        forEach { it.toCache(obj, cacheKey, contentType, cachePeriod) }
    }
}
