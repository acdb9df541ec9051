/*
 * Builds HttpImageRequest objects from a URL plus caching and sizing options, and can also run
 * them to get a Drawable. request sets the caching mode, period, dynamic flag and size, then trims
 * the request's cache sources by the in-memory flag. awaitImage builds the same request and calls
 * it, either directly or on the IO dispatcher.
 */
package com.briletec.requests.http.imageloader.utils

import android.graphics.drawable.Drawable

import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.requests.cache.ImageMemoryCacheSource
import com.briletec.requests.http.HttpImageRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageLoader {

    fun request(
        url: String,
        cache: Cache = Cache.NONE,
        cachePeriodMillis: Long = 315360000000L,
        cacheDynamic: Boolean = false,
        cacheInMemory: Boolean = true,
        width: Int = -1,
        height: Int = -1,
        exactSize: Boolean = false
    ): HttpImageRequest {
        val request = HttpImageRequest(url)
        request.cachingMode = cache
        request.cachePeriod = cachePeriodMillis
        request.isDynamic = cacheDynamic

        // The size is applied only when both dimensions are positive, so the -1 defaults leave the
        // request unsized.
        if (width > 0 && height > 0) {
            request.setSize(width, height, exactSize)
        }

        if (!cacheInMemory) {
            request.cacheSources.removeAll { it is ImageMemoryCacheSource }
        } else {
            // For example, with cache = NONE and cacheInMemory = true, only memory sources are
            // left and the mode becomes STATIC instead of NONE.
            if (cache == Cache.NONE) {
                // keep only the in-memory cache
                request.cacheSources.removeAll { it !is ImageMemoryCacheSource }
                request.cachingMode = Cache.STATIC
            }
        }

        return request
    }

    suspend fun awaitImage(
        url: String,
        cache: Cache = Cache.NONE,
        cachePeriodMillis: Long = 315360000000L,
        cacheDynamic: Boolean = false,
        cacheInMemory: Boolean = true,
        width: Int = -1,
        height: Int = -1,
        exactSize: Boolean = false,
        callback: RequestCallback? = null
    ): Drawable? {
        val request = request(url, cache, cachePeriodMillis, cacheDynamic, cacheInMemory, width, height, exactSize)
            // When canSynchronous is true the call runs in the caller's context; otherwise it is
            // moved to Dispatchers.IO.
            if (request.canSynchronous) {
                val response = request.call<Drawable>(callback)
                return response.data
            } else {
                return withContext(Dispatchers.IO) { request.call<Drawable>(callback).data }
            }

    }
}
