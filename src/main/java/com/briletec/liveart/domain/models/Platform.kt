/*
 * Client platforms, read from and written to JSON by EnumJsonAdapter through Gson's annotation.
 */
package com.briletec.liveart.domain.models

import com.google.gson.annotations.JsonAdapter
import com.briletec.requests.serializers.EnumJsonAdapter

@JsonAdapter(EnumJsonAdapter::class)
enum class Platform {
    IOS, ANDROID
}
