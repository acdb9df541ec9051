/*
 * Draws a filled triangle path that setBoundsByWidth builds once per size, and animates one scale
 * value that draw applies around the middle of the base. setBoundsByWidth must run before drawing,
 * since draw takes its pivot from bounds and its shape from path.
 */
package com.briletec.liveart.presentation.drawables.kandinsky

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.OvershootInterpolator

import androidx.core.graphics.withScale

/**
 * A blue triangle standing on its base, its apex at centerX on the top edge of the bounds.
 * Started, it grows up out of the middle of its base; reset hides it again.
 */
class KBlueTriangleDrawable : Drawable(), Animatable {

    private val paint = Paint().apply {
        color = 0xff2b4c8c.toInt()
        isAntiAlias = true
    }

    private val path = Path()

    private var scale = 0f

    private var anim: ValueAnimator? = null

    val centerX get() = bounds.exactCenterX()

    fun setBoundsByWidth(width: Float) {
        // A width of 100 gives bounds of 100 by 87, with the apex at (50, 0).
        val height = width * 0.87f
        setBounds(0, 0, width.toInt(), height.toInt())
        path.rewind()
        path.moveTo(width / 2f, 0f)
        path.lineTo(width, height)
        path.lineTo(0f, height)
        path.close()
    }

    fun reset() {
        scale = 0f
    }

    override fun draw(canvas: Canvas) {
        // With the pivot at the middle of the base, the base stays on the bottom edge as the
        // triangle grows; at scale 0 nothing shows.
        canvas.withScale(scale, scale, centerX, bounds.height().toFloat()) {
            drawPath(path, paint)
        }
    }

    override fun start() {
        anim?.cancel()
        // Starts from the current scale, so a second start carries on instead of jumping back to
        // 0; the overshoot takes scale briefly past 1 before it settles.
        anim = ValueAnimator.ofFloat(scale, 1f).apply {
            duration = 800
            interpolator = OvershootInterpolator()
            addUpdateListener {
                scale = it.animatedValue as Float
            }
        }
        anim?.start()
    }

    override fun stop() {
        anim?.cancel()
    }

    override fun isRunning(): Boolean = anim?.isRunning == true

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
