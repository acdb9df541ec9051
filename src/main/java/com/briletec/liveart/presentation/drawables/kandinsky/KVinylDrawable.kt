/*
 * Draws the record in layers, from the black disc and grooves through the turning shine to the
 * label and centre hole, so each layer covers the ones before it. Only the shine's angle is
 * animated. setBoundsByWidth must run first, since it builds path and sets the groove width.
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
import android.view.animation.LinearInterpolator

import androidx.core.graphics.withRotation

/**
 * A black record with grooves and a red label filling its square bounds; path is its outline, for
 * clipping what lies behind it. While running a reflection turns over the grooves once every four
 * seconds; reset turns it back.
 */
class KVinylDrawable : Drawable(), Animatable {

    val path = Path()

    private val blackPaint = Paint().apply {
        color = 0xff121014.toInt()
        isAntiAlias = true
    }

    private val groovePaint = Paint().apply {
        color = 0xff3a3538.toInt()
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private val labelPaint = Paint().apply {
        color = 0xffb8342a.toInt()
        isAntiAlias = true
    }

    private val shinePaint = Paint().apply {
        color = 0x30ffffff
        isAntiAlias = true
    }

    private var angle = 0f

    private var anim: ValueAnimator? = null

    fun setBoundsByWidth(width: Float) {
        setBounds(0, 0, width.toInt(), width.toInt())
        groovePaint.strokeWidth = width / 100f
        path.rewind()
        path.addCircle(width / 2f, width / 2f, width / 2f, Path.Direction.CW)
    }

    fun reset() {
        angle = 0f
    }

    override fun draw(canvas: Canvas) {
        // One centre value serves both axes because setBoundsByWidth makes the bounds square and
        // starts them at (0, 0).
        val c = bounds.exactCenterX()
        val radius = bounds.width() / 2f
        canvas.drawPath(path, blackPaint)
        // There are five grooves, at 0.5 to 0.9 of the radius, and the label at 0.3 leaves them
        // all visible.
        for (i in 1..5) {
            canvas.drawCircle(c, c, radius * (0.4f + i * 0.1f), groovePaint)
        }
        // Each wedge is 30° wide, centred on 0° and 180°, and turned by angle about the centre;
        // they are drawn before the label, which covers their inner part.
        canvas.withRotation(angle, c, c) {
            // Two opposite wedges catch the light, as on a turning disc.
            drawArc(0f, 0f, radius * 2f, radius * 2f, -15f, 30f, true, shinePaint)
            drawArc(0f, 0f, radius * 2f, radius * 2f, 165f, 30f, true, shinePaint)
        }
        canvas.drawCircle(c, c, radius * 0.3f, labelPaint)
        // A black dot of 0.04 of the radius in the middle of the label.
        canvas.drawCircle(c, c, radius * 0.04f, blackPaint)
    }

    override fun start() {
        anim?.cancel()
        // Linear and repeating from the start each time, so the angle climbs steadily from 0 to
        // 360 every 4 s and wraps without a visible jump.
        anim = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 4000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                angle = it.animatedValue as Float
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
