/*
 * Platform values, serialized to and from JSON through a custom Gson enum adapter.
 */
package com.briletec.liveart.models

import com.google.gson.annotations.JsonAdapter
import com.briletec.requests.serializers.EnumJsonAdapter

@JsonAdapter(EnumJsonAdapter::class)
enum class Platform {
    IOS,
    ANDROID
}
