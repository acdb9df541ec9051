// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), which no registry
// serves. A replacement written for this project: only the members the app calls.
package com.franmontiel.persistentcookiejar.persistence

import okhttp3.Cookie

/** Where a PersistentCookieJar keeps its persistent cookies. */
interface CookiePersistor {
    fun loadAll(): List<Cookie>

    /** Stores each cookie, replacing one stored with the same name, domain, path and secure flag. */
    fun saveAll(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)

    fun clear()
}
