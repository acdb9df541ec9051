/*
 * Streams a multipart/form-data body straight to an OutputStream. parts turns params into a list
 * of Part, each a ready-made header plus a body. write copies the parts out in order, and sizeOf
 * sums the same parts, so the two give matching lengths only while both go through parts. Each
 * part ends with CRLF, and the body ends with the closing boundary.
 */
package com.briletec.requests.serializers

import com.briletec.requests.http.HttpHelper
import com.briletec.utils.ReflectionUtils
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Writes params as a multipart/form-data body with the boundary of HttpHelper.CT_MULTIPART. params
 * is a map or an object (its properties, named as by FormSerializer); a File, ByteArray or
 * InputStream value is sent as a file part, a collection or array as one part per element under
 * "name[]", anything else as text.
 */
class MultipartSerializer(private val stream: OutputStream) {

    fun write(params: Any?) {
        for (part in parts(params)) {
            stream.write(part.header)
            // ByteArray bodies, text included, are written directly and a File is opened and
            // copied. An InputStream is copied to its end but is not closed here.
            when (val body = part.body) {
                is ByteArray -> stream.write(body)
                is File -> body.inputStream().use { it.copyTo(stream) }
                is InputStream -> body.copyTo(stream)
            }
            stream.write(LINE_END)
        }
        stream.write(END)
        stream.flush()
    }

    /**
     * bodySize is the body's length taken when the part is built, and it is what sizeOf counts.
     */
    private class Part(val header: ByteArray, val body: Any, val bodySize: Long)

    companion object {
        private val LINE_END = "\r\n".toByteArray()
        private val END = "--${HttpHelper.MULTIPART_BOUNDARY}--\r\n".toByteArray()
        private val FIELDS_STRATEGY = FormFieldsStrategy(true)

        /**
         * Length in bytes of the body write gives; an InputStream counts as what it has available.
         */
        fun sizeOf(params: Any): Long =
            parts(params).sumOf { it.header.size + it.bodySize + LINE_END.size } + END.size

        private fun parts(params: Any?): List<Part> {
            // params that buildMap cannot turn into fields give a body that is only the closing
            // boundary.
            val fields = ReflectionUtils.buildMap(params, FIELDS_STRATEGY) ?: return emptyList()
            val parts = mutableListOf<Part>()
            for ((name, value) in fields) {
                when (value) {
                    // Null values, and null elements in collections and arrays, are left out
                    // entirely.
                    null -> {}
                    is Collection<*> -> value.filterNotNull().forEach { parts += part("$name[]", it) }
                    is Array<*> -> value.filterNotNull().forEach { parts += part("$name[]", it) }
                    else -> parts += part(name, value)
                }
            }
            return parts
        }

        private fun part(name: String, value: Any): Part {
            // Every header opens with the boundary and the field's Content-Disposition. File parts
            // add a filename and the binary content type; text parts add only the blank line.
            val header = StringBuilder("--${HttpHelper.MULTIPART_BOUNDARY}\r\n")
                .append("Content-Disposition: form-data; name=\"$name\"")
            return when (value) {
                is File -> Part(fileHeader(header, value.name), value, value.length())
                is ByteArray -> Part(fileHeader(header, name), value, value.size.toLong())
                is InputStream -> Part(fileHeader(header, name), value, value.available().toLong())
                else -> {
                    // Enums are sent by name and other values by toString, encoded as UTF-8.
                    val text = (if (value is Enum<*>) value.name else value.toString()).toByteArray()
                    Part(header.append("\r\n\r\n").toString().toByteArray(), text, text.size.toLong())
                }
            }
        }

        private fun fileHeader(header: StringBuilder, fileName: String) = header
            .append("; filename=\"$fileName\"\r\n")
            .append("${HttpHelper.CONTENT_TYPE_KEY}: ${HttpHelper.CT_BINARY}\r\n\r\n")
            .toString().toByteArray()
    }
}
