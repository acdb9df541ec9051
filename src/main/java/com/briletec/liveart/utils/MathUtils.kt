/*
 * Small float and geometry helpers: random floats in a range, clamped decrements, linear decay,
 * wrapping radians into [0, 2π], choosing the shorter way between two angles, and building
 * slope-intercept lines.
 */
package com.briletec.liveart.utils

import android.graphics.PointF

import com.briletec.liveart.presentation.utils.wallpapers.PIf
import com.briletec.utils.Circle
import com.briletec.utils.Line
import com.briletec.utils.minus
import com.briletec.utils.plus

import kotlin.math.abs
import kotlin.math.min
import kotlin.random.Random

/**
 * from and to may come in either order, so (5, 2) yields values from 2 up to 5.
 */
fun Random.nextFloat(from: Float, to: Float): Float = nextFloat() * abs(to - from) + min(from, to)

fun Int.decTo(minValue: Int): Int = (dec()).coerceAtLeast(minValue)

fun Int.decToZero(): Int = decTo(0)

fun Float.attenuation(tx: Float): Float = this * (1f - tx).coerceAtLeast(0f)

fun Float.normalizeRadians(): Float {
    val range = PIf * 2
    return when {
        // Negative angles gain whole turns: -1 becomes -1 + 2π; values above 2π lose whole turns
        // instead.
        this < 0 -> this + range * (abs(this) / range).toInt().inc()
        (0 <= this && this <= range) -> this
        else -> this - range * (this / range).toInt()
    }
}

/**
 * Compares both angles after wrapping. Equal angles give false. Example: cur 0.5 and new 6.0 give
 * r1 5.5 against r2 about 0.78, so the result is true.
 */
fun Float.needSwapToClosestAngleRange(angle: Float): Boolean {
    val cur = this.normalizeRadians()
    val new = angle.normalizeRadians()
    return if (new > cur) {
        val r1 = new - cur
        val r2 = PIf * 2 - r1
        r1 >= r2
    } else if (cur > new) {
        val r1 = cur - new
        val r2 = PIf * 2 - r1
        r1 <= r2
    } else {
        false
    }
}

/**
 * The bounds come from the raw, unwrapped values, so the returned range can have its start above
 * its end. Example: 0.5 and 1.0 give r1 0.5 < r2, so the range is 0.5..1.0.
 */
fun Float.closestAngleRange(angle: Float): ClosedRange<Float> {
    val cur = this.normalizeRadians()
    val new = angle.normalizeRadians()
    return if (new > cur) {
        val r1 = new - cur
        val r2 = PIf * 2 - r1
        if (r1 < r2) {
            this..angle
        } else {
            angle..this
        }
    } else if (cur > new) {
        val r1 = cur - new
        val r2 = PIf * 2 - r1
        if (r1 > r2) {
            this..angle
        } else {
            angle..this
        }
    } else {
        this..angle
    }
}

/**
 * A point exactly on the rim counts as inside.
 */
fun Circle.contains(point: PointF): Boolean = (point - center).length() <= radius

fun lineByPoints(point1: PointF, point2: PointF): Line {
    // Slope is dy/dx, so a vertical pair gives an infinite or NaN float. Example: (0,1) and (2,5)
    // give slope 2 and intercept 1.
    val kt = (point2.y - point1.y) / (point2.x - point1.x)
    return Line(kt, point1.y - kt * point1.x)
}

fun lineByPointAndVector(point1: PointF, vector: PointF): Line = lineByPoints(point1, point1 + vector)
