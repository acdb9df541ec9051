/*
 * Base of the request layer. call runs a request and reports to a RequestCallback; respond picks,
 * by cachingMode, between cacheSources and execute, and writes successful raw answers back to the
 * cache. Subclasses supply cacheKey, copy and execute, and shape answers through convert and
 * parseResponse, which processResponse chains for fresh and cached data alike. An answer is cached
 * only when execute sets rawResponse.
 */
package com.briletec.requests

import android.os.Handler
import android.os.Looper
import com.briletec.requests.cache.CacheSources
import com.briletec.requests.cache.FileCacheSource
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.utils.ReflectionUtils
import java.lang.reflect.Type
import kotlin.coroutines.cancellation.CancellationException

/**
 * A request whose answer may be kept in cacheSources under cacheKey for cachePeriod milliseconds.
 * cachingMode decides how the cache is used:
 * - NONE: never;
 * - STATIC: a cached answer is used without a request, else the answer is requested and kept;
 * - OFFLINE: the answer is requested and kept, the cached one is used when the request fails;
 * - REFRESH: the answer is requested and kept;
 * - CACHE_ONLY: only the cached answer is used (NO_CACHE_AVAILABLE without one).
 * With isDynamic a cached answer is revalidated by the server instead of used as it is.
 * progressMode holds flags: 1 reports upload progress, 2 download progress, to the callback.
 */
abstract class Request {

    /**
     * Set by call and kept so reportProgress can reach it while execute runs.
     */
    var callback: RequestCallback? = null
        protected set

    var cachingMode: Cache = Cache.NONE
    /**
     * In milliseconds. Zero turns off writing to the cache, though an existing entry can still be
     * read.
     */
    var cachePeriod: Long = 0
    var isDynamic: Boolean = false
    var progressMode: Int = 0

    /**
     * One file cache by default; subclasses may override it.
     */
    open val cacheSources: CacheSources = CacheSources(listOf(FileCacheSource()))

    abstract val cacheKey: String

    /**
     * The type of the answer asked for by call.
     */
    protected var type: Type = Any::class.java
        private set

    // The answer as read, before conversion to type; it is what the cache keeps.
    protected var rawResponse: Any? = null

    /**
     * With STATIC and a period of 0, a cached answer is still read but a fresh one is never
     * stored.
     */
    val isCacheEnabled: Boolean
        get() = cachingMode != Cache.NONE && cachePeriod > 0

    /**
     * True when the answer can be read from a cache at once, without blocking.
     */
    val canSynchronous: Boolean
        get() = cachingMode != Cache.NONE && cacheSources.canSynchronous(cacheKey)

    /**
     * Infix and binds tighter than !=: progressMode 3 with mode 2 gives 3 and 2 = 2, so true.
     */
    fun hasProgressMode(mode: Int) = progressMode and mode != 0

    /**
     * Reports progress (0 to 1) of the given kind (1 upload, 2 download) on the main thread.
     */
    fun reportProgress(mode: Int, progress: Float) {
        if (!hasProgressMode(mode)) return
        val callback = callback ?: return
        // Posted to the main looper, so the callback runs on the main thread whatever thread
        // execute uses.
        mainHandler.post { callback.onProgress(this, progress) }
    }

    abstract fun copy(): Request

    /**
     * A copy that answers from the cache only, for showing a cached answer before the request.
     */
    open fun smartCopy(): Request = copy().also { it.cachingMode = Cache.CACHE_ONLY }

    /**
     * Runs the request and gives its answer as T. The callback hears of the start, progress,
     * success or error and the end; cancelling the coroutine cancels the request.
     */
    suspend fun <T> call(callback: RequestCallback?, type: ReflectionUtils.SuperType<T>): ResponseInfo<T> {
        this.callback = callback
        // Stored for subclasses to convert the answer to.
        this.type = type.type
        callback?.onStart(this)
        val response: ResponseInfo<T?> = try {
            respond()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            ResponseInfo(Response.ERROR)
        }
        if (response.isSuccess) callback?.onSuccess(this, response) else callback?.onError(response)
        callback?.onFinished(this, response)
        @Suppress("UNCHECKED_CAST")
        return response as ResponseInfo<T>
    }

    /**
     * The anonymous TypeReference subclass keeps T's full generic type, such as List<String>, for
     * the call above.
     */
    suspend inline fun <reified T> call(callback: RequestCallback? = null): ResponseInfo<T> =
        call(callback, object : ReflectionUtils.TypeReference<T>() {}.superType)

    private suspend fun <T> respond(): ResponseInfo<T?> {
        // NONE never looks at the cache.
        val hasCache = cachingMode != Cache.NONE && cacheSources.hasCache(cacheKey)
        if (cachingMode == Cache.CACHE_ONLY)
            // CACHE_ONLY never executes the request.
            return if (hasCache) fromCache(Response.CODE_CACHE) else ResponseInfo(Response.NO_CACHE_AVAILABLE)
        // A dynamic STATIC request goes to the server even with a cached answer, so the server can
        // answer 304.
        if (hasCache && cachingMode == Cache.STATIC && !isDynamic) return fromCache(Response.CODE_CACHE)

        if (!beforeExecute()) return ResponseInfo(Response.ERROR)
        // Cleared so a raw answer from an earlier call is never cached with this one.
        rawResponse = null
        val response = execute<T>() ?: ResponseInfo(Response.ERROR)
        val raw = rawResponse
        return when {
            // A 304 with a cached answer returns the cached data, keeping code 304.
            response.code == CODE_NOT_MODIFIED && hasCache -> fromCache(CODE_NOT_MODIFIED)
            response.isSuccess -> {
                if (isCacheEnabled && raw != null) cacheSources.toCache(raw, cacheKey, response.contentType, cachePeriod)
                response
            }
            // OFFLINE falls back to the cache only after a failed request; without a cache, the
            // failure is returned.
            hasCache && cachingMode == Cache.OFFLINE -> fromCache(Response.CODE_CACHE)
            else -> response
        }
    }

    private suspend fun <T> fromCache(code: Int): ResponseInfo<T?> {
        // The content type is read from the cache with the data, so convert sees the type the
        // answer was stored with.
        val contentType = cacheSources.contentTypeOf(cacheKey)
        return processResponse(code, readCacheData(), contentType) ?: ResponseInfo(Response.NO_CACHE_AVAILABLE)
    }

    /**
     * Last modification time of the cached answer, 0 without one.
     */
    protected fun cacheLastModified(): Long =
        if (cachingMode != Cache.NONE && cacheSources.hasCache(cacheKey)) cacheSources.lastModified(cacheKey) else 0L

    /**
     * Checked before the request runs; false fails it.
     */
    open fun beforeExecute(): Boolean = true

    /**
     * Performs the request and reads its answer through processResponse, or null on failure.
     */
    abstract suspend fun <T : Any?> execute(): ResponseInfo<T?>?

    protected open suspend fun readCacheData(): Any? = cacheSources.fromCache(cacheKey)

    /**
     * Converts an answer as read (obj) to the type asked for and wraps it.
     */
    fun <T> processResponse(code: Int, obj: Any?, contentType: String?): ResponseInfo<T?>? =
        parseResponse(code, convert(obj, contentType), contentType)

    /**
     * obj as the type asked for; by default as it is.
     */
    protected open fun convert(obj: Any?, contentType: String?): Any? = obj

    /**
     * Open so subclasses can build their own ResponseInfo from the converted object.
     */
    open fun <T : Any?> parseResponse(code: Int, obj: Any?, contentType: String?): ResponseInfo<T?> =
        ResponseInfo(code, obj, contentType)

    companion object {
        const val CODE_NOT_MODIFIED = 304

        // Created on the first reportProgress.
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}
