/*
 * Evaluates cubic Bezier curves and approximates them in a Path with straight segments.
 */
package com.briletec.liveart.utils

import android.graphics.Path
import android.graphics.PointF
import kotlin.math.pow

class Bezier(val start: PointF, val p1: PointF, val p2: PointF, val end: PointF) {

    fun interpolate(fraction: Float): PointF {
        val point = PointF()
        interpolate(fraction, point)
        return point
    }

    fun interpolate(fraction: Float, point: PointF) {
        point.x = calculate(fraction, start.x, p1.x, p2.x, end.x)
        point.y = calculate(fraction, start.y, p1.y, p2.y, end.y)
    }

    private fun calculate(t: Float, v1: Float, v2: Float, v3: Float, v4: Float): Float {
        val u = 1f - t
        // Cubic Bernstein form; for example, t = 0.5 weights the four values 1/8, 3/8, 3/8 and
        // 1/8.
        return u.pow(3) * v1 + u.pow(2) * 3 * t * v2 + 3 * u * t.pow(2) * v3 + t.pow(3) * v4
    }
}

fun Path.addBezier(
    bezier: Bezier,
    accuracy: Int = 100,
    drawPercentEnd: Float = 1f,
    drawPercentStart: Float = 1f,
    standalone: Boolean = true
): Unit = (accuracy * drawPercentEnd).toInt().let { end ->
    val drawStart = ((1f - drawPercentStart) * accuracy).toInt()
    // With accuracy 100 and both percents at 1, i runs from 0 to 99, so t goes from 0 to 0.99; a
    // drawPercentStart of 0.3 makes drawStart 70.
    drawStart.until(end).forEach { i ->
        val point = bezier.interpolate(i / accuracy.toFloat())
        // Only a standalone path whose range starts at i = 0 opens with moveTo; otherwise the
        // points join the current contour.
        if (standalone && i == 0) moveTo(point.x, point.y) else lineTo(point.x, point.y)
    }
}
