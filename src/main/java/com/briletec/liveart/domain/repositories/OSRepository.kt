/*
 * Contract for asking whether the device has a given sensor type.
 */
package com.briletec.liveart.domain.repositories

import com.briletec.liveart.domain.models.SensorType

interface OSRepository {
    fun hasSensor(type: SensorType): Boolean
}
