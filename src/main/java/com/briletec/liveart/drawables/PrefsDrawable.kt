/*
 * Draws optional gradient dim bands at the top and bottom of the canvas, and draws bitmaps through
 * a color filter built from brightness, contrast and saturation settings. Settings are read
 * through prefs on every use, so a change shows on the next draw. Derived shaders, matrices and
 * the filter are cached beside the input they came from and are rebuilt only when that input
 * moves. Dim toggles are found in draw by comparing against the last seen flags; a toggle starts a
 * 400 ms fade whose alpha draw then uses.
 */
package com.briletec.liveart.drawables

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
import com.briletec.liveart.models.WallpaperSettings
import com.briletec.liveart.services.LiveArtWallpaper.Companion.getActionHeight
import com.briletec.liveart.services.LiveArtWallpaper.Companion.getActualWidth

class PrefsDrawable(val prefs: () -> WallpaperSettings) : Drawable() {
    private val paint = Paint()

    private val topDimPaint = Paint()
    private val bottomDimPaint = Paint()

    /**
     * These start at MAX_VALUE, so the first image draw counts as a change and builds all three
     * matrices.
     */
    private var oldBrightness = Float.MAX_VALUE
    private var oldContrast = Float.MAX_VALUE
    private var oldSaturation = Float.MAX_VALUE

    /**
     * Each matrix has its own identity array, and only the cells a setting controls are
     * overwritten.
     */
    private val brightnessMatrix = buildIdentityMatrix()
    private var contrastMatrix = buildIdentityMatrix()
    private var saturationMatrix = buildIdentityMatrix()

    private val brightnessColorMatrix = ColorMatrix()
    private val contrastColorMatrix = ColorMatrix()
    private val saturationColorMatrix = ColorMatrix()
    private val colorMatrix = ColorMatrix()

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSPARENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    /**
     * -1 makes the first draw build the gradient shaders.
     */
    private var oldDimSize = -1
    private var lastWidth = 0
    private var lastHeight = 0

    /**
     * Maps the dimTransparent percent inversely to paint alpha: 0 gives 255, 40 gives 153, 100
     * gives 0.
     */
    private val alphaByDimTransparent get() = (255 * (1f - prefs().dimTransparent.toFloat() / 100f)).toInt()

    /**
     * These start false, so a band already enabled at the first draw fades in.
     */
    private var oldDimTopActivated = false
    private var oldDimBottomActivated = false

    override fun draw(canvas: Canvas) {
        // Gradients are laid out in pixels from lastHeight, so any size change must rebuild them.
        if (lastWidth != canvas.getActualWidth() || lastHeight != canvas.getActionHeight()) {
            lastWidth = canvas.getActualWidth()
            lastHeight = canvas.getActionHeight()

            onDimChanged()
        }

        if (oldDimSize != prefs().dimSize) {
            oldDimSize = prefs().dimSize

            onDimChanged()
        }

        // Bit 1 of dimFlags enables the top band and bit 2 the bottom; the bitwise and is applied
        // before the comparison.
        val dimTopActivated = prefs().dimFlags and 1 > 0
        val dimBottomActivated = prefs().dimFlags and 2 > 0

        if (oldDimTopActivated != dimTopActivated) {
            oldDimTopActivated = dimTopActivated
            startDimTopAnim()
        }

        if (oldDimBottomActivated != dimBottomActivated) {
            oldDimBottomActivated = dimBottomActivated
            startDimBottomAnim()
        }

        // A band draws while enabled or while its fade runs, so turning it off still shows the
        // fade out. A finished fade takes alpha from the live transparency, and a disabled band
        // resets to 0 so the next fade in starts clear.
        if (dimTopActivated || dimTopAnim?.isRunning == true) {
            if (dimTopAnim?.isRunning == false) topDimPaint.alpha = alphaByDimTransparent
            // Band height is dimSize percent of the height: dimSize 25 on a 2000 px canvas gives
            // 500 px.
            canvas.drawRect(0f, 0f, lastWidth.toFloat(), prefs().dimSize.toFloat() / 100f * lastHeight, topDimPaint)
        } else topDimPaint.alpha = 0

        if (dimBottomActivated || dimBottomAnim?.isRunning == true) {
            if (dimBottomAnim?.isRunning == false) bottomDimPaint.alpha = alphaByDimTransparent

            // Mirrors the top band, from 75% to 100% of the height when dimSize is 25.
            canvas.drawRect(
                0f,
                lastHeight * (1f - prefs().dimSize.toFloat() / 100f),
                lastWidth.toFloat(),
                lastHeight.toFloat(),
                bottomDimPaint
            )
        } else bottomDimPaint.alpha = 0
    }

    private var dimTopAnim: ValueAnimator? = null
    private var dimBottomAnim: ValueAnimator? = null

    /**
     * Canceling the running fade and starting from the paint's current alpha lets a toggle made
     * mid-fade reverse from where it is.
     */
    private fun startDimTopAnim() {
        dimTopAnim?.cancel()

        // Holds the alpha at the moment the fade begins; it is weighted by 1 - progress, so it
        // fully applies at progress 0.
        val toAlpha = topDimPaint.alpha

        ValueAnimator
            .ofFloat(0f, 1f).apply {
                duration = 400L
                addUpdateListener {
                    val progress = it.animatedValue as Float //0 -> 1
                    // The end alpha is read from the settings on every frame, so a transparency
                    // change during the fade is followed; fading from 0 to 153, progress 0.5 gives
                    // 76.
                    val fromAlpha =
                        if (prefs().dimFlags and 1 > 0)
                            alphaByDimTransparent
                        else 0

                    topDimPaint.alpha =
                        (fromAlpha * progress + toAlpha * (1f - progress)).toInt()
                }
            }
            .also { dimTopAnim = it }
            .start()
    }

    /**
     * Same fade as the top band, driven by bit 2.
     */
    private fun startDimBottomAnim() {
        dimBottomAnim?.cancel()

        val toAlpha = bottomDimPaint.alpha

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400L
            addUpdateListener {
                val progress = it.animatedValue as Float //0 -> 1
                val fromAlpha =
                    if (prefs().dimFlags and 2 > 0)
                        alphaByDimTransparent
                    else 0

                bottomDimPaint.alpha = (fromAlpha * progress + toAlpha * (1f - progress)).toInt()
            }
        }
            .also { dimBottomAnim = it }
            .start()
    }

    /**
     * The top band runs from black at its top edge to transparent at its lower edge, and the
     * bottom band the reverse; paint alpha scales both, and CLAMP holds the end colors beyond the
     * gradient ends.
     */
    private fun onDimChanged() {
        topDimPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            lastHeight * (prefs().dimSize.toFloat() / 100f),
            Color.BLACK,
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )

        bottomDimPaint.shader = LinearGradient(
            0f,
            lastHeight * (1f - prefs().dimSize.toFloat() / 100f),
            0f,
            lastHeight.toFloat(),
            Color.TRANSPARENT,
            Color.BLACK,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Only BitmapDrawable and LayerDrawable are drawn; other types are skipped. The cast requires
     * each layer to be a BitmapDrawable, placed at its left and top insets.
     */
    fun drawImageWithPrefs(canvas: Canvas, image: Drawable, alpha: Float = 1f) {
        when (image) {
            is BitmapDrawable -> {
                drawImageWithPrefs(canvas, image.bitmap, alpha = alpha)
            }

            is LayerDrawable -> {
                repeat(image.numberOfLayers) { i ->
                    val bd = image.getDrawable(i) as BitmapDrawable
                    val offsetX = image.getLayerInsetLeft(i)
                    val offsetY = image.getLayerInsetTop(i)

                    drawImageWithPrefs(canvas, bd.bitmap, offsetX.toFloat(), offsetY.toFloat(), alpha)
                }
            }
        }
    }

    private fun drawImageWithPrefs(
        canvas: Canvas,
        bitmap: Bitmap,
        left: Float = 0f,
        top: Float = 0f,
        alpha: Float = 1f
    ) {
        // All three calculate calls always run, because each is evaluated before its ||, so every
        // cache stays current; a change anywhere rebuilds the combined matrix.
        val brightnessChanged = calculateBrightness()
        val contrastChanged = calculateContrast() || brightnessChanged
        val saturationChanged = calculateSaturation() || contrastChanged

        if (saturationChanged) {
            // postConcat applies each matrix after the earlier ones, so colors are brightened,
            // then scaled for contrast, then mixed for saturation.
            colorMatrix.reset()
            colorMatrix.postConcat(brightnessColorMatrix)
            colorMatrix.postConcat(contrastColorMatrix)
            colorMatrix.postConcat(saturationColorMatrix)

            // A new filter is made only on a change; otherwise the paint keeps the previous one.
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }

        // alpha runs from 0 to 1: 0.5 gives 127.
        paint.alpha = (alpha * 255).toInt()
        canvas.drawBitmap(bitmap, left, top, paint)
    }

    private fun calculateBrightness(): Boolean {
        // The brightness percent becomes an offset of up to 127 added to each channel: 50 gives
        // 63.5, -100 gives -127.
        val brightness = (prefs().brightness / 100f * 127f)

        return if (oldBrightness != brightness) {
            oldBrightness = brightness

            // Cells 4, 9 and 14 form the offset column of the red, green and blue rows.
            brightnessMatrix[4] = brightness
            brightnessMatrix[9] = brightness
            brightnessMatrix[14] = brightness

            brightnessColorMatrix.set(brightnessMatrix)

            true
        } else false
    }

    private fun calculateContrast(): Boolean {
        // This reduces to 1 + contrast / 200: 100 gives 1.5, -100 gives 0.5, 0 gives identity.
        // With no offset it scales values away from black, not from mid-gray.
        val s = -prefs().contrast / 100f
        val contrast = 1f - s + s * 0.5f

        return if (oldContrast != contrast) {
            oldContrast = contrast

            // Cells 0, 6 and 12 form the red, green and blue diagonal.
            contrastMatrix[0] = contrast
            contrastMatrix[6] = contrast
            contrastMatrix[12] = contrast

            contrastColorMatrix.set(contrastMatrix)

            true
        } else false
    }

    private fun calculateSaturation(): Boolean {
        // With s = -saturation / 100, each channel becomes (1 - s) times itself plus 0.33 s times
        // the sum of all three: -100 gives 0.33 in every cell, a gray average, 0 gives identity,
        // and 100 gives 1.67 on the diagonal with -0.33 elsewhere.
        val saturation = -prefs().saturation / 100f
        val weight = .33f * saturation
        val saturationScale = 1f - saturation + weight

        return if (oldSaturation != saturationScale) {
            oldSaturation = saturationScale

            saturationMatrix[0] = saturationScale
            saturationMatrix[1] = weight
            saturationMatrix[2] = weight

            saturationMatrix[5] = weight
            saturationMatrix[6] = saturationScale
            saturationMatrix[7] = weight

            saturationMatrix[10] = weight
            saturationMatrix[11] = weight
            saturationMatrix[12] = saturationScale

            saturationColorMatrix.set(saturationMatrix)

            true
        } else false
    }

    companion object {
        /**
         * ColorMatrix layout is row-major 4x5: the rows are red, green, blue and alpha, and the
         * fifth column is an added offset; each call returns a new array.
         */
        fun buildIdentityMatrix() = floatArrayOf(
            1f, 0f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f, 0f,
            0f, 0f, 1f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        )
    }
}
