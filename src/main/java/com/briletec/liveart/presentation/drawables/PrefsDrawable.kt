/*
 * Draws black gradient bands over the top and bottom of the canvas, fading them in and out when
 * their flags change, and draws bitmaps through a brightness, contrast and saturation color
 * filter. Settings are read fresh through the prefs lambda on each use. Cached old values catch
 * changes, so gradient shaders are rebuilt only when the canvas size or dimSize changes, and color
 * matrices only when their setting changes. The fade animators write the band paint alpha that
 * draw then uses, and draw takes over the alpha once an animator has finished.
 */
package com.briletec.liveart.presentation.drawables

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.services.LiveArtWallpaper

/**
 * [Drawable] class that allows draw layers by changing of properties brightness, contrast, saturation
 * You can draw image by using function [PrefsDrawable.drawImageWithPrefs], using passwed paint properties
 */
class PrefsDrawable(
    val prefs: () -> WallpaperSettings
) : Drawable() {
    private var oldDimTopActivated = false
    private var oldDimBottomActivated = false
    private var dimTopAnim: ValueAnimator? = null
    private var dimBottomAnim: ValueAnimator? = null
    /**
     * dimTransparent is read as a percent of transparency: 20 gives (1 - 0.2) * 255 = 204, and 100
     * gives 0.
     */
    private val alphaByDimTransparent
        get() = ((1f - prefs().dimTransparent / 100f) * 255f).toInt()

    private val paint = Paint()
    private val topDimPaint = Paint()
    private val bottomDimPaint = Paint()
    /**
     * MAX_VALUE makes the first comparison count as a change, so every matrix is built on the
     * first image drawn.
     */
    private var oldBrightness = Float.MAX_VALUE
    private var oldContrast = Float.MAX_VALUE
    private var oldSaturation = Float.MAX_VALUE
    private val brightnessMatrix = buildIdentityMatrix()
    private var contrastMatrix = buildIdentityMatrix()
    private var saturationMatrix = buildIdentityMatrix()
    private val brightnessColorMatrix = ColorMatrix()
    private val contrastColorMatrix = ColorMatrix()
    private val saturationColorMatrix = ColorMatrix()
    private val colorMatrix = ColorMatrix()

    private var lastWidth: Int = 0
    private var lastHeight: Int = 0

    /**
     * -1 forces the shaders to be built on the first draw.
     */
    private var oldDimSize: Int = -1

    override fun draw(canvas: Canvas) {
        val actualWidth = LiveArtWallpaper.getActualWidth(canvas)
        val actualHeight = LiveArtWallpaper.getActionHeight(canvas)
        // The gradients are sized in pixels from lastHeight, so a new canvas size needs new
        // shaders.
        if (lastWidth != actualWidth || lastHeight != actualHeight) {
            lastWidth = actualWidth
            lastHeight = actualHeight

            onDimChanged()
        }

        if (oldDimSize != prefs().dimSize) {
            oldDimSize = prefs().dimSize
            onDimChanged()
        }

        // Bit 1 of dimFlags turns on the top band and bit 2 the bottom band; flags 3 turn on both.
        val dimTopActivated = (prefs().dimFlags and 1) > 0
        val dimBottomActivated = (prefs().dimFlags and 2) > 0

        if (oldDimTopActivated != dimTopActivated) {
            oldDimTopActivated = dimTopActivated
            startDimTopAnim()
        }

        if (oldDimBottomActivated != dimBottomActivated) {
            oldDimBottomActivated = dimBottomActivated
            startDimBottomAnim()
        }

        // A band is still drawn while it fades out after being turned off; once its animator has
        // finished, alpha follows dimTransparent directly, so later changes to that setting show
        // at once.
        if (dimTopActivated || dimTopAnim?.isRunning == true) {
            if (dimTopAnim?.isRunning == false) {
                topDimPaint.alpha = alphaByDimTransparent
            }

            // dimSize is a percent of the height: with a height of 2000 and dimSize 25, the top
            // band covers 0 to 500 and the bottom band 1500 to 2000.
            canvas.drawRect(
                0f,
                0f,
                lastWidth.toFloat(),
                lastHeight * (prefs().dimSize / 100f),
                topDimPaint
            )
        } else {
            // Resetting to 0 makes the next fade-in start from fully clear.
            topDimPaint.alpha = 0
        }

        if (dimBottomActivated || dimBottomAnim?.isRunning == true) {
            if (dimBottomAnim?.isRunning == false) {
                bottomDimPaint.alpha = alphaByDimTransparent
            }

            canvas.drawRect(
                0f,
                lastHeight * (1f - prefs().dimSize / 100f),
                lastWidth.toFloat(),
                lastHeight.toFloat(),
                bottomDimPaint
            )
        } else {
            bottomDimPaint.alpha = 0
        }
    }

    private fun startDimTopAnim() {
        dimTopAnim?.cancel()
        // The fade starts from whatever alpha is showing now, so turning a band back on halfway
        // through a fade-out carries on without a jump.
        val currentAlpha = topDimPaint.alpha

        dimTopAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            addUpdateListener {
                val value = it.animatedValue as Float
                // The target is read again on every frame, so a change to dimTransparent during
                // the 400 ms fade is followed; going from 0 toward 204, the value at 0.5 gives
                // 102.
                val targetAlpha = if ((prefs().dimFlags and 1) > 0) alphaByDimTransparent else 0
                topDimPaint.alpha = (currentAlpha * (1f - value) + targetAlpha * value).toInt()
            }
            start()
        }
    }

    /**
     * Same as the top fade, but for bit 2 and the bottom paint.
     */
    private fun startDimBottomAnim() {
        dimBottomAnim?.cancel()
        val currentAlpha = bottomDimPaint.alpha

        dimBottomAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            addUpdateListener {
                val value = it.animatedValue as Float
                val targetAlpha = if ((prefs().dimFlags and 2) > 0) alphaByDimTransparent else 0
                bottomDimPaint.alpha = (currentAlpha * (1f - value) + targetAlpha * value).toInt()
            }
            start()
        }
    }

    /**
     * The top band goes from black at the edge to clear at dimSize, and the bottom band from clear
     * to black at the bottom edge; the paint alpha then scales how dark each band is.
     */
    private fun onDimChanged() {
        topDimPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            (prefs().dimSize / 100f) * lastHeight,
            Color.BLACK,
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )

        bottomDimPaint.shader = LinearGradient(
            0f,
            lastHeight * (1f - (prefs().dimSize / 100f)),
            0f,
            lastHeight.toFloat(),
            Color.TRANSPARENT,
            Color.BLACK,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Draw image to Canvas using  brightness, contrast, saturation  values
     */
    fun drawImageWithPrefs(canvas: Canvas, image: Drawable, alpha: Float = 1f) {
        // A BitmapDrawable is drawn at 0,0; a LayerDrawable is drawn layer by layer at each
        // layer's left and top insets; other drawables draw nothing.
        if (image is BitmapDrawable) {
            val bitmap = image.bitmap
            drawImageWithPrefs(canvas, bitmap, 0f, 0f, alpha)
        } else if (image is LayerDrawable) {
            for (i in 0 until image.numberOfLayers) {
                val drawable = image.getDrawable(i)
                // Each layer must be a BitmapDrawable, or this cast throws.
                val bitmap = (drawable as BitmapDrawable).bitmap
                drawImageWithPrefs(
                    canvas,
                    bitmap,
                    image.getLayerInsetLeft(i).toFloat(),
                    image.getLayerInsetTop(i).toFloat(),
                    alpha
                )
            }
        }
    }

    /**
     * Draw image to Canvas using  brightness, contrast, saturation  values
     */
    private fun drawImageWithPrefs(
        canvas: Canvas,
        image: Bitmap,
        startLeft: Float = 0f,
        startTop: Float = 0f,
        alpha: Float = 1f,
    ) {
        // Each calculate call comes before the ||, so all three caches are updated on every call
        // instead of being skipped by short-circuiting.
        val brightnessModified = calculateBrightness()
        val contrastModified = calculateContrast() || brightnessModified
        val saturationModified = calculateSaturation() || contrastModified

        if (saturationModified) {
            colorMatrix.reset()
            // The filter applies brightness first, then contrast, then saturation.
            colorMatrix.postConcat(brightnessColorMatrix)
            colorMatrix.postConcat(contrastColorMatrix)
            colorMatrix.postConcat(saturationColorMatrix)
            paint.setColorFilter(ColorMatrixColorFilter(colorMatrix))
        }

        // alpha 0.5 gives a paint alpha of 127.
        paint.setAlpha((alpha * 0xFF).toInt())
        canvas.drawBitmap(image, startLeft, startTop, paint)
    }

    private fun calculateBrightness(): Boolean {
        // A brightness of 100 adds 127 to red, green and blue through the offset entries at 4, 9
        // and 14 of the 4x5 row-major matrix, and -100 takes 127 away.
        val brightness: Float = (prefs().brightness) / 100f * 127
        var updated = false
        if (oldBrightness != brightness) {
            oldBrightness = brightness
            brightnessMatrix[4] = oldBrightness
            brightnessMatrix[9] = oldBrightness
            brightnessMatrix[14] = oldBrightness
            brightnessColorMatrix.set(brightnessMatrix)
            updated = true
        }
        return updated
    }

    private fun calculateContrast(): Boolean {
        // The result is 1 - contrast / 2 and sits on the red, green and blue diagonal as a scale:
        // a contrast of 40 gives 1.2, and -40 gives 0.8.
        val contrast = -prefs().contrast / 100.0f
        val translate = (1f - contrast + contrast * .5f)
        var updated = false
        if (oldContrast != translate) {
            oldContrast = translate
            contrastMatrix[0] = oldContrast
            contrastMatrix[6] = oldContrast
            contrastMatrix[12] = oldContrast
            contrastColorMatrix.set(contrastMatrix)
            updated = true
        }
        return updated
    }

    private fun calculateSaturation(): Boolean {
        // Saturation -100 gives shift 0.33 and scale 0.33, so each channel becomes the average of
        // the three (grey); saturation 100 gives shift -0.33 and scale 1.67, which pushes the
        // channels apart.
        val saturation = -prefs().saturation / 100.0f
        val shift = saturation * .33f
        val scale = 1.0f - saturation + shift
        var updated = false
        if (oldSaturation != scale) {
            oldSaturation = scale
            saturationMatrix[0] = oldSaturation
            saturationMatrix[1] = shift
            saturationMatrix[2] = shift
            saturationMatrix[5] = shift
            saturationMatrix[6] = oldSaturation
            saturationMatrix[7] = shift
            saturationMatrix[10] = shift
            saturationMatrix[11] = shift
            saturationMatrix[12] = oldSaturation
            saturationColorMatrix.set(saturationMatrix)
            updated = true
        }
        return updated
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSPARENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    companion object {
        /**
         * A 4x5 ColorMatrix identity in row-major order, with 1 at indices 0, 6, 12 and 18; the
         * calculate methods change these arrays in place.
         */
        fun buildIdentityMatrix(): FloatArray {
            return floatArrayOf(
                1f,
                0f,
                0f,
                0f,
                0f,
                0f,
                1f,
                0f,
                0f,
                0f,
                0f,
                0f,
                1f,
                0f,
                0f,
                0f,
                0f,
                0f,
                1f,
                0f
            )
        }
    }
}
