/*
 * Builds and runs one HTTP call through httpHelper and turns the answer into a ResponseInfo.
 * execute builds the URL and headers and stores the call so it can be cancelled. enqueue then
 * waits for the answer, and read streams the body through readData and processResponse. convert
 * maps the text to the requested type through Serializer. Subclasses override readData and convert
 * for other kinds of body while keeping this flow.
 */
package com.briletec.requests.http

import com.briletec.requests.ProgressInputStream
import com.briletec.requests.Request
import com.briletec.requests.Response
import com.briletec.requests.ResponseInfo
import com.briletec.requests.serializers.FormSerializer
import com.briletec.requests.serializers.Serializer
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Date
import okhttp3.Call

/**
 * An HTTP request to the URL action. params go, serialized as contentType (JSON by default), in
 * the body, or for GET in the query string; the answer is read as text and converted to the type
 * asked for by the serializer of its content type.
 */
open class HttpRequest(val action: String, val httpHelper: HttpHelper = HttpHelperImpl.getInstance()) : Request() {

    /**
     * Copy constructor used by copy(). params is the same object, not a clone, and call is left
     * null, so the copy starts with no running call.
     */
    constructor(request: HttpRequest) : this(request.action, request.httpHelper) {
        headers.putAll(request.headers)
        params = request.params
        httpMethod = request.httpMethod
        contentType = request.contentType
        isChunkedTransfer = request.isChunkedTransfer
        readTimeout = request.readTimeout
        writeTimeout = request.writeTimeout
        cachingMode = request.cachingMode
        cachePeriod = request.cachePeriod
        isDynamic = request.isDynamic
        progressMode = request.progressMode
    }

    /**
     * execute copies this into a new map, so headers it adds there, such as If-Modified-Since,
     * never land here.
     */
    val headers: MutableMap<String, String> = mutableMapOf()
    var params: Any? = null
    var httpMethod: String = HttpHelper.METHOD_POST
    var contentType: String = HttpHelper.CT_JSON
    var isChunkedTransfer: Boolean = false
    var readTimeout: Long = HttpHelper.READ_TIMEOUT
    var writeTimeout: Long = HttpHelper.WRITE_TIMEOUT

    /**
     * The running call; cancelling it ends the request with CANCEL_ERROR.
     */
    var call: Call? = null

    /**
     * params written as contentType asks, or null without params or a serializer for it.
     */
    val serializedParams: String?
        get() {
            val params = params ?: return null
            // Form params use FormSerializer's one-argument write; any other serializer writes
            // into a StringWriter.
            return when (val serializer = Serializer.forContentType(contentType)) {
                is FormSerializer -> serializer.write(params)
                // An unknown content type gives null, which cacheKey treats as empty params.
                null -> null
                else -> java.io.StringWriter().also { serializer.write(params, it) }.toString()
            }
        }

    /**
     * Method, URL and params make the key, so equal requests share a cache entry.
     */
    override val cacheKey: String
        get() = md5("$httpMethod $action ${serializedParams.orEmpty()}")

    override fun copy(): HttpRequest = HttpRequest(this)

    override suspend fun <T> execute(): ResponseInfo<T?>? {
        val isGet = httpMethod == HttpHelper.METHOD_GET
        // For GET, params become a form query. It is joined with '&' when action already has a
        // '?': "a?x=1" with page=2 gives "a?x=1&page=2". An empty query leaves action as it is.
        val url = if (isGet && params != null) {
            val query = FormSerializer().write(params)
            if (query.isEmpty()) action else action + (if ('?' in action) "&" else "?") + query
        } else action
        val requestHeaders = headers.toMutableMap()
        // A dynamic request asks the server to answer only if the resource changed since the
        // cached copy. A cache time of 0 or less sends no such header.
        if (isDynamic) {
            cacheLastModified().takeIf { it > 0 }?.let {
                requestHeaders["If-Modified-Since"] = httpHelper.HTTP_DATE_FORMAT.format(Date(it))
            }
        }
        // GET sends no body; other methods get an HttpRequestBody built from this request.
        val call = httpHelper.call(url, httpMethod, if (isGet) null else HttpRequestBody(this), requestHeaders, readTimeout, writeTimeout)
        // Kept so that cancelling it from elsewhere ends the read with CANCEL_ERROR.
        this.call = call
        // use closes the okhttp Response after read, whatever read returns or throws.
        return enqueue(call) { response -> response.use { read(it) } }
    }

    /**
     * Waits for call's answer and reads it with block; a failed connection gives CONNECTION_ERROR,
     * a cancelled call CANCEL_ERROR.
     */
    protected suspend fun <T> enqueue(call: Call, block: (okhttp3.Response) -> ResponseInfo<T?>?): ResponseInfo<T?>? = try {
        @Suppress("UNCHECKED_CAST")
        call.enqueue(block) as ResponseInfo<T?>?
    } catch (e: IOException) {
        // An IOException during the wait is told apart by whether the call was cancelled.
        ResponseInfo(if (call.isCanceled()) Response.CANCEL_ERROR else Response.CONNECTION_ERROR)
    }

    private fun <T> read(response: okhttp3.Response): ResponseInfo<T?>? = try {
        val body = response.body
        // An error status or a missing body still returns the code and headers, with no data, so
        // callers can react to a status such as 304 or 404.
        if (!response.isSuccessful || body == null) {
            ResponseInfo(response.code, null, null, response.headers.toMultimap())
        } else {
            // Reading reports progress only when hasProgressMode(2) holds.
            val stream = ProgressInputStream.create(body.byteStream(), body.contentLength(), hasProgressMode(2), this)
            val raw = readData(stream)
            rawResponse = raw
            // The answer's headers are attached to whatever processResponse returns, when it
            // returns anything.
            processResponse<T>(response.code, raw, HttpHelper.getContentType(body.contentType()))
                ?.apply { headers = response.headers.toMultimap() }
        }
    } catch (e: IOException) {
        // A read broken off by cancellation gives CANCEL_ERROR; any other I/O failure gives
        // CONNECTION_ERROR.
        ResponseInfo(if (call?.isCanceled() == true) Response.CANCEL_ERROR else Response.CONNECTION_ERROR)
    }

    /**
     * The answer's body as read, before conversion: its text.
     */
    protected open fun readData(stream: InputStream): Any? = stream.bufferedReader().use { it.readText() }

    /**
     * Text is read as the type asked for by the serializer of its content type (or of the
     * request's); a String asked for, or text no serializer reads, stays as it is.
     */
    override fun convert(obj: Any?, contentType: String?): Any? {
        // Non-text data, such as a subclass's Bitmap, and requests that ask for a String pass
        // through unchanged.
        if (obj !is String || type == String::class.java) return obj
        // The answer's content type is tried first, then the request's own. For example, an answer
        // labelled text/plain on a JSON request is read as JSON.
        val serializer = Serializer.forContentType(contentType) ?: Serializer.forContentType(this.contentType) ?: return obj
        return serializer.read<Any?>(StringReader(obj), type)
    }

    protected companion object {
        /**
         * The digest is printed in hex and left-padded to 32 digits, because BigInteger drops
         * leading zeros.
         */
        fun md5(text: String): String =
            BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())).toString(16).padStart(32, '0')
    }
}
