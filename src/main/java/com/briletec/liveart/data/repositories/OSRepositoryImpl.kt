/*
 * Answers whether the device has a given sensor. It maps the domain sensor type to an Android
 * sensor constant, then asks the system SensorManager for that type's default sensor.
 */
package com.briletec.liveart.data.repositories

import android.content.Context
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import com.briletec.liveart.data.mappers.SensorTypeToAndroidSensorMapper
import com.briletec.liveart.domain.models.SensorType
import com.briletec.liveart.domain.repositories.OSRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class OSRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sensorTypeToAndroidSensorMapper: SensorTypeToAndroidSensorMapper,
) : OSRepository {
    override fun hasSensor(type: SensorType): Boolean {
        val androidSensorType = sensorTypeToAndroidSensorMapper(type)
        // If no SensorManager service is returned, the ?. chain gives null and the method reports
        // false.
        val sensor = ContextCompat.getSystemService(
            context,
            SensorManager::class.java
        )?.getDefaultSensor(
            androidSensorType
        )

        return sensor != null
    }
}
