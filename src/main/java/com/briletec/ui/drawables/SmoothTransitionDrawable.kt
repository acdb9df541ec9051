/*
 * Animates a switch from one drawable to another by fading child alpha, placing each child in this
 * drawable's bounds the way an ImageView would with its scale type. The constructor fixes each
 * child's bounds to its intrinsic size, and setBounds turns those sizes into two matrices. draw
 * paints both children through those matrices inside one alpha layer, and start runs a 0 to 255
 * animator that changes child alpha and redraws. Bounds must be set before drawing, or both
 * matrices stay identity.
 */
package com.briletec.ui.drawables

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.withMatrix
import com.briletec.ui.utils.saveLayerAlphaCompat
import kotlin.math.round

class SmoothTransitionDrawable(
    val from: Drawable, val fromScaleType: ImageView.ScaleType,
    val to: Drawable, val toScaleType: ImageView.ScaleType,
    val duration: Long = 200,
    val type: Type = Type.DST_IN
) : Drawable(), Animatable {

    /**
     * DST_IN fades the target in over the source, SRC_OUT fades the source out over the target,
     * and CROSS_FADE does both with the target on top.
     */
    enum class Type {
        SRC_OUT, DST_IN, CROSS_FADE
    }

    companion object {
        /**
         * Resets the matrix, then builds one that maps imageBounds into viewBounds; scale types
         * not matched here, such as MATRIX, leave it as identity.
         */
        fun Matrix.mapByScaleType(viewBounds: RectF, imageBounds: RectF, scaleType: ImageView.ScaleType) {
            reset()
            when (scaleType) {
                ImageView.ScaleType.FIT_CENTER -> setRectToRect(imageBounds, viewBounds, Matrix.ScaleToFit.CENTER)
                ImageView.ScaleType.FIT_XY -> setRectToRect(imageBounds, viewBounds, Matrix.ScaleToFit.FILL)
                ImageView.ScaleType.FIT_START -> setRectToRect(imageBounds, viewBounds, Matrix.ScaleToFit.START)
                ImageView.ScaleType.FIT_END -> setRectToRect(imageBounds, viewBounds, Matrix.ScaleToFit.END)
                ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE -> {
                    val scale = if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                        maxOf(viewBounds.width() / imageBounds.width(), viewBounds.height() / imageBounds.height())
                    } else {
                        // CENTER_INSIDE only ever shrinks. Example: view 100x100, image 200x50
                        // gives min(0.5, 2) = 0.5, while a 60x60 image keeps scale 1.
                        if (imageBounds.width() <= viewBounds.width() && imageBounds.height() <= viewBounds.height()) {
                            1f
                        } else {
                            minOf(viewBounds.width() / imageBounds.width(), viewBounds.height() / imageBounds.height())
                        }
                    }
                    // The translate is added after the scale so the scaled image is centred; round
                    // snaps the offset to whole pixels. Example: view 100 wide, image 50 wide,
                    // CENTER_CROP scale 2 gives offset round((100 - 100) * 0.5) = 0.
                    postTranslate(
                        round((viewBounds.width() - imageBounds.width() * scale) * 0.5f),
                        round((viewBounds.height() - imageBounds.height() * scale) * 0.5f)
                    )
                    // preScale puts the scale before the translate, so image points are scaled
                    // first and then shifted by the centred offset computed above.
                    preScale(scale, scale)
                }
                ImageView.ScaleType.CENTER -> {
                    // The offset is not rounded and goes negative when the image is larger than
                    // the view, so its edges fall outside the bounds.
                    setTranslate(
                        (viewBounds.width() - imageBounds.width()) * 0.5f,
                        (viewBounds.height() - imageBounds.height()) * 0.5f
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Mutated copies let the animator change alpha without touching other drawables that share the
     * same state.
     */
    private val fromMutate = from.mutate()
    private val toMutate = to.mutate()
    private var anim: ValueAnimator? = null
    private var fromMatrix = Matrix()
    private var toMatrix = Matrix()
    /**
     * Applied to the whole composited pair through a layer, separately from the per-child alpha
     * the animator drives.
     */
    private var layerAlpha: Int = 255

    var doOnEnd: (() -> Unit)? = null

    init {
        // A drawable without an intrinsic size takes the size of the other one
        val fromW = if (fromMutate.intrinsicWidth >= 0) fromMutate.intrinsicWidth else maxOf(toMutate.intrinsicWidth, 0)
        // If neither child has an intrinsic size the result is 0. Example: from reports -1 and to
        // reports 40, so fromW becomes 40.
        val fromH = if (fromMutate.intrinsicHeight >= 0) fromMutate.intrinsicHeight else maxOf(toMutate.intrinsicHeight, 0)

        val toW = if (toMutate.intrinsicWidth >= 0) toMutate.intrinsicWidth else maxOf(fromMutate.intrinsicWidth, 0)
        val toH = if (toMutate.intrinsicHeight >= 0) toMutate.intrinsicHeight else maxOf(fromMutate.intrinsicHeight, 0)

        fromMutate.setBounds(0, 0, fromW, fromH)
        toMutate.setBounds(0, 0, toW, toH)
    }

    /**
     * Reports the current bounds, so it is 0 until setBounds has run.
     */
    override fun getIntrinsicWidth(): Int {
        return bounds.width()
    }

    override fun getIntrinsicHeight(): Int {
        return bounds.height()
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSPARENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    override fun setAlpha(alpha: Int) {
        layerAlpha = alpha
        invalidateSelf()
    }

    /**
     * Color filters are ignored.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        // noop
    }

    override fun draw(canvas: Canvas) {
        // Restoring to this count also pops the alpha layer, even when a child draw throws.
        val restoreCount = canvas.save()
        try {
            canvas.saveLayerAlphaCompat(layerAlpha)
            // SRC_OUT fades out the source drawn on top; other types fade in the target on top
            if (type == Type.SRC_OUT) {
                canvas.withMatrix(toMatrix) {
                    toMutate.draw(this)
                }
                canvas.withMatrix(fromMatrix) {
                    fromMutate.draw(this)
                }
            } else {
                canvas.withMatrix(fromMatrix) {
                    fromMutate.draw(this)
                }
                canvas.withMatrix(toMatrix) {
                    toMutate.draw(this)
                }
            }
        } finally {
            canvas.restoreToCount(restoreCount)
        }
    }

    override fun start() {
        // A second start while running is ignored; once finished, start builds a fresh animator.
        if (isRunning) return
        anim = ValueAnimator.ofInt(0, 255).apply {
            duration = this@SmoothTransitionDrawable.duration
            addUpdateListener {
                when (type) {
                    Type.DST_IN -> toMutate.alpha = it.animatedValue as Int
                    Type.SRC_OUT -> fromMutate.alpha = 255 - (it.animatedValue as Int)
                    Type.CROSS_FADE -> {
                        toMutate.alpha = it.animatedValue as Int
                        fromMutate.alpha = 255 - (it.animatedValue as Int)
                    }
                }
                invalidateSelf()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // ValueAnimator also reports an end after cancel, so stop reaches this
                    // callback too.
                    doOnEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        anim!!.start()
    }

    override fun stop() {
        // Cancelling leaves child alpha at its last animated value.
        if (isRunning) anim?.cancel()
    }

    override fun isRunning(): Boolean {
        return anim?.isRunning ?: false
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // Child bounds stay fixed from construction, so new bounds only change how each child is
        // mapped, never its size.
        updateMatrices()
        invalidateSelf()
    }


    private fun updateMatrices() {
        // Both matrices are rebuilt from scratch because mapByScaleType resets them first.
        fromMatrix.mapByScaleType(RectF(bounds), RectF(fromMutate.bounds), fromScaleType)
        toMatrix.mapByScaleType(RectF(bounds), RectF(toMutate.bounds), toScaleType)
    }

}
