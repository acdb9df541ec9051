/*
 * Checks a cubic Bezier at its ends and midpoint, and that Extremum2D keeps the widest distance
 * among the points fed to it.
 */
package com.briletec.liveart.presentation.utils.math

import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.sqrt

/**
 * The curve that KANDINSKY's arcs and SEVERAL_CIRCLES' orbits follow, and the tilt span that hides
 * the PARALLAX and TWO_SQUARES help.
 */
@RunWith(RobolectricTestRunner::class)
class CurveMathTest {

    @Test
    fun bezierRunsFromStartToEndThroughItsControlPoints() {
        // At t = 0.5 the weights are 1/8, 3/8, 3/8, 1/8: x = (0 + 0 + 24 + 8) / 8 = 4 and y = (0 +
        // 24 + 24 + 0) / 8 = 6.
        val bezier = Bezier(PointF(0f, 0f), PointF(0f, 8f), PointF(8f, 8f), PointF(8f, 0f))

        assertEquals(PointF(0f, 0f), bezier.interpolate(0f))
        // (p0 + 3 p1 + 3 p2 + p3) / 8
        assertEquals(PointF(4f, 6f), bezier.interpolate(0.5f))
        assertEquals(PointF(8f, 0f), bezier.interpolate(1f))
    }

    @Test
    fun tiltSpanKeepsTheWidestSwingFromTheStart() {
        val span = Extremum2D()
        // Gravity x and z as the phone turns from upright onto its side and back.
        span.update(0f, 9.8f)
        span.update(9.8f, 0f)
        span.update(0f, 9.8f)

        // 9.8·√2 is the distance from (0, 9.8) to (9.8, 0); the return to the first point does not
        // shrink it.
        assertEquals(9.8f * sqrt(2f), span.maxDist, 1e-4f)
    }
}
