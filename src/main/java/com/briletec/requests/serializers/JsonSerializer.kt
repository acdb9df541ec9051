package com.briletec.requests.serializers

import com.briletec.utils.ReflectionUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.Reader
import java.io.Writer
import java.lang.reflect.Type

/**
 * JSON through Gson. Reading text that is not JSON of the type gives null.
 */
class JsonSerializer : Serializer() {

    val gson = Gson()

    override fun getContentTypes(): Array<String> = CONTENT_TYPES

    override fun write(obj: Any, writer: Writer): Boolean = try {
        gson.toJson(obj, writer)
        writer.flush()
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * obj as JSON, or null when it cannot be written.
     */
    fun write(obj: Any?): String? = try {
        gson.toJson(obj)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> read(reader: Reader, type: Type): T = try {
        gson.fromJson<T>(reader, ReflectionUtils.typeOf(type))
    } catch (e: JsonParseException) {
        e.printStackTrace()
        null as T
    }

    inline fun <reified T> read(reader: Reader): T? =
        read<T?>(reader, object : ReflectionUtils.TypeReference<T>() {}.superType)

    companion object {
        private val CONTENT_TYPES = arrayOf("application/json")
    }
}
