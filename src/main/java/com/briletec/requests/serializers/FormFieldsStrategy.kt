/*
 * Maps properties to form field names through FormSerializedName and decides, for one direction,
 * which properties carrying Ignore are skipped.
 */
package com.briletec.requests.serializers

import com.briletec.utils.ReflectionUtils
import kotlin.reflect.KProperty

class FormFieldsStrategy(private val serialization: Boolean) : ReflectionUtils.FieldsStrategy() {
    override fun getName(property: KProperty<*>): String =
            (property.annotations.firstOrNull { it is FormSerializedName } as FormSerializedName?)?.value ?: property.name

    /**
     * A property is skipped only if Ignore is present and its flag for this instance's direction
     * is set.
     */
    override fun isIgnore(property: KProperty<*>): Boolean {
        val ignore = property.annotations.firstOrNull { it is Ignore } as Ignore?
        return ignore != null && if (serialization) ignore.serialize else ignore.deserialize
    }
}
