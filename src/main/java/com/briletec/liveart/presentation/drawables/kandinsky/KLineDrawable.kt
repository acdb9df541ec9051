/*
 * Draws a round-capped line from the canvas origin, ignoring bounds, toward the point end, with
 * its length following drawPercent from 0 to 1. Callers set end before drawing; width and height
 * give its extent for layout.
 */
package com.briletec.liveart.presentation.drawables.kandinsky

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import com.briletec.utils.getDp

import kotlin.math.abs

/**
 * A straight line from the origin to end. Started, it waits time milliseconds and then grows to
 * end in one second, so lines with different times appear one after another. A line that can
 * fade runs from its colour at the origin to transparent at end.
 */
class KLineDrawable(
    private val time: Long = 0,
    strokeWidth: Float = getDp(1.5f),
    private val color: Int = 0xff080000.toInt(),
    private val canFade: Boolean = true
) : Drawable(), Animatable {

    val end = PointF()

    val width get() = abs(end.x)
    val height get() = abs(end.y)

    private val paint = Paint().apply {
        this.color = color
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        this.strokeWidth = strokeWidth
    }

    /**
     * The end the fading shader was built for; end is public and mutable, so a change is noticed
     * at draw time.
     */
    private val shaderEnd = PointF()

    private var drawPercent = 0f

    private var anim: ValueAnimator? = null

    fun reset() {
        drawPercent = 0f
    }

    override fun draw(canvas: Canvas) {
        // The shader is rebuilt only when end has moved; while end stays at (0, 0) no shader is
        // built, because shaderEnd starts there too.
        if (canFade && end != shaderEnd) {
            shaderEnd.set(end)
            // color and 0x00ffffff keeps the RGB and clears alpha, so the line fades to
            // transparent; the gradient spans the full length, so a half-drawn line stops half way
            // through the fade.
            paint.shader = LinearGradient(0f, 0f, end.x, end.y, color, color and 0x00ffffff, Shader.TileMode.CLAMP)
        }
        // Nothing is drawn before the delay has passed or after reset.
        if (drawPercent > 0f) {
            canvas.drawLine(0f, 0f, end.x * drawPercent, end.y * drawPercent, paint)
        }
    }

    override fun start() {
        anim?.cancel()
        // Always starts again from 0; with time 500 the line appears half a second after start and
        // is complete 1.5 s after it.
        anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            startDelay = time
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
}
