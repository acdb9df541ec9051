/*
 * Draws a straight anti-aliased line of adjustable width, colour, opacity, length and rotation;
 * width and colour are stored directly in the Paint.
 */
package com.briletec.liveart.wallpapers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.graphics.withRotation

class MirrorStripe(initialColor: Int, initialWidth: Float = 0f) {

    private val paint = Paint().apply {
        strokeWidth = initialWidth
        isAntiAlias = true
        color = initialColor
    }

    var width
        get() = paint.strokeWidth
        set(value) {
            paint.strokeWidth = value
        }

    var length = 0f

    var color
        get() = paint.color
        set(value) {
            paint.color = value
        }

    var alpha
        get() = Color.alpha(paint.color) / 255f
        set(value) {
            // Maps alpha 0..1 onto 0..255 while keeping the RGB channels, e.g. 0.5 gives 127
            // because toInt truncates.
            paint.color = Color.argb((value * 255).toInt(),
                    Color.red(paint.color),
                    Color.green(paint.color),
                    Color.blue(paint.color))
        }

    var angle = 0f

    /**
     * Rotates about the canvas's current origin, and the line is centred there with half its
     * length on each side.
     */
    fun draw(canvas: Canvas) = canvas.withRotation(angle) {
        canvas.drawLine(-length / 2, 0f, length / 2, 0f, paint)
    }
}
