/*
 * Adapts CacheManager's file store to the CacheSource interface, and uses HttpHelper to convert
 * between content types and file extensions so an entry's type can be recovered from its key.
 */
package com.briletec.requests.cache

import com.briletec.requests.http.HttpHelper
import com.briletec.utils.CacheManager

class FileCacheSource : CacheSource {
    /**
     * A key with no recorded period reports 0.
     */
    override fun cachePeriod(cacheKey: String): Long = CacheManager.getCachePeriod(cacheKey) ?: 0
    override fun contentTypeOf(cacheKey: String): String = HttpHelper.getContentType(CacheManager.getExtension(cacheKey))

    override suspend fun fromCache(cacheKey: String): Any? = CacheManager.getObjectWithLock(cacheKey)

    override suspend fun toCache(obj: Any, cacheKey: String, contentType: String?, cachePeriod: Long) {
        CacheManager.setObjectWithLock(cacheKey, obj, cachePeriod, HttpHelper.getExtension(contentType))
    }

    override fun hasCache(cacheKey: String): Boolean = CacheManager.containsKey(cacheKey)
    override fun removeCache(cacheKey: String) { CacheManager.removeData(cacheKey) }

    override fun lastModified(cacheKey: String): Long = CacheManager.getLastModified(cacheKey)

    /**
     * Entries are read only through the suspend fromCache, so synchronous access is never offered.
     */
    override fun canSynchronous(cacheKey: String): Boolean = false
}
