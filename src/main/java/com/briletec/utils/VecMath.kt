/*
 * Vector math on android.graphics PointF and RectF: operators, dot and z-cross products,
 * normalization, distances to rectangle corners, interpolation, nearest-point choice, signed
 * angles and matrix mapping. Plain operators return new points, while the Assign forms,
 * normalizeSelf and interpolate change the receiver. Because OX and OY are shared mutable points,
 * the mutating forms must not be applied to them.
 */
package com.briletec.utils

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.acos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

val OX = PointF(1f, 0f)
val OY = PointF(0f, 1f)

/**
 * Returns a fresh array each call, in the order top-left, top-right, bottom-right, bottom-left.
 */
val RectF.vertices: Array<PointF>
    get() = arrayOf(
        PointF(left, top),
        PointF(right, top),
        PointF(right, bottom),
        PointF(left, bottom)
    )


val RectF.center
    get() = PointF(
        centerX(),
        centerY()
    )

/**
 * Rotates by a quarter turn: (1,0) becomes (0,1).
 */
fun PointF.ortho() = PointF(-y, x)

operator fun PointF.plus(point: PointF) = PointF(x + point.x, y + point.y)
operator fun PointF.plusAssign(point: PointF) {
    x += point.x
    y += point.y
}

operator fun PointF.minus(point: PointF) = PointF(
    x - point.x,
    y - point.y
)

operator fun PointF.minusAssign(point: PointF) {
    x -= point.x
    y -= point.y
}

operator fun PointF.times(value: Float) = PointF(
    x * value,
    y * value
)

operator fun PointF.timesAssign(value: Float) {
    x *= value
    y *= value
}

operator fun PointF.div(value: Float) = PointF(
    x / value,
    y / value
)


operator fun PointF.divAssign(value: Float) {
    x /= value
    y /= value
}

infix fun PointF.dot(point: PointF) =
    x * point.x + y * point.y

/**
 * Z component of the 3D cross product: OX crossZ OY is 1, and swapping the operands gives -1.
 */
infix fun PointF.crossZ(point: PointF) =
    x * point.y - point.x * y

fun PointF.normalize(): PointF {
    val copy = PointF(x, y)
    copy.normalizeSelf()
    return copy
}

/**
 * A zero-length vector divides 0 by 0, which leaves both components NaN.
 */
fun PointF.normalizeSelf() {
    val len = length()
    x /= len
    y /= len
}

/**
 * Ties keep the earliest vertex, so a point at the center returns top-left. The fallback never
 * applies because there are always four vertices.
 */
fun PointF.farVertex(rect: RectF): PointF {
    return rect.vertices.maxByOrNull { vertex ->
        (this - vertex).length()
    } ?: PointF()
}

fun RectF.farVertex(point: PointF): PointF {
    return point.farVertex(this)
}

fun PointF.farDist(rect: RectF): Float {
    return (farVertex(rect) - this).length()
}

fun RectF.farDist(point: PointF): Float {
    return farVertex(point).let { vertex ->
        (vertex - point).length()
    }
}

/**
 * Nearest corner comes first; the stable sort keeps vertex order on ties.
 */
fun RectF.sortedByDistTo(point: PointF): List<PointF> {
    return vertices.sortedBy { vertex ->
        (point - vertex).length()
    }
}

/**
 * The receiver stays unchanged. RectF.union ignores an empty argument.
 */
operator fun RectF.plus(rect: RectF): RectF {
    val resultRect = RectF(this)
    resultRect.union(rect)
    return resultRect
}

/**
 * A negative size shrinks the rectangle: (0,0,10,10).inc(2) gives (-2,-2,12,12).
 */
fun RectF.inc(size: Float): RectF {
    return RectF(left - size, top - size, right + size, bottom + size)
}

/**
 * If minValue exceeds maxValue the result is always maxValue: constrain(5, 4, 3) gives 3.
 */
fun constrain(value: Float, minValue: Float, maxValue: Float): Float {
    return min(max(value, minValue), maxValue)
}

/**
 * Fraction 0 yields point1 and 1 yields point2; values outside 0..1 extrapolate.
 */
fun PointF.interpolate(point1: PointF, point2: PointF, fraction: Float) {
    x = (point1.x * (1f - fraction) + point2.x * fraction)
    y = (point1.y * (1f - fraction) + point2.y * fraction)
}

/**
 * Null points are skipped, and strict < keeps the first of equal distances. All-null input gives
 * null.
 */
fun PointF.pickNearest(vararg points: PointF?): PointF? {
    if (points.size == 0) return null
    var result: PointF? = null
    var bestDistance = Float.MAX_VALUE
    for (point in points) {
        if (point == null) continue
        val distance = (this - point).length()
        if (distance < bestDistance) {
            bestDistance = distance
            result = point
        }
    }
    return result
}

/**
 * Signed angle in radians from -π to π: OX.angle(OY) is -π/2 and OY.angle(OX) is π/2. Collinear
 * vectors give side 0, which is treated as -1, so the result is 0 or π. Rounding can push cos past
 * 1 and yield NaN.
 */
fun PointF.angle(point: PointF): Float {
    val cos = (normalize() dot point.normalize()).toDouble()
    val side = sign(this crossZ point.normalize())
    return -acos(cos).toFloat() * (if (side == 0f) -1f else side)
}

/**
 * mapPoints applies the full matrix, including translation.
 */
operator fun PointF.times(matrix: Matrix): PointF {
    val values = floatArrayOf(x, y)
    matrix.mapPoints(values)
    return PointF(values[0], values[1])
}
