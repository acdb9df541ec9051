/*
 * Stores and loads values through a CacheSource with a CacheKey's lambdas: nothing is stored when
 * serialize returns null, and a cached entry that is not a String reads back as null.
 */
@file:JvmName("JsonCacheSourceKt")

package com.briletec.liveart.utils

import com.briletec.requests.cache.CacheSource

suspend fun <T> CacheSource.toCache(cacheKey: CacheKey<T>, obj: T) {
	cacheKey.serialize(obj)?.let {
		toCache(it, cacheKey.value, cacheKey.contentType, cacheKey.cachePeriod)
	}
}

suspend fun <T> CacheSource.fromCache(cacheKey: CacheKey<T>): T? {
	val value = fromCache(cacheKey.value) as? String
	return when (value != null) {
		true -> cacheKey.deserialize(value)
		else -> null
	}
}
