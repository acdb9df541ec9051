package com.briletec.liveart.utils

import android.graphics.Path

/**
 * Samples the curve at i / accuracy for i in drawStart until end, so t = 1 is never reached;
 * accuracy 100 with drawPercentEnd 0.5 draws t = 0.00 to 0.49.
 */
fun Path.addBezier(
    bezier: Bezier,
    accuracy: Int = 100,
    drawPercentEnd: Float = 1f,
    drawPercentStart: Float = 1f,
    standalone: Boolean = true
): Unit = (accuracy * drawPercentEnd).toInt().let { end ->
    val drawStart = ((1f - drawPercentStart) * accuracy).toInt()
    drawStart.until(end).forEach { i ->
        val point = bezier.interpolate(i / accuracy.toFloat())
        // Only i == 0 starts a new subpath; a nonzero drawStart means every point is a lineTo from
        // the current point.
        if (standalone && i == 0) moveTo(point.x, point.y) else lineTo(point.x, point.y)
    }
}
