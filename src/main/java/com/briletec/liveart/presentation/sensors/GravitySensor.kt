/*
 * Exposes the gravity vector's three components from the latest event, each 0 until an event
 * arrives.
 */
package com.briletec.liveart.presentation.sensors

import android.hardware.Sensor

class GravitySensor(updateDelay: Int) : BaseSensor(Sensor.TYPE_GRAVITY, updateDelay) {

    fun getX(): Float = lastEvent?.values?.get(0) ?: 0f
    fun getY(): Float = lastEvent?.values?.get(1) ?: 0f
    fun getZ(): Float = lastEvent?.values?.get(2) ?: 0f

}
