/*
 * Adapts an HttpRequest into an OkHttp request body, picking how to measure and write the payload
 * from the request's content type, params and method. contentLength reports an unknown length (-1)
 * for chunked or GET requests; otherwise it measures the buffered stream bytes or the serialized
 * params. writeTo then sends multipart, raw stream or serialized text through a
 * ProgressOutputStream sized by those same measurements. A stream param is read into memory at
 * most once, so both methods share those bytes.
 */
package com.briletec.requests.http

import com.briletec.requests.ProgressOutputStream
import com.briletec.requests.serializers.MultipartSerializer
import com.briletec.utils.copyToSafe
import com.briletec.utils.writeSafe

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

class HttpRequestBody(private val request: HttpRequest) : RequestBody() {

    private val multipartSize: Long
        get() = if (request.params != null) {
            // Recomputed on every access, because this is a getter rather than a stored value.
            MultipartSerializer.sizeOf(request.params!!)
        } else 0L

    /**
     * Consumes the stream on first use; this is reached only when params is an InputStream.
     */
    private val streamBytes: ByteArray by lazy { (request.params as InputStream).readBytes() }

    override fun contentType(): MediaType? {
        return request.contentType.toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        return if (request.isChunkedTransfer || request.httpMethod == "GET") {
            super.contentLength()
        } else {
            // Multipart size is not reported here, so a non-chunked multipart request fails fast.
            if (request.contentType == "multipart/form-data; boundary=731585a800ab43229f520cdc49452eb3") {
                throw IllegalStateException("Multipart content type unsupported non-chunked transfer type")
            }
            // The stream is read once into memory so its full length is known before sending.
            if (request.params is InputStream) {
                streamBytes.size.toLong()
            } else {
                // Null serialized params report a length of 0.
                val jsonParams = (request.serializedParams ?: return 0L)
                // Counts bytes rather than characters: "é" is one character but two UTF-8 bytes.
                jsonParams.toByteArray().size.toLong()
            }
        }
    }

    override fun writeTo(sink: BufferedSink) {
        try {
            val params = request.params
            if (request.contentType == "multipart/form-data; boundary=731585a800ab43229f520cdc49452eb3") {
                val stream = ProgressOutputStream.create(sink.outputStream(), multipartSize, request.hasProgressMode(1), request)
                MultipartSerializer(stream).write(params)
            } else if (params is InputStream) {
                val length = contentLength()
                val stream = ProgressOutputStream.create(sink.outputStream(), length, request.hasProgressMode(1), request)
                // A known length means the stream was already drained into streamBytes, so those
                // bytes are replayed; at -1 the stream is copied directly.
                if (length >= 0) ByteArrayInputStream(streamBytes).copyToSafe(stream) else params.copyToSafe(stream)
            } else if (request.httpMethod != "GET") {
                val requestBody = request.serializedParams
                if (requestBody != null) {
                    val stream = ProgressOutputStream.create(sink.outputStream(), contentLength(), request.hasProgressMode(1), request)
                    stream.writeSafe(requestBody)
                }
            }
        } catch (ex: IOException) {
            // IOExceptions propagate unchanged; any other failure is printed and wrapped as an
            // IOException.
            throw ex
        } catch (e: Throwable) {
            e.printStackTrace()
            throw IOException(e)
        }
    }
}
