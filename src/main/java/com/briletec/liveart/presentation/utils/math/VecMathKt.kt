/*
 * Picks the closest of several candidate points and scales a float list to unit Euclidean length.
 */
@file:JvmName("VecMathKt")

package com.briletec.liveart.presentation.utils.math

import android.graphics.PointF
import com.briletec.utils.minus
import kotlin.math.sqrt

fun PointF.pickNearest(vararg points: PointF?): PointF? {
    return if (points.isEmpty()) null
    else {
        var nearestDist = Float.MAX_VALUE
        var result: PointF? = null
        // Nulls are skipped; on a tie the earlier point is kept, and null comes back when no
        // non-null point is given.
        points.forEach { point ->
            if (point != null) {
                val dist = (this - point).length()
                if (dist < nearestDist) {
                    nearestDist = dist
                    result = point
                }
            }
        }
        result
    }
}

fun MutableList<Float>.normalizeSelf() {
    // Each element is divided by the list's Euclidean norm, so [3, 4] becomes [0.6, 0.8].
    val normalizer = sqrt(this.asSequence().map { it * it }.sum())
    for (index in 0 until this.size) this[index] = this[index] / normalizer
}
