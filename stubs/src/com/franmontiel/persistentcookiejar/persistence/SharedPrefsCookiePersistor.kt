// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), which no registry
// serves. A replacement written for this project: only the members the app calls.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Keeps cookies in the SharedPreferences "CookiePersistence", one entry per cookie: its URL and
 * its Set-Cookie form, parsed back by OkHttp when loaded.
 */
open class SharedPrefsCookiePersistor(context: Context) : CookiePersistor {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    override fun loadAll(): List<Cookie> = prefs.all.values.mapNotNull { value ->
        (value as? String)?.split(' ', limit = 2)?.takeIf { it.size == 2 }?.let { (url, setCookie) ->
            url.toHttpUrlOrNull()?.let { Cookie.parse(it, setCookie) }
        }
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        // The library stores each cookie serialized; here it is Set-Cookie text with an HTTP-date
        // expiry, so a reloaded cookie expires on a whole second.
        for (cookie in cookies) editor.putString(key(cookie), "${url(cookie)} $cookie")
        editor.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) editor.remove(key(cookie))
        editor.apply()
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    private fun url(cookie: Cookie) =
        HttpUrl.Builder()
            .scheme(if (cookie.secure) "https" else "http")
            .host(cookie.domain)
            .encodedPath(cookie.path)
            .build()

    private fun key(cookie: Cookie) = "${url(cookie)}|${cookie.name}"
}
