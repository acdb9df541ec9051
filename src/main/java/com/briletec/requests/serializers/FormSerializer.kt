/*
 * Converts objects to and from application/x-www-form-urlencoded text by reflection. Writing turns
 * the object into a name-to-value map through ReflectionUtils.buildMap with the serialization
 * strategy, then joins key=value pairs with &, expanding collections into repeated name[] keys.
 * Reading first splits the form into a map in which name[] keys gather into lists, then fills
 * either a Map or an object made with createInstance, converting each string through readValue and
 * readElement. Unsupported types are reported through the shared companion logger rather than
 * thrown, and read returns null if anything throws.
 */
package com.briletec.requests.serializers

import com.briletec.utils.AndroidLogger
import com.briletec.utils.Logger
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.filterProperties
import com.briletec.utils.genericKClass
import com.briletec.utils.getKClass
import com.briletec.utils.isCollection
import com.briletec.utils.isElement
import com.briletec.utils.isEnumClass
import com.briletec.utils.readTextOrNull
import com.briletec.utils.writeSafe
import java.io.Reader
import java.io.Writer
import java.lang.reflect.Type
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSuperclassOf
import kotlin.reflect.full.safeCast

class FormSerializer : Serializer() {
    override fun getContentTypes(): Array<String> = CONTENT_TYPES

    override fun write(obj: Any, writer: Writer) = writer.writeSafe(write(obj))

    @Suppress("UNCHECKED_CAST")
    override fun <T> read(reader: Reader, type: Type): T = read(reader.readTextOrNull(), (type as? Class<Any>)?.kotlin) as T

    fun write(obj: Any?): String {
        val map = ReflectionUtils.buildMap(obj, SERIALIZATION_FIELDS_STRATEGY)
        // A null map is logged as an unsupported type and gives an empty string, as does an empty
        // map.
        return if (map == null) {
            logTypeError(obj?.let { it::class.simpleName })
            ""
        } else if (map.isNotEmpty()) {
            val builder = StringBuilder()
            // Each pair adds its own & only after existing text, so if 1 counts as an element and
            // the list as a collection, {a=1, b=[x, y]} gives a=1&b[]=x&b[]=y, in the map's key
            // order.
            for (name in map.keys) {
                writeValue(builder, name, map[name])
            }
            builder.toString()
        } else ""
    }

    private fun writeValue(sb: StringBuilder, name: String, value: Any?) {
        if (value == null || (value::class as KClass<*>).isElement()) {
            appendGetParam(sb, name, value)
        } else if ((value::class as KClass<*>).isCollection()) {
            writeList(sb, "$name[]", value)
        } else logTypeError(value::class.simpleName)
    }

    private fun writeList(sb: StringBuilder, name: String, obj: Any?) {
        when (obj) {
            is Collection<*> ->
                for (o in obj) appendGetParam(sb, name, o)
            is Array<*> ->
                for (o in obj) appendGetParam(sb, name, o)
        }
    }

    private fun appendGetParam(sb: StringBuilder, key: String, value: Any?) {
        if (sb.isNotEmpty()) sb.append("&")
        sb.append("$key=")
        // A null value still writes key= with nothing after it, and enums write their name rather
        // than toString.
        if (value != null) sb.append(encodeParam(if ((value::class as KClass<*>).isEnumClass()) (value as Enum<*>).name else value.toString()))
    }

    /**
     * If encoding throws, the stack trace is printed and the unencoded text is written instead.
     */
    private fun encodeParam(param: String) = try {
        URLEncoder.encode(param, "UTF-8")
    } catch (e: Exception) {
        e.printStackTrace()
        param
    }

    /**
     * If decoding throws, for example on a malformed % sequence or a null input, the input comes
     * back unchanged.
     */
    private fun decodeParam(param: String?) = try {
        URLDecoder.decode(param, "UTF-8")
    } catch (e: Exception) {
        e.printStackTrace()
        param
    }

    /**
     * Map classes are filled from the parsed form, plain classes are built as objects and
     * collection classes give null; safeCast then returns null for any result that is not a cls
     * instance.
     */
    fun <T : Any> read(form: String?, cls: KClass<T>?): T? {
        if (cls == null) return null
        return try {
            cls.safeCast(
                    if (Map::class.isSuperclassOf(cls)) readMap(getFormMap(form), cls)
                    else if (cls.isElement()) readValue(null, cls, null)
                    else if (!cls.isCollection()) readObject(getFormMap(form), cls)
                    else null
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    inline fun <reified T : Any> read(form: String?): T? = read(form, T::class)

    @Suppress("UNCHECKED_CAST")
    private fun readMap(formMap: Map<String, Any?>, cls: KClass<*>): Any? {
        // The value type is taken from generic argument 1; if it is Any, the raw form values,
        // strings or lists, are stored unchanged.
        val map = cls.createInstance() as? MutableMap<String, Any?>
        val gCls = cls.genericKClass(1)
        return if (map != null && gCls != null) {
            for (key in formMap.keys) map[key] = if (gCls == Any::class) formMap[key] else readValue(formMap[key], gCls, null)
            map
        } else cls.createInstance()
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun readObject(formMap: Map<String, Any?>, cls: KClass<*>): Any? {
        // createInstance needs a constructor whose parameters are all optional; otherwise it
        // throws, and read returns null.
        val obj = cls.createInstance()
        val map = cls.filterProperties(DESERIALIZATION_FIELDS_STRATEGY)
        for (fieldName in map.keys) {
            val property = map[fieldName] ?: continue
            // A null from readValue skips the set, so missing or unparsable fields keep the values
            // from construction.
            ReflectionUtils.set(property, obj, readValue(
                    formMap[fieldName],
                    property.getKClass(),
                    if (property.getKClass().isCollection()) property.genericKClass(0) else null) ?: continue)
        }
        return obj
    }

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    private fun readValue(value: Any?, cls: KClass<*>, genericCls: KClass<*>?): Any? {
        // Collection classes expect the ArrayList made by getFormMap; a single string fails this
        // cast, and read catches the throwable.
        return if (cls.isCollection()) readList(value as ArrayList<String>?, cls, genericCls)
        else if (cls.isElement()) readElement(value as String?, cls)
        else {
            logTypeError(cls.simpleName)
            null
        }
    }

    private fun readList(list: ArrayList<String>?, cls: KClass<*>, genericCls: KClass<*>?): Any? {
        // An absent or empty list gives null without logging, while a list whose item type is
        // unknown or not an element is logged and gives null.
        if (list != null && list.isNotEmpty()) {
            val gCls = genericCls ?: cls.genericKClass(0)
            if (gCls != null && gCls.isElement()) {
                return if (Collection::class.isSuperclassOf(cls)) {
                    @Suppress("UNCHECKED_CAST")
                    val collection = cls.createInstance() as MutableCollection<Any?>
                    for (str in list) collection.add(readElement(str, gCls))
                    collection
                } else Array(list.size) { i -> readElement(list[i], gCls) }
            }
            logTypeError(cls.simpleName)
        }
        return null
    }

    private fun readElement(element: String?, cls: KClass<*>): Any? {
        val value = decodeParam(element)
        return if (value != null) {
            when {
                // An empty value gives null for enums and non-element types, false for Boolean,
                // and otherwise the Int 0.
                value.isEmpty() -> if (!cls.isElement() || cls.isEnumClass()) null else when (cls) {
                    Boolean::class -> false
                    else -> 0
                }
                cls == String::class -> value
                cls == Boolean::class -> value.toBoolean()
                // Numbers that fail to parse give null, which readObject then skips.
                cls == Int::class -> value.toIntOrNull()
                cls == Long::class -> value.toLongOrNull()
                cls == Float::class -> value.toFloatOrNull()
                cls == Double::class -> value.toDoubleOrNull()
                cls == Short::class -> value.toShortOrNull()
                // Enum lookup uses the raw, undecoded element text.
                Enum::class.isSuperclassOf(cls) -> ReflectionUtils.findEnum(element!!, cls)
                else -> null
            }
        } else null
    }

    // Keys ending with "[]" are collected into lists
    private fun getFormMap(form: String?): Map<String, Any?> {
        val map = hashMapOf<String, Any?>()
        val list = form?.split("&") ?: listOf()
        for (str in list) {
            // Only the first two parts around = are used, and a pair without =, including an empty
            // form string, throws, so read returns null; values stay encoded until readElement
            // decodes them.
            val values = str.split("=").toMutableList()
            if (!values[0].contains("[]")) map[values[0]] = values[1]
            else {
                // Every [] is removed from the key, so tags[]=a&tags[]=b gives tags -> [a, b],
                // while a later plain tags=c replaces that list with the string.
                values[0] = values[0].replace("[]", "")
                @Suppress("UNCHECKED_CAST")
                val formList = map[values[0]] as? ArrayList<String> ?: arrayListOf<String>().also { map[values[0]] = it }
                formList.add(values[1])
            }
        }
        return map
    }

    companion object {
        /**
         * Shared by every instance, so setLogger changes logging for all of them.
         */
        private var logger: Logger = AndroidLogger()

        fun setLogger(newLogger: Logger) {
            logger = newLogger
        }

        private val CONTENT_TYPES = arrayOf("application/x-www-form-urlencoded")

        private fun logTypeError(className: String?) {
            logger.warning(FormSerializer::class.simpleName, "$className is unsupported type")
        }

        /**
         * One strategy for each direction, so Ignore flags for serialize and deserialize apply
         * separately.
         */
        private val SERIALIZATION_FIELDS_STRATEGY = FormFieldsStrategy(true)
        private val DESERIALIZATION_FIELDS_STRATEGY = FormFieldsStrategy(false)
    }
}
