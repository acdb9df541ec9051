/*
 * Maps objects to name-to-value maps and writes values back by reflection. A FieldsStrategy
 * decides which properties count and what they are called; filterProperties applies it, and
 * buildMap and set read and write through the properties it keeps. TypeReference and SuperType
 * carry a full generic type to code that reads it at run time, while the genericKClass helpers and
 * the isElement and isCollection tests classify a property's type.
 */
package com.briletec.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSuperclassOf
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

object ReflectionUtils {

    /**
     * Captures T through an anonymous subclass: `object : TypeReference<List<X>>() {}.superType`.
     */
    abstract class TypeReference<T> {
        /**
         * The class must extend TypeReference directly with a type argument; through a non-generic
         * intermediate class the cast to ParameterizedType throws.
         */
        val superType: SuperType<T> =
            SuperType((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0])
    }

    /**
     * A Type that also carries T for the compiler, so a call taking it can infer its result type.
     * Readers that need the plain Type take [type] (see [typeOf]).
     */
    class SuperType<T>(val type: Type) : Type {
        /**
         * Forwarding the name and the text to the wrapped type makes a SuperType print as the type
         * it holds.
         */
        override fun getTypeName(): String = type.typeName
        override fun toString(): String = type.toString()
    }

    /**
     * The plain Type behind a SuperType; any other Type as it is.
     */
    fun typeOf(type: Type): Type = (type as? SuperType<*>)?.type ?: type

    /**
     * Which properties take part in a mapping and under which names.
     */
    abstract class FieldsStrategy {
        abstract fun getName(property: KProperty<*>): String
        /**
         * Ignored properties appear neither in filterProperties' result nor in buildMap's.
         */
        abstract fun isIgnore(property: KProperty<*>): Boolean
    }

    /**
     * Name-to-value map of obj: a Map is taken as it is, an object gives its properties that the
     * strategy keeps. Null for null, elements and collections, which have no fields.
     */
    fun buildMap(obj: Any?, strategy: FieldsStrategy): Map<String, Any?>? {
        if (obj == null) return null
        // Keys become their toString text, so a null key turns into "null", and keys with the same
        // text keep the last value.
        if (obj is Map<*, *>) return obj.entries.associate { it.key.toString() to it.value }
        val cls = obj::class
        // The test uses the runtime class, so a boxed Int counts as an element and an array counts
        // as a collection.
        if (cls.isElement() || cls.isCollection()) return null
        // Each kept property is made accessible so that private ones can be read; the getter runs
        // on obj, so a getter that throws makes buildMap throw.
        return cls.filterProperties(strategy).mapValues { (_, property) ->
            property.isAccessible = true
            property.getter.call(obj)
        }
    }

    /**
     * Writes value into the property of obj, through its setter or else its backing field.
     */
    fun set(property: KProperty<*>, obj: Any, value: Any?) {
        // A var is written through its setter; a val falls back to its JVM field, and a val with
        // no backing field is left unchanged.
        if (property is KMutableProperty<*>) {
            property.isAccessible = true
            property.setter.call(obj, value)
        } else {
            property.javaField?.let {
                it.isAccessible = true
                it.set(obj, value)
            }
        }
    }

    /**
     * The constant of enum class cls named name, or null.
     */
    fun findEnum(name: String, cls: KClass<*>): Any? =
        cls.java.enumConstants?.firstOrNull { (it as Enum<*>).name == name }
}

/**
 * Properties of the class that the strategy does not ignore, by the strategy's names.
 */
fun KClass<*>.filterProperties(strategy: ReflectionUtils.FieldsStrategy): Map<String, KProperty<*>> =
    memberProperties.filter { !strategy.isIgnore(it) }.associateBy { strategy.getName(it) }

/**
 * The declared class of the property, with type arguments and nullability dropped; for example,
 * List<String>? gives List.
 */
fun KProperty<*>.getKClass(): KClass<*> = returnType.jvmErasure

/**
 * Class of the index-th type argument of the property's type, e.g. 0 for List<X> gives X.
 */
fun KProperty<*>.genericKClass(index: Int): KClass<*>? =
    returnType.arguments.getOrNull(index)?.type?.jvmErasure

/**
 * Class of the index-th type argument the class gives its superclass or interfaces, e.g. 1 for
 * a class extending HashMap<String, X> gives X.
 */
fun KClass<*>.genericKClass(index: Int): KClass<*>? =
    supertypes.firstNotNullOfOrNull { it.arguments.getOrNull(index)?.type?.jvmErasure }

/**
 * Arrays count as collections, but a Map does not, because it is not a Collection.
 */
fun KClass<*>.isCollection(): Boolean =
    Collection::class.isSuperclassOf(this) || java.isArray

fun KClass<*>.isEnumClass(): Boolean = java.isEnum

/**
 * A value written as one text: strings, numbers, booleans, chars and enums.
 */
fun KClass<*>.isElement(): Boolean =
    this == String::class || this == Boolean::class || this == Char::class ||
            Number::class.isSuperclassOf(this) || isEnumClass() || javaPrimitiveType != null
