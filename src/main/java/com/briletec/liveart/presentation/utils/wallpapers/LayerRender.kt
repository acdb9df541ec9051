/*
 * Draws one drawable layer, shifting it between its min and max offsets as the device tilts. Tilt
 * readings are scaled against standard gravity, X is eased with a decelerate curve and clamped,
 * and the result becomes a canvas translation around posX and posY. The canvas is restored after
 * each draw, so shifts never build up across layers, and a drawInterceptor, if set, replaces the
 * plain drawable draw.
 */
package com.briletec.liveart.presentation.utils.wallpapers

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.animation.DecelerateInterpolator
import com.briletec.liveart.utils.applyIntrinsicBound
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

data class LayerRender(
    val image: Drawable,
    var posX: Float = 0f,
    var posY: Float = 0f,
    var minOffsetX: Float = 0f,
    var maxOffsetX: Float = 0f,
    var minOffsetY: Float = 0f,
    var maxOffsetY: Float = 0f
) {
    companion object {
        const val GRAVITY = 9.807f
    }

    private val interpolator = DecelerateInterpolator(0.25f)

    init {
        image.applyIntrinsicBound()
    }

    var drawInterceptor: ((Canvas, Drawable) -> Unit)? = null

    val width: Int
        get() = image.intrinsicWidth

    val height: Int
        get() = image.intrinsicHeight

    fun draw(canvas: Canvas) {
        val interceptor = drawInterceptor
        if (interceptor != null) {
            interceptor(canvas, image)
        } else {
            image.draw(canvas)
        }
    }

    fun draw(canvas: Canvas, rotX: Float, rotY: Float, globalMaxOffsetX: Float) {
        // When all four offsets are zero, the layer is drawn in place and posX and posY are
        // ignored.
        if (minOffsetX == 0f && maxOffsetX == 0f && minOffsetY == 0f && maxOffsetY == 0f) {
            drawImage(canvas)
            return
        }

        // rotX equal to gravity gives -1 and rotX 0 gives 0.
        val currentRotX = (rotX / GRAVITY) * -1f
        // rotY at half of gravity is the neutral point; rotY 9.807 gives -1 and rotY 0 gives 1.
        val currentRotY = ((rotY - (GRAVITY / 2f)) / (GRAVITY / 2f)) * -1f

        val fixedRotX = interpolator.getInterpolation(abs(currentRotX)) * sign(currentRotX)
        // A negative tilt scales minOffsetX and a positive one scales maxOffsetX; for example,
        // fixedRotX -0.5 with minOffsetX 40 gives 20 before the clamp.
        val offsetX = (
                abs(min(fixedRotX, 0f)) * minOffsetX +
                        max(fixedRotX, 0f) * maxOffsetX)
            .coerceIn(-globalMaxOffsetX, globalMaxOffsetX) + posX
        // The Y offset is neither eased nor clamped.
        val offsetY =
            abs(min(currentRotY, 0f)) * minOffsetY + max(currentRotY, 0f) * maxOffsetY + posY
        val saveCount = canvas.save()
        canvas.translate(offsetX, offsetY)
        try {
            drawImage(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    private fun drawImage(canvas: Canvas) {
        val interceptor = drawInterceptor
        if (interceptor != null) {
            interceptor(canvas, image)
        } else {
            image.draw(canvas)
        }
    }
}
