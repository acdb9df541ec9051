/*
 * Draws a five-by-five grid in which line length and cell opacity follow one progress value from 0
 * to 1, driven by a decelerating animator. The bounds are square, set from a width by
 * setBoundsByWidth.
 */
package com.briletec.liveart.presentation.drawables.kandinsky

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.DecelerateInterpolator

import com.briletec.utils.getDp

/**
 * A square grid of thin dark lines with two coloured cells. Started, the lines draw themselves in
 * from the top and left edges and the cells fade in; reset hides them again.
 */
class KGridDrawable : Drawable(), Animatable {

    private val linePaint = Paint().apply {
        color = 0xff1f151e.toInt()
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = getDp(1f)
    }

    private val bluePaint = Paint().apply {
        color = 0xff2b4c8c.toInt()
    }

    private val yellowPaint = Paint().apply {
        color = 0xffddc973.toInt()
    }

    private var progress = 0f

    private var anim: ValueAnimator? = null

    fun setBoundsByWidth(width: Float) {
        setBounds(0, 0, width.toInt(), width.toInt())
    }

    fun reset() {
        progress = 0f
    }

    override fun draw(canvas: Canvas) {
        // A width of 250 gives 50 px cells, so the blue cell spans (50, 100) to (100, 150) and the
        // yellow one (150, 50) to (200, 100).
        val cell = bounds.width() / CELLS.toFloat()
        // Both cells take their alpha from progress: 0.5 gives 127.
        bluePaint.alpha = (progress * 255).toInt()
        yellowPaint.alpha = (progress * 255).toInt()
        // The cells are drawn before the lines, so the lines lie on top of them.
        canvas.drawRect(cell, cell * 2, cell * 2, cell * 3, bluePaint)
        canvas.drawRect(cell * 3, cell, cell * 4, cell * 2, yellowPaint)
        // 0..CELLS is inclusive, so six lines run each way and the outer edges are drawn too;
        // vertical lines grow down from the top and horizontal ones right from the left.
        for (i in 0..CELLS) {
            canvas.drawLine(cell * i, 0f, cell * i, bounds.height() * progress, linePaint)
            canvas.drawLine(0f, cell * i, bounds.width() * progress, cell * i, linePaint)
        }
    }

    override fun start() {
        anim?.cancel()
        // Starts from the current progress. The listener only stores the value, so the change
        // shows on the next draw the owner triggers.
        anim = ValueAnimator.ofFloat(progress, 1f).apply {
            duration = 1200
            interpolator = DecelerateInterpolator()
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
        const val CELLS = 5
    }
}
