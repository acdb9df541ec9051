/*
 * A straight anti-aliased line centred on the canvas origin and rotated by angle degrees. width,
 * color and alpha read and write the Paint directly, so changes apply on the next draw.
 */
package com.briletec.liveart.presentation.utils.wallpapers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class MirrorStripe(_color: Int, _width: Float = 0f) {
    private val paint = Paint().apply {
        strokeWidth = _width
        isAntiAlias = true
        color = _color
    }

    var width: Float
        get() = paint.strokeWidth
        set(value) {
            paint.strokeWidth = value
        }

    var length: Float = 0f

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
        }

    /**
     * Alpha runs from 0 to 1 and maps to 0 to 255 while keeping the RGB values; for example, 0.5
     * becomes 127.
     */
    var alpha: Float
        get() = Color.alpha(paint.color) / 255f
        set(value) {
            paint.color = Color.argb(
                (value * 255).toInt(),
                Color.red(paint.color),
                Color.green(paint.color),
                Color.blue(paint.color)
            )
        }

    var angle: Float = 0f

    fun draw(canvas: Canvas) {
        // The rotation pivots on the current canvas origin, which becomes the stripe's centre;
        // restoreToCount undoes the rotate.
        val saveCount = canvas.save()
        canvas.apply {
            rotate(angle, 0f, 0f)
            try {
                drawLine(-(length / 2), 0f, length / 2, 0f, paint)
            } finally {
                restoreToCount(saveCount)
            }
        }
    }
}
