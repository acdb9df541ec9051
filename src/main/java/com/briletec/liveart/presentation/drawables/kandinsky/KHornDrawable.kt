/*
 * Builds the horn outline once per size in setBoundsByWidth and draws it with an oval mouth. Both
 * are scaled by one value around the tip at the bottom middle. The scale is animated with an
 * overshoot, so it passes 1 briefly before it settles.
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
 * A dark horn twice as tall as it is wide, narrowing to a point at the middle of its bottom edge
 * and opening at the top. Started, it waits startDelay milliseconds and grows up out of its tip;
 * reset hides it again.
 */
class KHornDrawable(private val startDelay: Long) : Drawable(), Animatable {

    private val paint = Paint().apply {
        color = 0xff1f151e.toInt()
        isAntiAlias = true
    }

    private val mouthPaint = Paint().apply {
        color = 0xffddc973.toInt()
        isAntiAlias = true
    }

    private val path = Path()

    private var scale = 0f

    private var anim: ValueAnimator? = null

    fun setBoundsByWidth(width: Float) {
        // A width of 60 gives bounds of 60 by 120, with the tip at (30, 120) and the top edge at y
        // = 6.
        val height = width * 2f
        setBounds(0, 0, width.toInt(), height.toInt())
        path.rewind()
        path.moveTo(width / 2f, height)
        // The two sides are quadratic curves mirrored about the middle, with their control points
        // at 0.15 and 0.85 of the width, half way down.
        path.quadTo(width * 0.15f, height * 0.5f, 0f, width * 0.1f)
        path.lineTo(width, width * 0.1f)
        path.quadTo(width * 0.85f, height * 0.5f, width / 2f, height)
        path.close()
    }

    fun reset() {
        scale = 0f
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        canvas.withScale(scale, scale, width / 2f, bounds.height().toFloat()) {
            drawPath(path, paint)
            // The mouth is centred on the top edge at y = 0.1 × width and is 0.8 of the width
            // across, drawn after the body so it sits on top; a width of 60 gives a mouth 48 by
            // 12.
            drawOval(width * 0.1f, 0f, width * 0.9f, width * 0.2f, mouthPaint)
        }
    }

    override fun start() {
        anim?.cancel()
        // Starts from the current scale, so a second start carries on, and waits startDelay first.
        anim = ValueAnimator.ofFloat(scale, 1f).apply {
            duration = 700
            startDelay = this@KHornDrawable.startDelay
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
