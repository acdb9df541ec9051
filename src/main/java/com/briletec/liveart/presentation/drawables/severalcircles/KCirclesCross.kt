/*
 * For every overlapping pair of live circles, compute fills a pooled pair of KCircles. Each circle
 * in the pair copies one of the two circles, is clipped to the other one's disc, and is blurred by
 * the other one's blur radius. Both copies share a color taken from colorsMapper applied to the
 * two tags. The pool grows when needed and never shrinks. crossCount limits draw to the pairs
 * written by the latest compute, so compute must run first.
 */
package com.briletec.liveart.presentation.drawables.severalcircles

import android.graphics.Canvas
import android.graphics.Path

import java.util.ArrayList

import kotlin.math.pow
import kotlin.math.sqrt

class KCirclesCross(initialCapacity: Int, val colorsMapper: (Any?, Any?) -> Int) {

    private val crossList = ArrayList<Pair<KCircle, KCircle>>().also { list ->
        repeat(initialCapacity) {
            list.add(KCircle(color = 0, radius = 0f, clipPath = Path()) to
                    KCircle(color = 0, radius = 0f, clipPath = Path()))
        }
    }

    private var crossCount: Int = 0

    fun compute(circles: List<KCircle>) {
        var cursor = 0
        // coerceAtLeast keeps an empty list at zero passes; with 3 circles, the pairs checked are
        // (0,1), (0,2) and (1,2).
        repeat((circles.size - 1).coerceAtLeast(0)) { i ->
            for (j in (i + 1) until circles.size) {
                val c1 = circles[i]
                val c2 = circles[j]
                if (!c1.isDestroyed && !c2.isDestroyed) {
                    if (c1.cross(c2)) {
                        // cursor counts the overlaps found; a pair is reused if it exists and
                        // appended otherwise.
                        val pair = crossNonNull(cursor++)
                        pair.first.x = c1.xWithExtra
                        pair.first.y = c1.yWithExtra
                        pair.first.radius = c1.scaledRadius
                        // rewind clears the earlier clip before the new circle is added.
                        pair.first.clipPath?.rewind()
                        pair.first.clipPath?.addCircle(c2.xWithExtra, c2.yWithExtra, c2.scaledRadius, Path.Direction.CW)
                        pair.first.color = colorsMapper.invoke(c1.tag, c2.tag)
                        pair.first.enableBlur(c2.blurRadius)
                        pair.second.x = c2.xWithExtra
                        pair.second.y = c2.yWithExtra
                        pair.second.radius = c2.scaledRadius
                        pair.second.clipPath?.rewind()
                        pair.second.clipPath?.addCircle(c1.xWithExtra, c1.yWithExtra, c1.scaledRadius, Path.Direction.CW)
                        pair.second.color = pair.first.color
                        pair.second.enableBlur(c1.blurRadius)
                    }
                }
            }
        }
        // Pool entries past this count may hold stale data, but draw skips them.
        crossCount = cursor
    }

    // Reuses a cached pair, or appends a new one when the index is past the end
    private fun crossNonNull(index: Int) =
            crossList.getOrNull(index) ?: (KCircle(color = 0, radius = 0f, clipPath = Path()) to
                    KCircle(color = 0, radius = 0f, clipPath = Path())).also { crossList.add(it) }

    fun draw(canvas: Canvas) {
        repeat(crossCount) { i ->
            crossList[i].first.draw(canvas)
            crossList[i].second.draw(canvas)
        }
    }

}

// Two circles overlap when the distance between centers is less than the sum of their scaled radii
fun KCircle.cross(circle: KCircle): Boolean {
    // The test uses x and y, while compute copies xWithExtra and yWithExtra. With centers (0, 0)
    // and (3, 4), the distance is 5; for radii 2 and 3 the sum is also 5, so the strict < gives
    // false.
    val dx = circle.x - x
    val dy = circle.y - y
    return sqrt(dx.pow(2) + dy.pow(2)) < scaledRadius + circle.scaledRadius
}
