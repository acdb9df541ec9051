/*
 * Draws a light filled circle with a thin translucent outline and a thick dark inner ring, and
 * when started it keeps spinning only the inner ring in 3D about the vertical axis.
 * setBoundsByWidth sets square bounds and the ring's stroke. start creates a new Camera and a
 * delayed 0–360 animator that rewrites it each frame and restarts itself when it ends naturally.
 * stop cancels the animator and drops the Camera.
 */
package com.briletec.liveart.presentation.drawables.kandinsky

import android.animation.ValueAnimator
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.graphics.withSave
import com.briletec.utils.getDp
import kotlin.math.min

class KWhiteCircleDrawable: Drawable(), Animatable {

    private val whitePaint = Paint().apply {
        isAntiAlias = true
        color = 0xFFF6F6F6.toInt()
    }
    private val blackPaint = Paint().apply {
        isAntiAlias = true
        color = 0x90210D0E.toInt()
        strokeWidth = getDp(1.0f)
        style = Paint.Style.STROKE
    }
    private val blackPaintIn = Paint().apply {
        isAntiAlias = true
        color = 0xFF210D0E.toInt()
        style = Paint.Style.STROKE
    }

    private var anim: ValueAnimator? = null

    /**
     * The outer radius fits the smaller side. With width 120 it is 60, and getInRadius gives 40.
     */
    private fun getRadius() = min(bounds.width().toFloat(), bounds.height().toFloat()) / 2f

    private fun getInRadius() = getRadius() * 2f / 3f

    private var camera: Camera? = null

    fun setBoundsByWidth(width: Float) {
        setBounds(0, 0, width.toInt(), width.toInt())
        // With width 120 the inner stroke is 15 px. Before this call the inner paint keeps Paint's
        // default stroke width.
        blackPaintIn.strokeWidth = width / 8f
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), getRadius(), whitePaint)
        canvas.drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), getRadius(), blackPaint)
        canvas.withSave {
            // camera is null once stopped, so the ring is then drawn flat.
            camera?.applyToCanvas(canvas)
            canvas.drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), getInRadius(), blackPaintIn)
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun start() {
        // Cancelling first flags the old animator as cancelled, so its end callback doesn't start
        // a second loop.
        anim?.cancel()
        var isCanceled = false

        var previousAnimValue = 0f
        camera = Camera()

        anim = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 600
            // The spin begins 7000 ms after each start, so one cycle lasts 7600 ms.
            startDelay = 1500 + 5500

            // Flip the inner ring around the Y axis through the drawable's center
            addUpdateListener {
                camera?.translate(getRadius(), 0f, 0f)
                // Undoing the previous angle before applying the new one keeps the Camera's net
                // rotation equal to the current value instead of a running sum.
                camera?.rotateY(-previousAnimValue)
                camera?.rotateY(it.animatedValue as Float)
                camera?.translate(-getRadius(), 0f, 0f)
                previousAnimValue = it.animatedValue as Float
            }
            doOnCancel {
                isCanceled = true
            }
            doOnEnd {
                if(!isCanceled) {
                    // Restarting replaces the Camera, so each cycle begins from an unrotated ring.
                    start()
                }
            }
        }
        anim?.start()
    }

    override fun stop() {
        anim?.cancel()
        camera = null
    }

    override fun isRunning() = anim != null && anim?.isRunning ?: false
}
