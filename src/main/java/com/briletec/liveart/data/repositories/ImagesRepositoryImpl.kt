/*
 * Fetches bitmaps over HTTP and caches them under the cache key of an image request built from the
 * URL. Each method builds a new request, so remote reads and local reads and writes agree on the
 * key for one URL.
 */
package com.briletec.liveart.data.repositories

import android.graphics.Bitmap
import com.briletec.liveart.domainandroid.repositories.ImagesRepository
import com.briletec.mvp.BaseRepository
import com.briletec.requests.ResponseInfo
import com.briletec.requests.cache.CacheSource
import com.briletec.requests.http.HttpImageRequest
import com.briletec.utils.ReflectionUtils
import javax.inject.Inject

class ImagesRepositoryImpl @Inject constructor(
    private val cacheSource: CacheSource
) : BaseRepository(), ImagesRepository {

    /**
     * The anonymous TypeReference subclass records Bitmap as the generic supertype passed to the
     * call.
     */
    override suspend fun getRemote(url: String): ResponseInfo<Bitmap> = buildRequest(url)
        .call(null, object : ReflectionUtils.TypeReference<Bitmap>() {}.superType)

    /**
     * A cached entry that is not a Bitmap yields null.
     */
    override suspend fun getLocal(url: String): Bitmap? =
        cacheSource.fromCache(buildRequest(url).cacheKey) as? Bitmap

    override suspend fun putLocal(url: String, bitmap: Bitmap?) {
        // A null bitmap removes the entry for the URL instead of storing one.
        bitmap?.let {
            cacheSource.toCache(
                obj = it,
                cacheKey = buildRequest(url).cacheKey,
                contentType = IMAGES_MIME,
                cachePeriod = LOCAL_IMAGES_TTL
            )
        } ?: cacheSource.removeCache(buildRequest(url).cacheKey)
    }

    private fun buildRequest(url: String) = HttpImageRequest(url = url)

    companion object {
        // 3650 days in milliseconds is 3650 × 86,400,000 = 315,360,000,000. The 3650L keeps the
        // product in Long so it cannot overflow Int.
        private const val LOCAL_IMAGES_TTL = 3650L * 24 * 60 * 60 * 1000
        private const val IMAGES_MIME = "image/png"
    }
}
