/*
 * Wraps one Android sensor type. init looks up the SensorManager and the default sensor for
 * sensorType. start registers a listener that stores each incoming event in lastEvent, and stop
 * unregisters it and clears that event. Call init before start. If no sensor was found, start
 * registers nothing.
 */
package com.briletec.liveart.presentation.sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import com.briletec.liveart.presentation.utils.addCallback
import com.briletec.liveart.presentation.utils.removeCallback
import com.briletec.utils.Utils

abstract class BaseSensor(val sensorType: Int, val updateDelay: Int) {

    var lastEvent: SensorEvent? = null
        private set

    private var manager: SensorManager? = null
    private var sensor: Sensor? = null
    private var callback: SensorEventListener? = null

    fun init() {

        manager = ContextCompat.getSystemService(Utils.context, SensorManager::class.java) ?: return

        sensor = manager!!.getDefaultSensor(sensorType) ?: return

    }

    fun release() {
        manager = null
        sensor = null
    }

    fun start() {

        // Guard so repeated start calls never register a second listener.
        if (callback != null) return

        callback = manager
            ?.takeIf { sensor != null }
            ?.addCallback(sensor!!, updateDelay) { event -> lastEvent = event }

    }

    fun stop() {

        callback?.let { call ->

            manager?.removeCallback(call)
            callback = null
            // Readers then see null and fall back to their zero defaults.
            lastEvent = null

        }

    }

}
