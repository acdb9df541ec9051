/*
 * The base of the text serializers, plus a lookup that picks one by class or by content type.
 * HttpRequest uses forContentType both to write params and to read answers.
 */
package com.briletec.requests.serializers

import java.io.Reader
import java.io.Writer
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Writes objects as text of some content types and reads them back. The registry in the
 * companion holds one serializer of each kind: JSON and form.
 */
abstract class Serializer {

    abstract fun getContentTypes(): Array<String>

    /**
     * False when obj cannot be written.
     */
    abstract fun write(obj: Any, writer: Writer): Boolean

    abstract fun <T> read(reader: Reader, type: Type): T

    companion object {
        /**
         * Built on first use. The order matters, because every lookup takes the first match.
         */
        private val serializers: List<Serializer> by lazy { listOf(JsonSerializer(), FormSerializer()) }

        /**
         * Subclasses match too: get(Serializer::class) gives the JSON serializer, which is first
         * in the list.
         */
        operator fun <T : Serializer> get(cls: KClass<T>): T? =
            serializers.firstOrNull { cls.isInstance(it) }?.let { @Suppress("UNCHECKED_CAST") (it as T) }

        inline fun <reified T : Serializer> get(): T? = get(T::class)

        /**
         * The serializer of a content type such as "application/json"; parameters after ';' are
         * ignored.
         */
        fun forContentType(contentType: String?): Serializer? {
            // "application/json; charset=utf-8" becomes "application/json", and a null type finds
            // nothing. The comparison with each serializer's types is case-sensitive.
            val type = contentType?.substringBefore(';')?.trim() ?: return null
            return serializers.firstOrNull { type in it.getContentTypes() }
        }
    }
}
