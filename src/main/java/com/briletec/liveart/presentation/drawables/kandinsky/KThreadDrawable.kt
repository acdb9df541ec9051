/*
 * Rebuilds a polyline of sine samples on each draw and keeps only as many of the 60 points as
 * drawPercent allows, so the thread is revealed from left to right. The amplitude is half the
 * height, so the wave touches both the top and the bottom of the bounds.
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

import com.briletec.utils.getDp

import kotlin.math.PI
import kotlin.math.sin

/**
 * A thin thread waving three times across its bounds, which are 0.4 times as tall as wide.
 * Started, it waits startDelay milliseconds and is then drawn in from left to right; reset hides
 * it again.
 */
class KThreadDrawable(private val startDelay: Long) : Drawable(), Animatable {

    private val paint = Paint().apply {
        color = 0xff1f151e.toInt()
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = getDp(1.5f)
    }

    private val path = Path()

    private var drawPercent = 0f

    private var anim: ValueAnimator? = null

    fun setBoundsByWidth(width: Float) {
        // A width of 200 gives bounds of 200 by 80.
        setBounds(0, 0, width.toInt(), (width * 0.4f).toInt())
    }

    fun reset() {
        drawPercent = 0f
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        val middle = bounds.height() / 2f
        // drawPercent 0.5 keeps 30 of the 60 points and reaches half way across; below 1/60 no
        // point is kept and nothing is drawn.
        val last = (STEPS * drawPercent).toInt()
        if (last == 0) return
        path.rewind()
        path.moveTo(0f, middle)
        for (i in 1..last) {
            val fraction = i / STEPS.toFloat()
            // Three full waves span the width. With a height of 80, point 5 (fraction 1/12) lands
            // at sin(π/2), so y = 80, the bottom edge, since y grows downward.
            path.lineTo(width * fraction, middle + middle * sin(fraction * WAVES * 2f * PI.toFloat()))
        }
        canvas.drawPath(path, paint)
    }

    override fun start() {
        anim?.cancel()
        // Always starts again from 0, after startDelay.
        anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            startDelay = this@KThreadDrawable.startDelay
            addUpdateListener {
                drawPercent = it.animatedValue as Float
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

    private companion object {
        const val STEPS = 60
        const val WAVES = 3
    }
}
