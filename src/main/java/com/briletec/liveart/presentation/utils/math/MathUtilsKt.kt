/*
 * Small numeric helpers: random ranges, clamped decrements, damping, radian normalization and
 * shortest-arc angle ranges, plus line and circle geometry on PointF.
 */
@file:JvmName("MathUtilsKt")

package com.briletec.liveart.presentation.utils.math

import android.graphics.PointF
import com.briletec.liveart.presentation.utils.wallpapers.PIf
import com.briletec.utils.Circle
import com.briletec.utils.Line
import com.briletec.utils.minus
import com.briletec.utils.plus
import kotlin.math.abs
import kotlin.math.min
import kotlin.random.Random
import kotlin.ranges.ClosedRange

fun Random.nextFloat(from: Float, to: Float): Float {
    // The order of the bounds does not matter: from=5, to=1 gives nextFloat()*4 + 1, a value in
    // [1, 5).
    return nextFloat() * abs(to - from) + min(from, to)
}

fun Int.decTo(minValue: Int) = (this - 1).coerceAtLeast(minValue)

fun Int.decToZero() = decTo(0)

fun Float.attenuation(tx: Float) = (1 - tx).coerceAtLeast(0f) * this

/**
 * Normalize angle [0, 2*PI]
 */
fun Float.normalizeRadians(): Float {
    val fullRange = PIf * 2
    return when {
        this in 0f..fullRange -> this
        // Negative values get whole turns added until they are non-negative, so -1 becomes -1 + 2π
        // ≈ 5.28; the else branch removes whole turns, so 7 becomes ≈ 0.72.
        this < 0.0 -> this + fullRange * ((abs(this) / fullRange).toInt() + 1)
        else -> this - fullRange * (this / fullRange).toInt()
    }
}

/**
 * True when the shorter rotation from this to angle goes toward smaller normalized angles; a tie
 * counts as true.
 */
fun Float.needSwapToClosestAngleRange(angle: Float): Boolean {
    val from = this.normalizeRadians()
    val to = angle.normalizeRadians()
    return when {
        to > from -> {
            val span = to - from
            val spanSwap = PIf * 2 - span
            if (span >= spanSwap) return true
            false
        }
        from > to -> {
            val span = from - to
            val spanSwap = PIf * 2 - span
            if (span <= spanSwap) return true
            false
        }
        else -> false
    }
}

/**
 * Orders the unnormalized inputs so the shorter arc runs upward from the range start; it returns
 * angle..this exactly when needSwapToClosestAngleRange is true, so 0.1 and 6.0 give 6.0..0.1.
 */
fun Float.closestAngleRange(angle: Float): ClosedRange<Float> {
    val from = this.normalizeRadians()
    val to = angle.normalizeRadians()

    return when {
        to > from -> {
            val span = to - from
            val spanSwap = PIf * 2 - span
            if (span < spanSwap) {
                this..angle
            } else {
                angle..this
            }
        }
        from > to -> {
            val span = from - to
            val spanSwap = PIf * 2 - span
            if (span > spanSwap) {
                this..angle
            } else {
                angle..this
            }
        }
        else -> this..angle
    }
}

fun Circle.contains(point: PointF) = (point - center).length() <= radius


/**
 * The Line is built from the slope and y-intercept: (0,1) and (2,5) give 2 and 1; points with
 * equal x values divide by zero.
 */
fun lineByPoints(point1: PointF, point2: PointF) = Line(
    (point2.y - point1.y) / (point2.x - point1.x),
    point1.y - point1.x * (point2.y - point1.y) / (point2.x - point1.x)
)

fun lineByPointAndVector(point1: PointF, vector: PointF) = lineByPoints(point1, point1 + vector)
