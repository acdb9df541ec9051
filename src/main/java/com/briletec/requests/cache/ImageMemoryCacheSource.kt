/*
 * Keeps decoded bitmaps in CacheManager's in-memory bitmapCache, and only Bitmap data counts as a
 * cache hit. Entries report no content type and a cache period of Long.MAX_VALUE.
 */
package com.briletec.requests.cache

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.briletec.requests.data.ImageMetadata
import com.briletec.utils.CacheManager
import com.briletec.utils.set

class ImageMemoryCacheSource : CacheSource {
    /**
     * A synchronous read is allowed exactly when a Bitmap is already held for the key.
     */
    override fun canSynchronous(cacheKey: String): Boolean {
        return hasCache(cacheKey)
    }

    override fun contentTypeOf(cacheKey: String) = ""

    override suspend fun fromCache(cacheKey: String): Bitmap? = CacheManager.bitmapCache.get(cacheKey)?.data as? Bitmap

    override suspend fun toCache(obj: Any, cacheKey: String, contentType: String?, cachePeriod: Long) {
        // A BitmapDrawable is unwrapped to its bitmap. ImageMetadata is silently skipped, and any
        // other type is only logged, so nothing is stored for either.
        when (obj) {
            is Bitmap -> CacheManager.bitmapCache[cacheKey] = obj
            is BitmapDrawable -> CacheManager.bitmapCache[cacheKey] = obj.bitmap
            is ImageMetadata -> {}
            else -> Log.e("CacheSource", "ImageMemoryCacheSource does not support ${obj::class.simpleName} class")
        }
    }

    override fun hasCache(cacheKey: String) = CacheManager.bitmapCache[cacheKey]?.data is Bitmap

    override fun removeCache(cacheKey: String) { CacheManager.bitmapCache.remove(cacheKey) }

    /**
     * A missing key reports 0.
     */
    override fun lastModified(cacheKey: String): Long = CacheManager.bitmapCache[cacheKey]?.time ?: 0

    override fun cachePeriod(cacheKey: String) = Long.MAX_VALUE
}
