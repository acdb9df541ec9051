/*
 * Draws one anti-aliased circle inscribed in its bounds and keeps no state beyond its paint.
 */
package com.briletec.liveart.presentation.drawables.kandinsky

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A small red dot filling its square bounds; it does not animate.
 */
class KRedDotDrawable : Drawable() {

    private val paint = Paint().apply {
        color = 0xffc8402e.toInt()
        isAntiAlias = true
    }

    fun setBoundsByWidth(width: Float) {
        // Square bounds from the given width; draw takes the radius from the width alone, so a
        // width of 12 gives a 6 px radius.
        setBounds(0, 0, width.toInt(), width.toInt())
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, paint)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
