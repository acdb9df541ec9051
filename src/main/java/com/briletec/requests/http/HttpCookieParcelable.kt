/*
 * Turns the hex text of a stored cookie back into an HttpCookie and its creation time, so its age
 * can be checked. decode reads the fields back in the order they were written. hasExpired then
 * compares the creation time plus the max age against the clock.
 */
package com.briletec.requests.http

import android.os.Parcel
import java.net.HttpCookie

/**
 * A cookie of the former "CookieStore" preferences, stored as the hex text of a Parcel holding
 * name, value, domain, path, max age (seconds), secure flag and creation time (ms), in that order.
 */
class HttpCookieParcelable(val cookie: HttpCookie, val whenCreated: Long) {

    /**
     * A cookie without max age (-1) lasts for the session and never counts as expired here.
     */
    fun hasExpired(now: Long = System.currentTimeMillis()): Boolean =
        cookie.maxAge >= 0 && whenCreated + cookie.maxAge * 1000 <= now

    companion object {
        /**
         * The cookie in encoded, or null when it is not such text.
         */
        fun decode(encoded: String): HttpCookieParcelable? {
            // Every byte takes two hex digits, so text of odd length cannot be such a cookie.
            if (encoded.length % 2 != 0) return null
            val bytes = try {
                // Each pair of digits is one byte: "7f" gives 127, and "ff" gives 255, which
                // toByte wraps to -1.
                ByteArray(encoded.length / 2) { encoded.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
            } catch (e: NumberFormatException) {
                return null
            }
            val parcel = Parcel.obtain()
            return try {
                parcel.unmarshall(bytes, 0, bytes.size)
                // unmarshall leaves the read position at the end of the data, so it is reset
                // before the fields are read.
                parcel.setDataPosition(0)
                val cookie = HttpCookie(parcel.readString(), parcel.readString()).apply {
                    domain = parcel.readString()
                    path = parcel.readString()
                    maxAge = parcel.readLong()
                    secure = parcel.readInt() != 0
                }
                // The creation time is read last, after the secure flag, as in the stored order.
                HttpCookieParcelable(cookie, parcel.readLong())
            } catch (e: Exception) {
                null
            } finally {
                // The Parcel goes back to its pool on every path, failures included.
                parcel.recycle()
            }
        }
    }
}
