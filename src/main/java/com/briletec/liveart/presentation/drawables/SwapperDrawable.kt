/*
 * Swaps which drawable is shown under a cover that first closes over the whole canvas and then
 * opens again, so the switch from `from` to `to` happens while hidden. start plays two
 * ValueAnimators in sequence, 0-or-current to 1 then 1 to 0, and each frame goes through
 * setProgress and invalidateSelf. On SDK 33 and above the cover is a fog shader painted over the
 * canvas; below that it is a black rect drawn outside a circle that shrinks as progress grows.
 * draw re-reads the canvas size each frame, rebuilds the cover when it changes, paints the current
 * drawable through drawer and then paints the cover on top.
 */
package com.briletec.liveart.presentation.drawables

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.graphics.withSave
import com.briletec.liveart.presentation.shaders.FogShader
import com.briletec.utils.getDp
import kotlin.ReplaceWith
import kotlin.math.pow
import kotlin.math.sqrt

@SuppressLint("NewApi")
class SwapperDrawable(
    val from: Drawable,
    val to: Drawable,
    val durationMillis: Long,
    val drawer: (Canvas, Drawable) -> Unit,
) : Drawable(), Animatable {
    /**
     * Called when the second half ends, once the cover has fully opened over `to`.
     */
    var onEnd: (() -> Unit)? = null

    /**
     * 0 means no cover and 1 means the canvas is fully covered.
     */
    private var progress = 0f
    /**
     * Below SDK 33 this is null, and the paint falls back to plain black with the clip circle
     * doing the reveal.
     */
    private val shader = if (Build.VERSION.SDK_INT >= 33) {
        FogShader().apply {
            blurRadius = getDp(80f)
        }
    } else {
        null
    }
    private var currentDrawable: Drawable = from
    private val paint = Paint().apply {
        if (this@SwapperDrawable.shader != null) {
            setShader(this@SwapperDrawable.shader)
        } else {
            color = Color.BLACK
        }
    }
    private val clipPath = Path()
    private var anim: Animator? = null

    /**
     * Start at -1 so the first draw always sees a size change and sets up the shader size and
     * clip.
     */
    private var lastWidth = -1
    private var lastHeight = -1
    /**
     * The clip is built from the last drawn size, so it has to be rebuilt whenever that size
     * changes.
     */
    private fun setProgress(value: Float) {
        progress = value
        if (shader != null) {
            shader.fogProgress = value
        } else {
            // Without the fog shader, reveal through a shrinking circular clip
            clipPath.rewind()
            // Half the canvas diagonal, the distance from the centre to a corner.
            val radius = sqrt(
                (0.5f * lastWidth).pow(2) + (0.5f * lastHeight).pow(2)
            )
            // For a 300 by 400 canvas the radius is 250; progress 0.6 leaves a clear circle of
            // radius 100 with black everywhere outside it, and progress 1 covers all of it.
            val clipRadius = radius * (1 - progress)
            clipPath.addCircle(0.5f * lastWidth, 0.5f * lastHeight, clipRadius, Path.Direction.CW)
        }
    }

    override fun draw(canvas: Canvas) {
        // A new canvas size updates the shader and reruns setProgress with the same progress to
        // rebuild the clip.
        if (lastWidth != canvas.width || lastHeight != canvas.height) {
            lastWidth = canvas.width
            lastHeight = canvas.height
            shader?.size =
                PointF(canvas.width.toFloat(), canvas.height.toFloat())
            setProgress(progress)
        }
        // The drawable is painted first, so the cover drawn next sits on top of it.
        drawer.invoke(canvas, currentDrawable)
        canvas.withSave {
            if (shader == null) {
                // Only the area outside the circle gets the black rect; the fog shader works out
                // its own coverage instead.
                canvas.clipOutPath(clipPath)
            }
            canvas.drawRect(
                0f,
                0f,
                canvas.width.toFloat(),
                canvas.height.toFloat(),
                paint,
            )
        }
    }

    /**
     * The first half starts from the current progress, so a restart after a stop closes from where
     * the cover was; each start shows `from` again.
     */
    override fun start() {
        currentDrawable = from
        val firstAnim = buildAnimator(progress, 1f, ::onFirstAnimationEnd)
        val secondAnim = buildAnimator(1f, 0f, ::onSecondAnimationEnd)
        AnimatorSet().apply {
            playSequentially(firstAnim, secondAnim)
        }.also {
            anim = it
            it.start()
        }
    }

    /**
     * Progress keeps whatever value it had reached.
     */
    override fun stop() {
        anim?.cancel()
        anim = null
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun isRunning(): Boolean = anim?.isRunning == true

    /**
     * This runs at full cover, so the switch to `to` is hidden; the redraw picks it up.
     */
    private fun onFirstAnimationEnd() {
        currentDrawable = to
        invalidateSelf()
    }

    private fun onSecondAnimationEnd() {
        onEnd?.invoke()
    }

    /**
     * The onEnd parameter shadows the onEnd property, so the listener below calls the callback
     * passed in, not the public one.
     */
    private fun buildAnimator(
        fromValue: Float,
        toValue: Float,
        onEnd: (() -> Unit)? = null,
    ) = ValueAnimator.ofFloat(
        fromValue,
        toValue,
    ).apply {
        // Each half takes this long, so a full swap lasts twice durationMillis.
        duration = durationMillis
        addUpdateListener {
            setProgress(it.animatedValue as Float)
            invalidateSelf()
        }
        addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }
        )
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            expression = "PixelFormat.TRANSPARENT",
            imports = ["android.graphics.PixelFormat"],
        )
    )
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
