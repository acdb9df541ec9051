// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), which no registry
// serves. A replacement written for this project: only the members the app calls.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/**
 * Cookies in memory, at most one per name, domain, path, secure and host-only flag: a cookie
 * added with the same ones replaces the one held.
 */
class SetCookieCache : MutableIterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        for (cookie in newCookies) {
            cookies[listOf(cookie.name, cookie.domain, cookie.path, cookie.secure, cookie.hostOnly).toString()] = cookie
        }
    }

    fun clear() = cookies.clear()

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()
}
