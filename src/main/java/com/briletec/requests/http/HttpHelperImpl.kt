/*
 * Implements HttpHelper as a lazily created process-wide singleton. The constructor sets the date
 * format's time zone, builds the user agent from the package name, app version, device model and
 * Android release, and creates the base client with a persistent cookie jar. Each call derives a
 * client from that base with its own timeouts. Each request first passes through serverOf and gets
 * the default user agent unless the caller supplies one.
 */
package com.briletec.requests.http

import android.os.Build
import android.util.Log
import com.drew.imaging.ImageMetadataReader
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.briletec.utils.Utils
import okhttp3.Call
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class HttpHelperImpl : HttpHelper {
    companion object {
        @Volatile
        private var instance: HttpHelperImpl? = null

        /**
         * Get the HttpHelper. It is singleton.
         */
        fun getInstance(): HttpHelperImpl {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two threads from both constructing one.
            return instance ?: kotlin.synchronized(this) {
                instance ?: HttpHelperImpl().apply { instance = this }
            }
        }

        /**
         * With the system property liveart.server set (e.g. http://127.0.0.1:8080), url goes to that
         * server: its scheme, host and port replace url's, path and query stay.
         */
        fun serverOf(url: String): String {
            val server = System.getProperty("liveart.server")?.toHttpUrlOrNull() ?: return url
            val target = url.toHttpUrlOrNull() ?: return url
            return target.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build().toString()
        }
    }

    override lateinit var client: OkHttpClient

    override val HTTP_DATE_FORMAT: SimpleDateFormat = SimpleDateFormat(
        "EEE, d MMM yyyy HH:mm:ss 'GMT'",
        Locale.ENGLISH
    )

    /**
     * The class lookup runs once, on the first read, and the result is reused afterwards.
     */
    override val useExif by lazy {
        hasLibraryForExif()
    }

    override var userAgent: String = "Android"
        private set

    constructor() {
        // Sets a JVM-wide system property before the client is built, so it affects the whole
        // process and not only this helper.
        System.setProperty("http.keepAlive", "false")

        HTTP_DATE_FORMAT.timeZone = Utils.GMT_TIMEZONE

        buildUserAgent()
        initClient()
    }

    private fun buildUserAgent() {
        val context = Utils.context

        userAgent =
            "${context.packageName}/${Utils.appVersion()} (${Build.MODEL}; Android ${Build.VERSION.RELEASE})"
    }

    private fun initClient() {
        val cookieJar =
            PersistentCookieJar(SetCookieCache(), HttpCookiePersistor(Utils.context))
        client = OkHttpClient.Builder().cookieJar(cookieJar).build()
    }

    override fun changeCookiesDomain(vararg oldToNew: Pair<String, String>) {
        if (oldToNew.size == 0) {
            Log.w(
                "HttpHelper",
                "You need to pass cookies pair! Pair contains old domain on first position and new domain on the second one."
            )
            return
        }

        // Replaces the base client, so only clients derived afterwards through client() or call()
        // use the new jar; clients already returned keep the old one.
        client = client.newBuilder()
            .cookieJar(
                PersistentCookieJar(
                    SetCookieCache(),
                    ChangeDomainCookiesPersistor(Utils.context, oldToNew)
                )
            ).build()
    }

    override fun client(readTimeout: Long, writeTimeout: Long): OkHttpClient {
        // Builds on the current base client, so the cookie jar carries over; timeouts are in
        // milliseconds, so READ_TIMEOUT of 30_000 means 30 seconds.
        return client.newBuilder().apply {
            readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        }.build()
    }

    override fun request(
        url: String,
        method: String?,
        body: RequestBody?,
        headers: Map<String, String>
    ): Request {

        return Request.Builder().apply {
            url(serverOf(url))
            method?.let {
                // OkHttp rejects a body on GET and a null body on POST with
                // IllegalArgumentException.
                method(it, body)
            }
            // headers() replaces every header set so far, so the user agent has to be added after
            // it. The key check is case-sensitive, so only the exact key User-Agent suppresses the
            // default.
            headers(headers.toHeaders())

            if (!headers.containsKey(HttpHelper.USER_AGENT_KEY)) {
                addHeader(HttpHelper.USER_AGENT_KEY, userAgent)
            }
        }.build()
    }

    override fun call(
        url: String,
        method: String,
        body: RequestBody?,
        headers: Map<String, String>,
        readTimeout: Long,
        writeTimeout: Long
    ): Call {
        return client(readTimeout, writeTimeout).newCall(
            request(
                url,
                method,
                body,
                headers
            )
        )
    }

    /**
     * Both initClient and changeCookiesDomain install a PersistentCookieJar, which is what this
     * cast relies on.
     */
    override fun clearCookies() {
        (client.cookieJar as PersistentCookieJar).clear()
    }

    internal fun hasLibraryForExif(): Boolean {
        return try {
            // Catching Throwable makes a missing metadata library, which surfaces as a linkage
            // error rather than an exception, report false.
            Class.forName(ImageMetadataReader::class.qualifiedName ?: "").let { true }
        } catch (e: Throwable) {
            false
        }
    }
}
