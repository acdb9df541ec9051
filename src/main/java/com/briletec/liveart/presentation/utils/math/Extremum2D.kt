/*
 * Keeps a pair of points that spreads apart as values arrive: the first value seeds both ends, and
 * a later point replaces one end when it lies farther from the other end than maxDist.
 */
package com.briletec.liveart.presentation.utils.math

import android.graphics.PointF
import com.briletec.utils.minus

data class Extremum2D(
    var min: PointF = PointF(Float.MIN_VALUE, Float.MIN_VALUE),
    var max: PointF = PointF(Float.MIN_VALUE, Float.MIN_VALUE)
) {
    var maxDist = 0f
        private set
    private val tempPoint = PointF()

    fun update(newValueX: Float, newValueY: Float) {
        if (min.x == Float.MIN_VALUE) {
            min.set(newValueX, newValueY)
            max.set(newValueX, newValueY)
        } else {
            tempPoint.set(newValueX, newValueY)
            val dist = (tempPoint - min).length()
            // The point is checked against min first, so min moves only when the point is not
            // beyond maxDist from min.
            if ((tempPoint - min).length() > maxDist) {
                max.set(newValueX, newValueY)
                maxDist = dist
            } else {
                val dist = (tempPoint - max).length()
                if ((tempPoint - max).length() > maxDist) {
                    min.set(newValueX, newValueY)
                    maxDist = dist
                }
            }
        }
    }
}
