/*
 * Draws a disc over a radial-gradient glow whose radius follows one value between 0 and 1,
 * animated back and forth without end. The gradient is rebuilt on every draw because its radius
 * and its middle stop change each frame.
 */
package com.briletec.liveart.presentation.drawables.kandinsky

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/**
 * A disc of color filling its square bounds, with a glow of glowColor around it that fades out at
 * glowScale times the disc radius. While running the glow breathes from the disc edge to its full
 * size and back; reset puts it out.
 */
class KSunDrawable(
    color: Int = 0xffe8a33d.toInt(),
    private val glowColor: Int = 0xfff7edb2.toInt(),
    private val glowScale: Float = 1.6f
) : Drawable(), Animatable {

    private val paint = Paint().apply {
        this.color = color
        isAntiAlias = true
    }

    private val glowPaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * 0 shows no glow, 1 the glow at its full radius.
     */
    private var glow = 0f

    private var anim: ValueAnimator? = null

    fun setBoundsByWidth(width: Float) {
        setBounds(0, 0, width.toInt(), width.toInt())
    }

    fun reset() {
        glow = 0f
    }

    override fun draw(canvas: Canvas) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val radius = bounds.width() / 2f
        // Radius 50, glowScale 1.6 and glow 0.5 give a glow radius of 65; at glow 0 it equals the
        // disc radius.
        val glowRadius = radius * (1f + (glowScale - 1f) * glow)
        // The gradient keeps the full glow colour up to the disc edge and fades to transparent
        // beyond it; there is nothing to draw while the glow has no width.
        if (glowRadius > radius) {
            // This runs only when glowScale is above 1 and glow above 0. The stops are 0, radius /
            // glowRadius and 1: with 65 and 50 the middle stop is about 0.77, so the colour holds
            // under the disc and fades over the outer ring.
            glowPaint.shader = RadialGradient(
                cx,
                cy,
                glowRadius,
                intArrayOf(glowColor, glowColor, glowColor and 0x00ffffff),
                floatArrayOf(0f, radius / glowRadius, 1f),
                Shader.TileMode.CLAMP
            )
            // The glow is drawn first, so the disc covers its inner part.
            canvas.drawCircle(cx, cy, glowRadius, glowPaint)
        }
        canvas.drawCircle(cx, cy, radius, paint)
    }

    override fun start() {
        anim?.cancel()
        // Always starts again from 0; each pass takes 2.5 s and REVERSE runs the next one back
        // down, so a full breath takes 5 s.
        anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                glow = it.animatedValue as Float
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
