/*
 * A Gson factory that matches enum constants case-insensitively or by ordinal, and reads unknown
 * values as null instead of failing.
 */
package com.briletec.requests.serializers

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * For `@JsonAdapter(EnumJsonAdapter::class)` on an enum: a constant is written as its name and
 * read from its name (any case) or its ordinal number; any other value reads as null.
 */
class EnumJsonAdapter : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // A type that is not an enum gets null, which tells Gson to use its usual adapter.
        val constants = type.rawType.enumConstants ?: return null
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) out.nullValue() else out.value((value as Enum<*>).name)
            }

            @Suppress("UNCHECKED_CAST")
            override fun read(input: JsonReader): T? = when (input.peek()) {
                JsonToken.NUMBER -> {
                    // The number is read as text, so 1.5 or a huge value fails toIntOrNull and
                    // becomes -1, which getOrNull turns into null. 1 gives the second constant.
                    val number = input.nextString()
                    constants.getOrNull(number.toIntOrNull() ?: -1) as T?
                }
                JsonToken.STRING -> {
                    val name = input.nextString()
                    // "red" and "RED" both match a constant named RED; no match gives null.
                    constants.firstOrNull { (it as Enum<*>).name.equals(name, ignoreCase = true) } as T?
                }
                else -> {
                    // The value is skipped so the reader moves past an object, array, boolean or
                    // null before returning null.
                    input.skipValue()
                    null
                }
            }
        }
    }
}
