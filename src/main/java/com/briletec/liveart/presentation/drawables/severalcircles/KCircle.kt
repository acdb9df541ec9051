/*
 * A circle that can be tapped is drawn on a canvas around a center point plus extra offsets. It
 * fades and scales in, and a touch inside its bounds bursts it into a fading path of small dots
 * that fly outward. After a random delay it returns to its home position and replays the start
 * animation. Behaviors in its container are started or stopped by class. The start and destroy
 * animations share one animator field, and each cancels the previous one.
 */
package com.briletec.liveart.presentation.drawables.severalcircles

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation

import com.briletec.liveart.data.repositories.AnalyticsRepositoryImpl
import com.briletec.liveart.data.repositories.LogRepositoryImpl
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import com.briletec.liveart.presentation.utils.math.nextFloat
import com.briletec.utils.Circle
import com.briletec.utils.Utils
import com.briletec.utils.getDp
import com.briletec.utils.launchUI
import com.briletec.utils.normalize
import com.briletec.utils.plus
import com.briletec.utils.times

import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random
import kotlin.reflect.KClass

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class KCircle(color: Int, var radius: Float, var clipPath: Path? = null,
              var tag: Any? = null) {
    private val sendAnalyticsEventUseCase =
            SendAnalyticsEventUseCase(AnalyticsRepositoryImpl(), LogRepositoryImpl())

    // Float.MIN_VALUE marks a coordinate that has not been set yet
    val center = PointF(Float.MIN_VALUE, Float.MIN_VALUE)

    /**
     * Reused buffer: centerWithExtra returns this same instance on every read, so a caller that
     * keeps it sees it change on the next read.
     */
    private val _centerWithExtra = PointF()

    val centerWithExtra: PointF
        get() {
            _centerWithExtra.set(center.x + extraX, center.y + extraY)
            return _centerWithExtra
        }

    val xWithExtra
        get() = x + extraX

    val yWithExtra
        get() = y + extraY

    /**
     * Filled by the first write through the x or y setter; resurrect moves the circle back here.
     */
    var homeX = 0f
    var homeY = 0f

    // The first assignment also becomes the home position used on resurrection
    var x
        get() = center.x
        set(value) {
            // Only the first write records home. Writing center.x directly skips this.
            if (center.x == Float.MIN_VALUE) {
                homeX = value
            }
            center.x = value
        }

    var y
        get() = center.y
        set(value) {
            if (center.y == Float.MIN_VALUE) {
                homeY = value
            }
            center.y = value
        }
    /**
     * Applied in draw and centerWithExtra only; the touch hit test and getMath use the bare
     * center.
     */
    var extraX = 0f
    var extraY = 0f
    var blurRadius = 0f
        private set

    private val paint = Paint().apply {
        this.color = color
        isAntiAlias = true
    }

    /**
     * Separate paint for the burst dots, so their alpha can fade independently of the circle's
     * alpha.
     */
    private val pathPaint = Paint().apply {
        this.color = color
        isAntiAlias = true
    }

    private val pixelsPath = Path()
    /**
     * Dot positions relative to the center. startPixels and endPixels share these indices, and the
     * animation interpolates between them.
     */
    private val pixels = arrayListOf<PointF>()

    private val startPixels = arrayListOf<PointF>()
    private val endPixels = arrayListOf<PointF>()
    private var pixelsScale = 1f
    private val random = Random(System.currentTimeMillis())

    var color
        get() = paint.color
        set(value) {
            paint.color = value
            pathPaint.color = value
        }

    var circleScale: Float = 1f
    /**
     * Scale used to draw the circle while destroyed instead of circleScale.
     */
    var deadScale: Float = 1f
    var isDestroyed: Boolean = false
        private set

    val behaviors = KCircleBehaviorsContainer(this)

    val scaledRadius
        get() = radius * circleScale

    /**
     * A positive radius sets a normal blur on the circle paint only, so the dots stay sharp; zero
     * or a negative radius removes the blur.
     */
    infix fun enableBlur(radius: Float) {
        if (radius > 0) {
            blurRadius = radius
            paint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
            paint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
        } else {
            blurRadius = 0f
            paint.maskFilter = null
            paint.maskFilter = null
        }
    }

    /**
     * Classes are compared exactly, so subclasses do not match. A matching behavior that is
     * already running is left alone, and every other running behavior is stopped.
     */
    fun startBehavior(cls: KClass<out KCircleBehavior>) {
        behaviors.forEach {
            if (it::class == cls && !it.isRunning()) {
                it.start(this)
            } else if (it::class != cls && it.isRunning()) {
                it.stop()
            }
        }
    }

    fun stopAllBehaviors() {
        behaviors.forEach {
            it.stop()
        }
    }

    inline fun <reified T : KCircleBehavior> startBehavior() {
        startBehavior(T::class)
    }

    /**
     * Each withScale restores the canvas, so the circle and the dots scale independently around
     * the same translated origin. The dots are drawn only while destroyed.
     */
    fun draw(canvas: Canvas) {
        canvas.withSave {
            clipPath?.let { canvas.clipPath(it) }
            val tx = x + extraX
            val ty = y + extraY
            canvas.withTranslation(x = tx, y = ty) {
                val drawScale = if (isDestroyed) deadScale else circleScale
                canvas.withScale(drawScale, drawScale) {
                    drawCircle(0f, 0f, radius, paint)
                }
                canvas.withScale(pixelsScale, pixelsScale) {
                    if (isDestroyed) {
                        drawPath(pixelsPath, pathPaint)
                    }
                }
            }
        }
    }

    private var anim: AnimatorSet? = null
    var afterResurrectBehavior: KClass<out KCircleBehavior>? = null

    /**
     * Hit test is a square, not a circle. With radius 20 at (100, 100), a touch at (118, 118)
     * still destroys the circle, although it is about 25.5 from the center.
     */
    fun onTouchEvent(event: MotionEvent, offsetX: Float, offsetY: Float, drawRawX: Float,
                     drawRawY: Float) {
        if (isDestroyed) return

        if (event.action == MotionEvent.ACTION_DOWN) {

            if (drawRawX + offsetX in x - radius..x + radius) {
                if (drawRawY + offsetY in y - radius..y + radius) {
                    destroy()
                }
            }
        }
    }

    /**
     * Alpha 0 to 255 and scale 0 to 1 with overshoot, both over 500 ms. It does nothing while
     * destroyed, which is why resurrect clears the flag first.
     */
    fun playStartAnim() {
        if (isDestroyed) return

        anim?.cancel()
        anim = AnimatorSet()

        val alphaAnim = ValueAnimator.ofInt(0, 255)
        alphaAnim.duration = 500L
        alphaAnim.addUpdateListener { animator ->
            paint.alpha = animator.animatedValue as Int
        }

        val scaleAnim = ValueAnimator.ofFloat(0f, 1f)
        scaleAnim.duration = 500L
        scaleAnim.interpolator = OvershootInterpolator()
        scaleAnim.addUpdateListener { animator ->
            circleScale = animator.animatedValue as Float
        }

        anim!!.playTogether(alphaAnim, scaleAnim)
        anim!!.start()
    }

    /**
     * The flag is set before the animations start, so draw switches to deadScale and the dot path
     * at once. A second tap is ignored.
     */
    fun destroy() {
        if (isDestroyed) return

        sendAnalyticsEventUseCase(AnalyticsEvent.WallpaperDestroyCircle)

        onDestroy?.invoke()
        val vibrator = ContextCompat.getSystemService(Utils.context, Vibrator::class.java)
        vibrator?.vibrate(VibrationEffect.createOneShot(50, 100))

        startPixels.clear()
        endPixels.clear()
        deadScale = circleScale
        isDestroyed = true

        // Random points inside the circle, each flying outward from the centre
        val pixelsCount = (200 * (radius / getDp(10f))).toInt()
        for (i in 0 until pixelsCount) {
            // rx is drawn across the diameter, then ry within the half-chord sqrt(r²−rx²), so
            // every point lies inside the circle. With r=10 and rx=6, ry falls in [−8, 8].
            val rx = random.nextFloat(-radius, radius)
            val sir = sqrt((radius.pow(2f) - rx.pow(2f)))
            val ry = random.nextFloat(-sir, sir)
            startPixels.add(PointF(rx, ry))
            // End = start + unit direction × 1.5 × length = 2.5 × start. For example, (3, 4) ends
            // at (7.5, 10).
            val dir = startPixels.last().normalize()
            val offLength = (1.5f * startPixels.last().length())
            val off = dir * offLength
            endPixels.add(startPixels.last() + off)
        }

        // Copies, so startPixels stays unchanged while pixels is interpolated in place.
        pixels.clear()
        startPixels.forEach {
            pixels.add(PointF(it.x, it.y))
        }

        updatePixelsPath()

        anim?.cancel()
        anim = AnimatorSet()

        // The circle shrinks, grows and fades in parallel over 300 ms. While destroyed, draw uses
        // deadScale, so the visible effect is growth to 2.5 while alpha reaches 0 at 150 ms.
        val scaleAnim = ValueAnimator.ofFloat(1f, 0f)
        scaleAnim.duration = 300L
        scaleAnim.interpolator = DecelerateInterpolator()
        scaleAnim.addUpdateListener { animator ->
            circleScale = animator.animatedValue as Float
        }

        val deadSizeAnim = ValueAnimator.ofFloat(1f, 2.5f)
        deadSizeAnim.duration = 300L
        deadSizeAnim.interpolator = DecelerateInterpolator()
        deadSizeAnim.addUpdateListener { animator ->
            deadScale = animator.animatedValue as Float
        }

        val pixelsSizeAnim = ValueAnimator.ofFloat(1f, 1.2f)
        pixelsSizeAnim.duration = 300L
        pixelsSizeAnim.interpolator = DecelerateInterpolator()
        pixelsSizeAnim.addUpdateListener { animator ->
            pixelsScale = animator.animatedValue as Float
        }

        val alphaAnim = ValueAnimator.ofFloat(1f, 0f)
        alphaAnim.duration = 150L
        alphaAnim.interpolator = DecelerateInterpolator()
        alphaAnim.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            paint.alpha = (value * 255).toInt()
        }

        // Linear interpolation per dot from start to end. The dot alpha fades 255 to 0, and the
        // path is rebuilt on every frame.
        val pixelsAnim = ValueAnimator.ofFloat(0f, 1f)
        pixelsAnim.duration = 300L
        pixelsAnim.interpolator = DecelerateInterpolator()
        pixelsAnim.addUpdateListener { animator ->
            val value = animator.animatedValue as Float

            for (i in pixels.indices) {
                pixels[i].x = (startPixels[i].x * (1f - value)) + (endPixels[i].x * value)
                pixels[i].y = (startPixels[i].y * (1f - value)) + (endPixels[i].y * value)
            }

            pathPaint.alpha = ((1f - value) * 255).toInt()

            updatePixelsPath()
        }

        pixelsAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Behaviors stop only once the burst finishes; resurrection is then scheduled.
            override fun onAnimationEnd(animation: Animator) {
                stopAllBehaviors()
                randomDelayResurrect()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })

        anim!!.playTogether(scaleAnim, deadSizeAnim, pixelsSizeAnim, alphaAnim, pixelsAnim)
        anim!!.start()
    }

    var onDestroy: (() -> Unit)? = null

    /**
     * Waits 1000 to 4999 ms, since the upper bound of nextLong is exclusive, then resurrects. The
     * Job is returned so a caller can cancel it.
     */
    fun randomDelayResurrect(): Job = launchUI(GlobalScope) {
        delay(random.nextLong(1000, 5000))
        resurrect()
    }

    /**
     * Runs in a fixed order: return home, clear the flag so playStartAnim does not return early,
     * then start the chosen behavior. pathPaint alpha is left at 0, but dots are not drawn while
     * alive.
     */
    fun resurrect() {
        x = homeX
        y = homeY

        isDestroyed = false

        playStartAnim()

        afterResurrectBehavior?.let { startBehavior(it) }
    }

    private fun updatePixelsPath() {
        // Rewind clears the contours; each dot is then added as a 1 dp circle.
        pixelsPath.rewind()
        pixels.forEach {
            pixelsPath.addCircle(it.x, it.y, getDp(1f), Path.Direction.CW)
        }
    }

    /**
     * Built from the bare center without extra offsets, and with the scaled radius.
     */
    fun getMath() = Circle(center, scaledRadius)
}
