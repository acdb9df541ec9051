/*
 * Names request cache modes by integer code, and getByMode falls back to NONE for any unknown
 * code.
 */
package com.briletec.requests.data

enum class Cache(val mode: Int) {
    NONE(0x00),
    STATIC(0x01),
    OFFLINE(0x02),
    REFRESH(0x04),
    CACHE_ONLY(0x05);


    companion object {
        fun getByMode(mode: Int) = values().firstOrNull { it.mode == mode } ?: NONE
    }
}
