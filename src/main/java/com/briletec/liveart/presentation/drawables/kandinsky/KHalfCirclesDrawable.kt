/*
 * Draws one progress value from 0 to 1 as both the length of the base line and the staggered rise
 * of four half discs, each of which takes a quarter of the run. The animator keeps ValueAnimator's
 * default easing and always starts again from 0.
 */
package com.briletec.liveart.presentation.drawables.kandinsky

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import androidx.core.graphics.withScale

import com.briletec.utils.getDp

/**
 * A row of half discs standing on a line along the bottom of the bounds, dark and red in turn.
 * Started, it waits startDelay milliseconds, draws the line and raises the half discs one after
 * another; reset hides them again.
 */
class KHalfCirclesDrawable(private val startDelay: Long) : Drawable(), Animatable {

    private val paints = listOf(0xff1f151e.toInt(), 0xffc8402e.toInt()).map {
        Paint().apply {
            color = it
            isAntiAlias = true
        }
    }

    private val linePaint = Paint().apply {
        color = 0xff1f151e.toInt()
        strokeWidth = getDp(1f)
    }

    private var progress = 0f

    private var anim: ValueAnimator? = null

    fun setBoundsByWidth(width: Float) {
        // Each half disc is width / COUNT across and half of that tall.
        setBounds(0, 0, width.toInt(), (width / COUNT / 2f).toInt())
    }

    fun reset() {
        progress = 0f
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        val bottom = bounds.height().toFloat()
        // A width of 200 gives 50 px discs in bounds 25 px tall.
        val diameter = width / COUNT
        canvas.drawLine(0f, bottom, width * progress, bottom, linePaint)
        for (i in 0 until COUNT) {
            // Half disc i rises while progress goes from i / COUNT to (i + 1) / COUNT.
            val rise = (progress * COUNT - i).coerceIn(0f, 1f)
            // For example, progress 0.6 gives 2.4, so discs 0 and 1 are full, disc 2 is at 0.4 and
            // disc 3 is skipped.
            if (rise == 0f) continue
            // Scaling only y around the bottom line lifts each half disc up from the line rather
            // than down from its top.
            canvas.withScale(1f, rise, 0f, bottom) {
                // The oval is twice the height of the bounds, so a 180° sweep from 180°, closed
                // through the centre, gives the upper half, which exactly fills the bounds.
                drawArc(diameter * i, 0f, diameter * (i + 1), bottom * 2f, 180f, 180f, true, paints[i % paints.size])
            }
        }
    }

    override fun start() {
        anim?.cancel()
        anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1600
            startDelay = this@KHalfCirclesDrawable.startDelay
            addUpdateListener {
                progress = it.animatedValue as Float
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
        const val COUNT = 4
    }
}
