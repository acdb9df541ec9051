/*
 * Turns the latest gyroscope angular speeds into degrees rotated over an elapsed tx milliseconds,
 * 0 before any event.
 */
package com.briletec.liveart.presentation.sensors

import android.hardware.Sensor

class GyroscopeSensor(updateDelay: Int) : BaseSensor(Sensor.TYPE_GYROSCOPE, updateDelay) {

    fun xRot(tx: Long) = calibrateRotByTime(lastEvent?.values?.get(0) ?: 0f, tx)
    fun yRot(tx: Long) = calibrateRotByTime(lastEvent?.values?.get(1) ?: 0f, tx)
    fun zRot(tx: Long) = calibrateRotByTime(lastEvent?.values?.get(2) ?: 0f, tx)

    /**
     * Example: 1 rad/s over 500 ms gives 1 × 0.5 × 180 / π ≈ 28.6 degrees.
     */
    companion object {

        // Angular speed in rad/s over tx milliseconds, converted to degrees
        fun calibrateRotByTime(rot: Float, tx: Long) = rot * (tx / 1000f) * 180 / Math.PI.toFloat()

    }

}
