@file:JvmName("BezierKt")

package com.briletec.liveart.presentation.utils.math

import android.graphics.Path

/**
 * Samples the curve at index / accuracy; with accuracy 100 and both percents 1, indices 0 to 99
 * are drawn, so the endpoint itself is never reached.
 */
fun Path.addBezier(
    bezier: Bezier,
    accuracy: Int = 100,
    drawPercentEnd: Float = 1f,
    drawPercentStart: Float = 1f,
    standalone: Boolean = true
) {
    (accuracy * (1.0f - drawPercentStart)).toInt()
        .until((accuracy * drawPercentEnd).toInt()).forEach { index ->
            val point = bezier.interpolate(index.toFloat() / accuracy) //interpolate fraction
            // Only the first sampled index starts a new contour; a non-standalone curve is joined
            // to the path's current point.
            if (standalone && index == (accuracy * (1.0f - drawPercentStart)).toInt()) {
                moveTo(point.x, point.y)
            } else {
                lineTo(point.x, point.y)
            }
        }
}
