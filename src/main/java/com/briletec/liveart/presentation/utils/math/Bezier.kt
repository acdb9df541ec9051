/*
 * Evaluates a cubic Bezier curve one axis at a time; interpolate(fraction) allocates a new PointF,
 * while the two-argument form writes into a point the caller passes in.
 */
package com.briletec.liveart.presentation.utils.math

import android.graphics.PointF
import kotlin.math.pow

class Bezier(val start: PointF, val p1: PointF, val p2: PointF, val end: PointF) {

    fun interpolate(fraction: Float) = PointF().apply { interpolate(fraction, this) }

    fun interpolate(fraction: Float, point: PointF) {
        point.x = calculate(fraction, start.x, p1.x, p2.x, end.x)
        point.y = calculate(fraction, start.y, p1.y, p2.y, end.y)
    }

    /**
     * Bernstein weights: t=0 gives p0, t=1 gives p3, and t=0.5 weighs the four values 1/8, 3/8,
     * 3/8, 1/8.
     */
    private fun calculate(t: Float, p0: Float, p1: Float, p2: Float, p3: Float): Float {
        var result = (1.0f - t).pow(3).toFloat() * p0
        result += 3f * (1.0f - t).pow(2).toFloat() * t * p1
        result += 3f * (1.0f - t) * t.pow(2).toFloat() * p2
        result += t.pow(3).toFloat() * p3
        return result
    }
}
