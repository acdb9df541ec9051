/*
 * Contract for a key-based cache store holding any object with its content type and a cache
 * period. Sources that can serve synchronously override canSynchronous, which defaults to false.
 */
package com.briletec.requests.cache

interface CacheSource {
    suspend fun fromCache(cacheKey: String) : Any?
    suspend fun toCache(obj: Any, cacheKey: String, contentType: String?, cachePeriod: Long)
    fun removeCache(cacheKey: String) : Unit
    fun contentTypeOf(cacheKey: String) : String?
    fun hasCache(cacheKey: String) : Boolean
    fun lastModified(cacheKey: String) : Long
    fun cachePeriod(cacheKey: String) : Long
    fun canSynchronous(cacheKey: String) = false

    companion object {
        const val ERROR_TAG = "CacheSource"
    }
}
