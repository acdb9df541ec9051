/*
 * Draws a solid filled circle whose alpha pulses from clear to opaque and back, over and over,
 * while it runs. start builds a repeating ValueAnimator whose updates write the paint alpha and
 * invalidate the drawable, and draw simply paints the circle with that paint. The anim field is
 * the only running state: isRunning reads it and stop cancels it and clears it.
 */
package com.briletec.liveart.presentation.drawables

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import com.briletec.utils.getDp
import kotlin.ReplaceWith
import kotlin.math.min

class PulseCircleDrawable(color: Int) : Drawable(), Animatable {
    /**
     * Used as both intrinsic width and height, so the default bounds are square.
     */
    private val size = getDp(7)
    private val paint = Paint().apply {
        isAntiAlias = true
        this.color = color
    }
    private var anim: ValueAnimator? = null

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun draw(canvas: Canvas) {
        // The radius is half the shorter side, so the circle fits inside non-square bounds; for
        // example, 20 by 10 bounds give a radius of 5 around the centre.
        canvas.drawCircle(
            bounds.exactCenterX(),
            bounds.exactCenterY(),
            min(bounds.width(), bounds.height()) * 0.5f,
            paint,
        )
    }

    /**
     * A call while running does nothing. Each 2000 ms cycle goes 0 to 1 to 0, so alpha climbs to
     * 255 and falls back; a value of 0.5 gives alpha 127.
     */
    override fun start() = if (isRunning) Unit else ValueAnimator.ofFloat(0f, 1f, 0f).run {
        duration = 2000L
        addUpdateListener {
            paint.alpha = ((it.animatedValue as Float) * 255).toInt()
            invalidateSelf()
        }
        repeatCount = ValueAnimator.INFINITE
        anim = this
        start()
    }

    /**
     * Clearing anim makes isRunning false, so a later start builds a fresh animator.
     */
    override fun stop() = if (!isRunning) Unit else anim?.cancel().let { anim = null }

    override fun isRunning(): Boolean = anim?.isRunning == true

    /**
     * The alpha is driven only by the pulse animation, so outside alpha and colour filters are
     * ignored.
     */
    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            expression = "PixelFormat.TRANSPARENT",
            imports = ["android.graphics.PixelFormat"],
        )
    )
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
