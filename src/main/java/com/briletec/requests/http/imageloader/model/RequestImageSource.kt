/*
 * Adapts an HTTP image request to the ImageSource interface, with a factory that builds a GET
 * request from ImageOptions. The factory sets caching, size and memory-versus-file cache sources.
 */
package com.briletec.requests.http.imageloader.model

import android.graphics.drawable.Drawable
import com.briletec.requests.cache.FileCacheSource
import com.briletec.requests.cache.ImageMemoryCacheSource
import com.briletec.requests.data.Cache
import com.briletec.requests.http.HttpImageRequest
import com.briletec.utils.ReflectionUtils

class RequestImageSource(keySource: String) : HttpImageRequest(keySource), ImageSource {
	override suspend fun loadDrawable(uri: String): RangeLoaderDrawableWrapperImpl {
		// The anonymous TypeReference subclass supplies Drawable as the type passed to call, and
		// the result is wrapped for range loading.
		return (call(callback, object : ReflectionUtils.TypeReference<Drawable>() {}.superType)).toRangeLoaderDrawableWrapper()
	}

	override fun canSynchronous(uri: String): Boolean {
		return canSynchronous
	}

	/**
	 * The options argument is ignored; the key is always the request's own cacheKey.
	 */
	override fun getKeyOf(options: ImageOptions): String {
		return cacheKey
	}

	companion object {
		fun createRequestImageSource(options: ImageOptions): RequestImageSource {
			val source = RequestImageSource(options.url)

			source.httpMethod = "GET"
			source.cachingMode = options.cache
			source.cachePeriod = options.cachePeriodMillis
			source.isDynamic = options.cacheDynamic

			// Size is set only when both sides are positive; width 200 with height 0 leaves the
			// size unset.
			if (options.width > 0 && options.height > 0) {
				source.setSize(options.width, options.height, options.exactSize)
			}

			if (!options.cacheInMemory) {
				source.cacheSources.removeAll { it is ImageMemoryCacheSource }
			} else if (options.cache == Cache.NONE) {
				// Memory-only caching: drop the file cache and keep the in-memory one
				source.cacheSources.removeAll { it is FileCacheSource }
				// In this branch the NONE mode is replaced, so it never reaches the request.
				source.cachingMode = Cache.STATIC
			}

			return source
		}
	}
}
