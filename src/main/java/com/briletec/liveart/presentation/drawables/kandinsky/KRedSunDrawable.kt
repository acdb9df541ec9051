/*
 * Draws a filled disc and a stroked rim, both scaled by one animated value around the centre of
 * square bounds. setBoundsByWidth must run first, since it also sets the rim width.
 */
package com.briletec.liveart.presentation.drawables.kandinsky

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.OvershootInterpolator

import androidx.core.graphics.withScale

/**
 * A red disc with a dark rim filling its square bounds. Started, it grows out of its centre with a
 * slight overshoot; reset hides it again.
 */
class KRedSunDrawable : Drawable(), Animatable {

    private val redPaint = Paint().apply {
        color = 0xffc8402e.toInt()
        isAntiAlias = true
    }

    private val rimPaint = Paint().apply {
        color = 0xff53201c.toInt()
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private var scale = 0f

    private var anim: ValueAnimator? = null

    fun setBoundsByWidth(width: Float) {
        setBounds(0, 0, width.toInt(), width.toInt())
        // The rim is a sixteenth of the width: 160 px gives a 10 px rim.
        rimPaint.strokeWidth = width / 16f
    }

    fun reset() {
        scale = 0f
    }

    override fun draw(canvas: Canvas) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val radius = bounds.width() / 2f
        canvas.withScale(scale, scale, cx, cy) {
            drawCircle(cx, cy, radius, redPaint)
            // A stroke straddles its path, so taking half the stroke off the radius keeps the rim
            // inside the disc: with width 160 the radius is 75 and the rim spans 70 to 80.
            drawCircle(cx, cy, radius - rimPaint.strokeWidth / 2f, rimPaint)
        }
    }

    override fun start() {
        anim?.cancel()
        // Starts from the current scale, so a second start carries on; the overshoot takes it
        // briefly past 1.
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
