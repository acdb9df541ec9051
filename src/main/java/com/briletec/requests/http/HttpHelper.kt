/*
 * Declares the contract for building and running OkHttp requests: a shared base client whose
 * timeouts can be overridden per call, request building with a default user agent, and cookie
 * handling. The companion holds timeouts in milliseconds, content-type strings, and helpers that
 * map a content type to a file extension and back.
 */
package com.briletec.requests.http

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.text.SimpleDateFormat

interface HttpHelper {
    companion object {
        const val READ_TIMEOUT = 30_000L
        const val WRITE_TIMEOUT = 10_000L

        const val METHOD_GET = "GET"
        const val METHOD_POST = "POST"

        const val CODE_NOT_MODIFIED = 304

        const val CT_FORM = "application/x-www-form-urlencoded"
        const val CT_JSON = "application/json"
        const val CT_XML = "application/xml"
        const val CT_TEXT_XML = "text/xml"
        const val CT_BINARY = "application/octet-stream"
        const val MULTIPART_BOUNDARY = "731585a800ab43229f520cdc49452eb3"
        /**
         * The boundary is embedded in the header value, so a multipart body sent with this type
         * must use MULTIPART_BOUNDARY as its separator.
         */
        const val CT_MULTIPART = "multipart/form-data; boundary=$MULTIPART_BOUNDARY"

        const val CONTENT_TYPE_KEY = "Content-Type"

        const val USER_AGENT_KEY = "User-Agent"

        /**
         * Drops any parameters, so a type parsed from "application/json; charset=utf-8" yields
         * "application/json"; a null type yields null.
         */
        fun getContentType(contentType: MediaType?): String? {
            return contentType?.let { "${it.type}/${it.subtype}" }
        }

        fun getExtension(contentType: String?): String {
            return when (contentType) {
                CT_FORM -> ".form"
                CT_XML, CT_TEXT_XML -> ".xml"
                CT_JSON -> ".json"
                else -> ".cache"
            }
        }

        /**
         * Only partly reverses getExtension: ".xml" always maps to CT_XML, so text/xml does not
         * survive the round trip, and ".cache" or any other extension gives an empty string.
         */
        fun getContentType(extension: String): String {
            return when (extension) {
                ".form" -> CT_FORM
                ".xml" -> CT_XML
                ".json" -> CT_JSON

                else -> ""
            }
        }
    }

    var client: OkHttpClient

    val HTTP_DATE_FORMAT: SimpleDateFormat

    val userAgent: String

    val useExif: Boolean

    fun changeCookiesDomain(vararg oldToNew: Pair<String, String>)

    /**
     * With method left null the builder keeps its default GET and body is ignored.
     */
    fun request(
        url: String,
        method: String? = null,
        body: RequestBody? = null,
        headers: Map<String, String>
    ): Request

    fun client(readTimeout: Long, writeTimeout: Long): OkHttpClient

    /**
     * Performs the request
     * @param headers Additional headers list
     * @param body Message body. If you want to post it need to be added. If not it has no matter
     */
    fun call(
        url: String,
        method: String,
        body: RequestBody?,
        headers: Map<String, String>,
        readTimeout: Long,
        writeTimeout: Long
    ): Call

    fun clearCookies()
}
