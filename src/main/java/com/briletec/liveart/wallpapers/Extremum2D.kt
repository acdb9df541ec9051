/*
 * Tracks two far-apart points among a stream of 2D samples, plus the distance recorded between
 * them. The first sample fills both points. Each later sample may replace one end when it lies
 * farther from the other end than maxDist.
 */
package com.briletec.liveart.wallpapers

import android.graphics.PointF
import com.briletec.utils.minus

internal data class Extremum2D(var min: PointF = PointF(Float.MIN_VALUE, Float.MIN_VALUE), var max: PointF = PointF(Float.MIN_VALUE, Float.MIN_VALUE)) {

    private val tempPoint = PointF()

    var maxDist: Float = 0f
        private set

    fun update(newValueX: Float, newValueY: Float) {
        if (min.x == Float.MIN_VALUE) {
            min.set(newValueX, newValueY)
            max.set(newValueX, newValueY)
        } else {
            tempPoint.set(newValueX, newValueY)

            val minDist = (tempPoint - min).length()
            val maxDistTemp = (tempPoint - max).length()

            if ((tempPoint - min).length() > maxDist) {
                max.set(newValueX, newValueY)
                maxDist = minDist
            } else if ((tempPoint - max).length() > maxDist) {
                min.set(newValueX, newValueY)
                maxDist = maxDistTemp
            }
        }
    }

}
