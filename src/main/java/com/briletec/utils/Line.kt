package com.briletec.utils

import android.graphics.PointF
import kotlin.math.abs

class Line(val point1: PointF = PointF(), val point2: PointF = PointF()) {

    /**
     * a, b and c are the implicit form a*x + b*y + c = 0 through both points; two equal points
     * give all zeros.
     */
    val a get() = point1.y - point2.y
    val b get() = point2.x - point1.x
    val c get() = point1.x * point2.y - point2.x * point1.y

    /**
     * Slope form y = k*x + ck; a vertical line has b = 0, so both divide by zero.
     */
    val k get() = a / -b
    val ck get() = c / -b

    /**
     * Builds two points on y = k*x + c, at y = c and y = k + c.
     */
    constructor(k: Float, c: Float) : this(PointF(0F, c), PointF(1F, k + c))

    operator fun get(x: Float): Float = k * x + ck

    fun contains(point: PointF): Boolean = (a * point.x + b * point.y + c) in approximatelyZero

    /**
     * True when both of other's points lie on this line, so equal lines may differ in points and
     * hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is Line
                && (a * other.point1.x + b * other.point1.y + c) in approximatelyZero
                && (a * other.point2.x + b * other.point2.y + c) in approximatelyZero

    fun cross(line: Line): PointF? {
        val d = (a * line.b - line.a * b)
        // Parallel or coincident lines have a zero determinant and no single crossing.
        if (d in approximatelyZero) return null
        // Negated Cramer's numerators; zero is normalized to avoid -0.0
        val x = ((c * line.b - line.c * b) / d).let {
            if (it > 0F || it < 0F) -it else abs(it)
        }
        val y = ((a * line.c - line.a * c) / d).let {
            if (it > 0F || it < 0F) -it else abs(it)
        }
        return PointF(x, y)
    }

    val vec get() = PointF(b, -a)
    /**
     * Line through point perpendicular to this one, using the direction vector rotated by ortho.
     */
    fun normalBy(point: PointF): Line = vec.ortho().let {
        Line(point, PointF(it.x + point.x, it.y + point.y))
    }

    override fun hashCode(): Int = 31 * point1.hashCode() + point2.hashCode()

    override fun toString(): String {
        return "point1 = $point1; point2 = $point2; a = $a; b = $b; c = $c; k = $k; ck = $ck"
    }

    companion object {
        fun byPointAndVector(point1: PointF, vector: PointF): Line = Line(point1, point1 + vector)
    }
}

/**
 * Float sums for a point on the line are rarely exactly zero, so "zero" is this narrow range.
 */
private val approximatelyZero = -1e-3f..1e-3f
