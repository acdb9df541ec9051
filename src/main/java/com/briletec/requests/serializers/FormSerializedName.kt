package com.briletec.requests.serializers

/**
 * The name FormSerializer uses for a property instead of its own.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class FormSerializedName(val value: String)

/**
 * Leaves a property out of FormSerializer's writing (serialize) and/or reading (deserialize).
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class Ignore(val serialize: Boolean = true, val deserialize: Boolean = true)
