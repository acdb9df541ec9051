/*
 * When constructed, moves stored cookies to new domains. A cookie whose domain contains an old
 * domain string is rebuilt under the paired new domain. The matched originals are then removed and
 * the rebuilt cookies saved.
 */
package com.briletec.requests.http

import android.content.Context
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import kotlin.Pair
import okhttp3.Cookie

class ChangeDomainCookiesPersistor(context: Context, private val domainsOldToNew: Array<out Pair<String, String>>) : SharedPrefsCookiePersistor(context) {
    init {
        convertToNewDomain()
    }

    private fun convertToNewDomain() {
        val cookies = loadAll()

        if (cookies.isEmpty()) return

        val newCookies = mutableListOf<Cookie>()
        val oldCookies = mutableListOf<Cookie>()

        for (cookie in cookies) {
            // The first pair whose old value is a substring of the cookie's domain wins, so
            // earlier pairs take priority; for example, an old value "a.b" also matches the domain
            // "x.a.b".
            domainsOldToNew.find { cookie.domain.contains(it.first) }?.let { domainPair ->
                oldCookies.add(cookie)
                createCookieWithNewDomain(cookie, domainPair.second)?.let {
                    newCookies.add(it)
                }
            }
        }

        // The old cookies are removed only if at least one rebuild succeeded, so if every rebuild
        // fails the stored cookies stay unchanged.
        if (newCookies.isNotEmpty()) {
            removeAll(oldCookies)
            saveAll(newCookies)
        }
    }

    private fun createCookieWithNewDomain(cookie: Cookie, newDomain: String) = try {
        Cookie.Builder()
                .name(cookie.name)
                .value(cookie.value)
                .expiresAt(cookie.expiresAt)
                .domain(newDomain)
                .path(cookie.path)
                .apply {
                    if (cookie.secure) secure()
                    if (cookie.httpOnly) httpOnly()
                    // A host-only cookie stays host-only, now bound to the new domain.
                    if (cookie.hostOnly) hostOnlyDomain(newDomain)
                }
                .build()
    } catch (e: Exception) {
        // If the builder rejects a value, the result is null and that cookie is left out of the
        // saved list.
        e.printStackTrace()
        null
    }
}
