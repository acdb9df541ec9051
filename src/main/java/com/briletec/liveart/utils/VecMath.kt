/*
 * Vector helpers: pick the closest point and scale a float list to unit length.
 */
package com.briletec.liveart.utils

import android.graphics.PointF
import com.briletec.utils.minus
import kotlin.math.sqrt

/**
 * Null entries are skipped, and a tie keeps the earlier point. For example, from (0,0) the
 * candidates (3,4) at distance 5 and (1,1) at about 1.41 give (1,1); no non-null points gives
 * null.
 */
fun PointF.pickNearest(vararg points: PointF?): PointF? {
    var maxDistance = kotlin.Float.MAX_VALUE
    var nearestPoint: PointF? = null
    points.forEach { p ->
        p?.let {
            val distance = (this - p).length()
            if (distance < maxDistance) {
                maxDistance = distance
                nearestPoint = p
            }
        }
    }
    return nearestPoint
}

@Suppress("unused")
fun MutableList<Float>.normalizeSelf() {
    // This is the Euclidean length, so [3,4] divides by 5 and becomes [0.6,0.8].
    val squareDistance = sqrt(map { coordinate -> coordinate * coordinate }.sum())

    for (i in indices) {
        this[i] = this[i] / squareDistance
    }
}
