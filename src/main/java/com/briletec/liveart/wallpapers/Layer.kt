/*
 * Describes one parallax layer of the wallpaper and draws it shifted by device tilt. The two
 * sensor readings are normalised against gravity, and the horizontal one is eased by a decelerate
 * curve. Each is then scaled by the layer's per-direction offsets before the canvas is translated.
 * drawInterceptor, when set, replaces the drawable's own draw.
 */
package com.briletec.liveart.wallpapers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.animation.DecelerateInterpolator
import androidx.core.graphics.withTranslation
import com.briletec.liveart.models.LayerModel
import com.briletec.liveart.utils.applyIntrinsicBound
import com.briletec.utils.Utils
import kotlin.ranges.coerceIn

data class Layer(val image: Drawable,
                 var posX: Float = 0f,
                 var posY: Float = 0f,
                 var minOffsetX: Float = 0f,
                 var maxOffsetX: Float = 0f,
                 var minOffsetY: Float = 0f,
                 var maxOffsetY: Float = 0f) {


    companion object {
        const val GRAVITY = 9.807f
    }

    constructor(image: Drawable, model: LayerModel) : this(image, model.posX, model.posY, model.minOffsetX, model.maxOffsetX, model.minOffsetY, model.maxOffsetY)

    constructor(image: Bitmap, model: LayerModel) : this(BitmapDrawable(Utils.context.resources, image), model.posX, model.posY, model.minOffsetX, model.maxOffsetX, model.minOffsetY, model.maxOffsetY)

    private val interpolator = DecelerateInterpolator(0.25f)

    init {
        image.applyIntrinsicBound()
    }

    val width get() = image.intrinsicWidth
    val height get() = image.intrinsicHeight

    var drawInterceptor: ((Canvas, Drawable) -> Unit)? = null

    fun draw(canvas: Canvas) = drawInterceptor?.invoke(canvas, image) ?: image.draw(canvas)

    fun draw(canvas: Canvas, rotX: Float, rotY: Float, globalMaxOffsetX: Float) {
        // A layer with all four offsets zero never moves, so it is drawn in place without the tilt
        // math.
        if (minOffsetX == 0f && maxOffsetX == 0f && minOffsetY == 0f && maxOffsetY == 0f)
            drawImage(canvas)
        else {
            // Normalize the sensor values relative to gravity
            val normRotX = -(rotX / GRAVITY)
            // Maps rotY so that GRAVITY/2 gives 0, 0 gives 1 and GRAVITY gives -1.
            val normRotY = -((rotY - (GRAVITY / 2f)) / (GRAVITY / 2f))

            // Eases the horizontal tilt while keeping its sign; for example rotX = GRAVITY gives
            // normRotX = -1, which stays -1.
            val naturalOffX = interpolator.getInterpolation(Math.abs(normRotX)) * Math.signum(normRotX)

            // Only one of decX and incX is non-zero: negative tilt scales minOffsetX, positive
            // tilt scales maxOffsetX.
            val decX = Math.abs(Math.min(naturalOffX, 0f)) * minOffsetX
            val incX = Math.max(naturalOffX, 0f) * maxOffsetX
            // The horizontal shift is capped at ±globalMaxOffsetX before the layer's base position
            // is added; the vertical shift has no cap.
            val offX = (decX + incX).coerceIn(-globalMaxOffsetX, globalMaxOffsetX) + posX

            val decY = Math.abs(Math.min(normRotY, 0f)) * minOffsetY
            val incY = Math.max(normRotY, 0f) * maxOffsetY
            val offY = (decY + incY) + posY

            canvas.withTranslation(offX, offY) { drawImage(this) }
        }
    }

    private fun drawImage(canvas: Canvas) = drawInterceptor?.invoke(canvas, image) ?: image.draw(canvas)
}
