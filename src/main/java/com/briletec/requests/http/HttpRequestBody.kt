package com.briletec.requests.http

import com.briletec.requests.ProgressOutputStream
import com.briletec.requests.serializers.MultipartSerializer
import com.briletec.utils.copyToSafe
import com.briletec.utils.writeSafe

import java.io.IOException
import java.io.InputStream

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

class HttpRequestBody(private val request: HttpRequest) : RequestBody() {

    private val multipartSize: Long
        get() = if (request.params != null) {
            MultipartSerializer.sizeOf(request.params!!)
        } else 0L

    override fun contentType(): MediaType? {
        return request.contentType.toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        // Returning super.contentLength() gives -1, so OkHttp treats the length as unknown and
        // sends the body chunked.
        return if (request.isChunkedTransfer || request.httpMethod == "GET") {
            super.contentLength()
        } else {
            // A multipart body is only sent chunked; a fixed length is refused here.
            if (request.contentType == "multipart/form-data; boundary=731585a800ab43229f520cdc49452eb3") {
                throw IllegalStateException("Multipart content type unsupported non-chunked transfer type")
            }
            // available() is taken as the stream's full length, and reading it does not consume
            // the stream.
            if (request.params is InputStream) {
                (request.params as? InputStream)?.available()?.toLong() ?: 0L
            } else {
                val jsonParams = (request.serializedParams ?: return 0L)
                // Counts encoded UTF-8 bytes, not characters, so "é" counts as 2.
                jsonParams.toByteArray().size.toLong()
            }
        }
    }

    override fun writeTo(sink: BufferedSink) {
        try {
            val params = request.params
            if (request.contentType == "multipart/form-data; boundary=731585a800ab43229f520cdc49452eb3") {
                // The progress total for multipart is the serializer's own size estimate, not
                // contentLength().
                val stream = ProgressOutputStream.create(sink.outputStream(), multipartSize, request.hasProgressMode(1), request)
                MultipartSerializer(stream).write(params)
            } else if (params is InputStream) {
                val stream = ProgressOutputStream.create(sink.outputStream(), contentLength(), request.hasProgressMode(1), request)
                params.copyToSafe(stream)
            } else if (request.httpMethod != "GET") {
                val requestBody = request.serializedParams
                if (requestBody != null) {
                    val stream = ProgressOutputStream.create(sink.outputStream(), contentLength(), request.hasProgressMode(1), request)
                    stream.writeSafe(requestBody)
                }
            }
        } catch (ex: IOException) {
            throw ex
        } catch (e: Throwable) {
            e.printStackTrace()
            throw IOException(e)
        }
    }
}
