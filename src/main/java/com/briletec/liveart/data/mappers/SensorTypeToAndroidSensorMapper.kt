/*
 * Maps the app's sensor type to the Android Sensor type constant for that sensor.
 */
package com.briletec.liveart.data.mappers

import android.hardware.Sensor
import com.briletec.liveart.domain.models.SensorType
import javax.inject.Inject

class SensorTypeToAndroidSensorMapper @Inject constructor() {
    /**
     * With no else branch, any new SensorType needs its own branch here.
     */
    operator fun invoke(type: SensorType): Int = when (type) {
        SensorType.GYROSCOPE -> Sensor.TYPE_GYROSCOPE
        SensorType.GRAVITY -> Sensor.TYPE_GRAVITY
    }
}
