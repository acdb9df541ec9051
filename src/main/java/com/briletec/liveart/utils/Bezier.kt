package com.briletec.liveart.utils

import android.graphics.PointF
import kotlin.math.pow

class Bezier(val start: PointF, val p1: PointF, val p2: PointF, val end: PointF) {

    fun interpolate(fraction: Float): PointF {
        val point = PointF()
        interpolate(fraction, point)
        return point
    }

    /**
     * Writes into the given point so callers can reuse one instance.
     */
    fun interpolate(fraction: Float, point: PointF) {
        point.x = calculate(fraction, start.x, p1.x, p2.x, end.x)
        point.y = calculate(fraction, start.y, p1.y, p2.y, end.y)
    }

    private fun calculate(t: Float, v1: Float, v2: Float, v3: Float, v4: Float): Float {
        val u = 1f - t
        // Cubic Bernstein form; at t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125.
        return u.pow(3) * v1 + u.pow(2) * 3 * t * v2 + 3 * u * t.pow(2) * v3 + t.pow(3) * v4
    }
}
