/*
 * Describes a four-cornered shape and appends it to an Android Path as a closed outline, traced
 * from the left-bottom corner to right-bottom, right-top, then left-top. With a slide mode set,
 * two corners are drawn between one edge and the opposite edge according to fraction, so the shape
 * grows out of that edge. Something outside sets fraction before addTo is called; plusAssign lets
 * a caller write `path += polygon`.
 */
package com.briletec.liveart.presentation.utils.wallpapers

import android.graphics.Path
import com.briletec.liveart.presentation.utils.wallpapers.Polygon.Anim.*

class Polygon(
    val leftBotX: Float = 0f,
    val leftBotY: Float = 0f,
    val rightBotX: Float = 0f,
    val rightBotY: Float = 0f,
    val rightTopX: Float = 0f,
    val rightTopY: Float = 0f,
    val leftTopX: Float = 0f,
    val leftTopY: Float = 0f,
    var anim: Anim = NONE
) {
    // Progress of the slide, where 1 draws the full shape; NONE ignores it, and values outside
    // 0..1 are not clamped.
    var fraction = 1f

    enum class Anim {
        NONE, SLIDE_UP, SLIDE_DOWN, SLIDE_RIGHT, SLIDE_LEFT
    }

    fun addTo(path: Path) {
        when (anim) {
            NONE -> {
                path.moveTo(leftBotX, leftBotY)
                path.lineTo(rightBotX, rightBotY)
                path.lineTo(rightTopX, rightTopY)
                path.lineTo(leftTopX, leftTopY)
            }
            // The bottom edge stays fixed and the top corners move from the bottom ones to their
            // real places, so at fraction 0 the shape collapses onto its bottom edge.
            SLIDE_UP -> {
                path.moveTo(leftBotX, leftBotY)
                path.lineTo(rightBotX, rightBotY)
                path.lineTo(rightBotX animTo rightTopX, rightBotY animTo rightTopY)
                path.lineTo(leftBotX animTo leftTopX, leftBotY animTo leftTopY)
            }
            SLIDE_DOWN -> {
                path.moveTo(leftTopX animTo leftBotX, leftTopY animTo leftBotY)
                path.lineTo(rightTopX animTo rightBotX, rightTopY animTo rightBotY)
                path.lineTo(rightTopX, rightTopY)
                path.lineTo(leftTopX, leftTopY)
            }
            SLIDE_RIGHT -> {
                path.moveTo(leftBotX, leftBotY)
                path.lineTo(leftBotX animTo rightBotX, leftBotY animTo rightBotY)
                path.lineTo(leftTopX animTo rightTopX, leftTopY animTo rightTopY)
                path.lineTo(leftTopX, leftTopY)
            }
            SLIDE_LEFT -> {
                path.moveTo(rightBotX animTo leftBotX, rightBotY animTo leftBotY)
                path.lineTo(rightBotX, rightBotY)
                path.lineTo(rightTopX, rightTopY)
                path.lineTo(rightTopX animTo leftTopX, rightTopY animTo leftTopY)
            }
        }
        path.close()
    }

    // Linear interpolation from the receiver at fraction 0 to value at 1; with fraction 0.25, 10f
    // animTo 30f gives 10*0.75 + 30*0.25 = 15.
    private infix fun Float.animTo(value: Float): Float {
        return this * (1f - fraction) + value * fraction
    }

}

operator fun Path.plusAssign(p: Polygon) {
    p.addTo(this)
}
