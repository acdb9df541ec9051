/*
 * A Gson-backed Serializer for application/json. Both write methods report failure by printing the
 * stack trace and returning false or null rather than throwing. read lets Gson's exceptions
 * through to the caller.
 */
package com.briletec.requests.serializers

import com.briletec.utils.ReflectionUtils
import com.google.gson.Gson
import java.io.Reader
import java.io.Writer
import java.lang.reflect.Type

/**
 * JSON through Gson.
 */
class JsonSerializer : Serializer() {

    /**
     * One Gson with default settings, shared by every call.
     */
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

    /**
     * Text that is not JSON of the type throws Gson's JsonParseException; empty text gives null.
     */
    override fun <T> read(reader: Reader, type: Type): T = gson.fromJson(reader, ReflectionUtils.typeOf(type))

    /**
     * Captures the full generic type, so read<List<Item>>(reader) keeps the element type that
     * erasure would otherwise lose.
     */
    inline fun <reified T> read(reader: Reader): T =
        read(reader, object : ReflectionUtils.TypeReference<T>() {}.superType)

    companion object {
        private val CONTENT_TYPES = arrayOf("application/json")
    }
}
