/*
 * Key for a cached value, holding its content type, period and string conversions.
 */
package com.briletec.liveart.utils

class CacheKey<T>(
    val value: String,
    val contentType: String?,
    val cachePeriod: Long,
    val serialize: (T) -> String?,
    val deserialize: (String?) -> T?
)
