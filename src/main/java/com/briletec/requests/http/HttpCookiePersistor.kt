/*
 * When constructed, moves cookies from the separate "CookieStore" preferences into this
 * persistor's storage. Each string entry whose key contains "|" is decoded as an
 * HttpCookieParcelable. Expired cookies are skipped, and the rest are converted to OkHttp cookies
 * and saved. The old preferences are cleared only after something was saved.
 */
package com.briletec.requests.http

import android.content.Context
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import java.util.concurrent.TimeUnit
import okhttp3.Cookie

class HttpCookiePersistor(context: Context) : SharedPrefsCookiePersistor(context) {
    companion object {
        private const val COOKIE_PREFS = "CookieStore"
        private const val SEPARATOR = "|"

        private fun convert(cookie: HttpCookieParcelable) = try {
            Cookie.Builder()
                    .name(cookie.cookie.name)
                    .value(cookie.cookie.value)
                    .expiresAt(cookie.whenCreated + TimeUnit.SECONDS.toMillis(cookie.cookie.maxAge))
                    .domain(cookie.cookie.domain)
                    .path(cookie.cookie.path)
                    .apply {
                        if (cookie.cookie.secure) secure()
                    }
                    .build()
        } catch (e: Exception) {
            // If the build fails, null is returned and that cookie is dropped.
            e.printStackTrace()
            null
        }
    }

    init {
        upgrade(context)
    }

    private fun upgrade(context: Context) {
        val prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE)
        val all = prefs.all
        if (all.isEmpty()) return

        val cookies = mutableListOf<Cookie>()
        for (key in all.keys) {
            val encoded = all[key]
            // Entries with non-string values or keys without the separator are ignored.
            if (encoded != null && encoded is String) {
                if (key.contains(SEPARATOR)) {
                    val cookie = HttpCookieParcelable.decode(encoded)
                    if (cookie != null && !cookie.hasExpired()) {
                        convert(cookie)?.let { cookies.add(it) }
                    }
                }
            }
        }

        // If nothing converted, the old preferences are kept, so the upgrade runs again on the
        // next construction.
        if (cookies.isNotEmpty()) {
            saveAll(cookies)
            prefs.edit().clear().apply()
        }
    }
}
