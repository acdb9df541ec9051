/*
 * Reports ambient light from the latest event, 0 before any arrives.
 */
package com.briletec.liveart.presentation.sensors

import android.hardware.Sensor

class LightSensor(updateDelay: Int) : BaseSensor(Sensor.TYPE_LIGHT, updateDelay) {

    fun getLx() = lastEvent?.values?.get(0) ?: 0f

}
