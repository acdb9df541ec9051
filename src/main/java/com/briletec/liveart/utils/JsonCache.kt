/*
 * Creates JSON CacheKey descriptors whose entries stay cached for ten years. Each key carries
 * serialize and deserialize lambdas that look up the registered JsonSerializer. A missing
 * serializer, null input or a thrown exception yields null, with the exception printed rather than
 * propagated. Reified T keeps the element type available at run time for reading.
 */
package com.briletec.liveart.utils

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import java.io.StringReader

object JsonCache {

	const val CACHE_PERIOD: Long = 3600L * 1000L * 24L * 365L * 10L // 10 years
	const val CONTENT_TYPE: String = "application/json"

	inline fun <reified T> newKey(value: String): CacheKey<T> {
		return CacheKey(
			value = value,
			contentType = CONTENT_TYPE,
			cachePeriod = CACHE_PERIOD,
			serialize = {
				runCatching {
					Serializer[JsonSerializer::class]?.write(it)
				}.onFailure { e -> e.printStackTrace() }.getOrNull()
			},
			deserialize = {
				runCatching {
					it?.let { s -> Serializer[JsonSerializer::class]?.read<T>(StringReader(s)) }
				}.onFailure { e -> e.printStackTrace() }.getOrNull()
			}
		)
	}

	inline fun <reified T> newKeyOfList(value: String): CacheKey<List<T>> {
		return CacheKey(
			value = value,
			contentType = CONTENT_TYPE,
			cachePeriod = CACHE_PERIOD,
			serialize = {
				runCatching {
					Serializer[JsonSerializer::class]?.write(it)
				}.onFailure { e -> e.printStackTrace() }.getOrNull()
			},
			deserialize = {
				runCatching {
					// Reads the JSON as an array, then drops null entries and copies the rest into
					// a List, so a decoded list never holds nulls.
					it?.let { s -> Serializer[JsonSerializer::class]?.read<Array<T>>(StringReader(s)) }
				}.onFailure { e -> e.printStackTrace() }.getOrNull()?.filterNotNull()?.toList()
			}
		)
	}
}
