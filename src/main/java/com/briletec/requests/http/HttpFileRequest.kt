/*
 * Downloads a GET response body to exactly one destination: the cache file, a caller's File or a
 * caller's OutputStream. beforeExecute rejects more than one. execute picks the destination in
 * that order and enqueues the call. readBody copies the body through a ProgressInputStream before
 * processResponse builds the result, and parseResponse replaces the result with the cache file
 * when caching is on.
 */
package com.briletec.requests.http

import com.briletec.requests.ProgressInputStream
import com.briletec.requests.ResponseInfo
import com.briletec.utils.CacheManager
import com.briletec.utils.bufferedOutputStreamOrNull
import com.briletec.utils.copyToSafe
import java.io.BufferedOutputStream
import java.io.File
import java.io.OutputStream
import okhttp3.Response

open class HttpFileRequest : HttpRequest {
    constructor(action: String, httpHelper: HttpHelper = HttpHelperImpl.getInstance()) : super(action, httpHelper)
    /**
     * The stream is assigned while the field is still null, so the setter stores it unwrapped.
     */
    constructor(request: HttpFileRequest) : super(request) {
        stream = request.stream
        file = request.file
    }

    var stream: OutputStream? = null
        set(value) {
            // A value is wrapped only when it replaces an already-set stream that is not a
            // BufferedOutputStream, so the first assignment is stored as given.
            field = if (field != null && field !is BufferedOutputStream && value != null) BufferedOutputStream(value)
            else value
        }

    var file: File? = null

    override fun beforeExecute(): Boolean {
        var dest = 0
        // Each configured destination adds one; for example, caching plus a file gives 2 and
        // throws.
        if (isCacheEnabled) dest++
        if (file != null) dest++
        if (stream != null) dest++
        if (dest > 1) throw IllegalArgumentException("HttpFileRequest does not support multiple destinations")
        return super.beforeExecute()
    }

    override suspend fun <T : Any?> execute(): ResponseInfo<T?>? {
        val cacheFileOs = when {
            // If the empty cache file cannot be created or opened, a ResponseInfo with code -1 is
            // returned before any network call.
            isCacheEnabled -> CacheManager.createEmptyFile(cacheKey, cachePeriod, ".cache")?.bufferedOutputStreamOrNull()
                    ?: return ResponseInfo(-1)
            else -> null
        }

        // With no destination at all, null is returned and no call is made.
        val destinationOs = cacheFileOs
                ?: file?.bufferedOutputStreamOrNull()
                ?: stream ?: return null

        val call = httpHelper.call(action, "GET", null, headers, readTimeout, writeTimeout)
        this.call = call

        return enqueue(call, response@{ it.readBody(destinationOs) })
    }

    /**
     * This request never reads cached data back.
     */
    protected override suspend fun readCacheData(): Any? = null

    internal fun <T : Any?> Response.readBody(stream: OutputStream): ResponseInfo<T?>? {
        return body.use {
            when {
                !isSuccessful -> null
                else -> {
                    if (it != null && ProgressInputStream.create(it.byteStream(), it.contentLength(), hasProgressMode(2), this@HttpFileRequest).copyToSafe(stream)) {
                        processResponse<T>(200, null, HttpHelper.getContentType(it.contentType()))?.apply {
                            headers = this@readBody.headers.toMultimap()
                        }
                    } else {
                        // Only a caller-supplied file is deleted. A partial cache file or a
                        // caller's stream is left as is.
                        file?.delete() //remove incomplete file
                        null
                    }
                }
            }
        }
    }

    /**
     * With caching on, the result carries the cache file rather than the parsed object.
     */
    override fun <T : Any?> parseResponse(code: Int, obj: Any?, contentType: String?) = ResponseInfo<T?>(code, if (isCacheEnabled) CacheManager.getFile(cacheKey) else obj, contentType)
    override fun copy() = HttpFileRequest(this)
}
