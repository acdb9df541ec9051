/*
 * Draws an animated abstract wallpaper scene: a background, a pink circle with a red bar, seven
 * angled stripes beside a tapering black line, four gray strokes and a gray-blue rectangle.
 * start() runs a frame loop, opens audio capture and plays an intro script (scale and fade in,
 * line reveal, stripe growth, circle overshoot) that hands off to a looping idle AnimatorSet;
 * stop() tears these down. draw() rebuilds the geometry whenever the canvas size changes, damps
 * the swipe offsets, then reads audio: sound switches to music mode, where frequency bands drive
 * stripe lengths and bass drives the circle radius, and silence later schedules a return to idle.
 * Horizontal scrolls push layers sideways at different rates, vertical scrolls change globalScale,
 * and release or screen unlock springs it back to 1.
 */
package com.briletec.liveart.presentation.drawables

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.OvershootInterpolator
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.graphics.withSave
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.briletec.liveart.data.repositories.AnalyticsRepositoryImpl
import com.briletec.liveart.data.repositories.LogRepositoryImpl
import com.briletec.liveart.domain.models.settings.Fps
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import com.briletec.liveart.presentation.music.AudioCapture
import com.briletec.liveart.presentation.music.DynamicNormalizer
import com.briletec.liveart.presentation.music.FrequencySampler
import com.briletec.liveart.presentation.music.ShockAbsorber
import com.briletec.liveart.presentation.utils.HackySimpleOnGestureListener
import com.briletec.liveart.presentation.utils.ScreenLock
import com.briletec.liveart.presentation.utils.math.attenuation
import com.briletec.liveart.presentation.utils.math.nextFloat
import com.briletec.liveart.presentation.utils.wallpapers.MirrorStripe
import com.briletec.liveart.presentation.utils.wallpapers.Polygon
import com.briletec.liveart.presentation.utils.wallpapers.plusAssign
import com.briletec.liveart.services.LiveArtWallpaper.Companion.actionHeight
import com.briletec.liveart.services.LiveArtWallpaper.Companion.actualWidth
import com.briletec.utils.Utils
import com.briletec.utils.farDist
import com.briletec.utils.getDp
import com.briletec.utils.launchUI
import com.briletec.utils.minus
import com.briletec.utils.normalize
import com.briletec.utils.ortho
import com.briletec.utils.times
import com.briletec.utils.toRadians
import kotlin.math.abs
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Its mutable state is written by animator listeners, coroutines and touch callbacks and read back
 * in draw, and the same instance is reused across start/stop cycles, so every animator is
 * cancelled before it is replaced.
 */
class SuprematismDrawable : WallpaperDrawable() {

    /**
     * Used only when draw sees the switch into music mode, so one MusicDetected event is sent per
     * entry rather than per frame.
     */
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase

    init {
        sendAnalyticsEventUseCase = SendAnalyticsEventUseCase(AnalyticsRepositoryImpl(), LogRepositoryImpl())
    }

    /**
     * The -1 sentinels never match a real canvas size, so the first draw always runs
     * onCanvasChanged before anything is positioned.
     */
    private var lastWidth = -1
    private var lastHeight = -1

    /**
     * Drives the frame loop; isRunning is derived from whether this job is active.
     */
    private var invalidateJob: Job? = null

    private var backPaint: Paint = Paint().apply {
        color = 0xffebd693.toInt()
    }
    private var blackPaint: Paint = Paint().apply {
        color = 0xff2e2b24.toInt()
    }
    /**
     * Its alpha is animated by the intro (0 after stopScript, 255 after toEndScript), and its
     * colour is also the start colour of the unlock wave.
     */
    private var pinkPaint: Paint = Paint().apply {
        color = 0xffe3a568.toInt()
    }
    private var gray1Paint: Paint = Paint().apply {
        color = 0xffc4bd89.toInt()
        strokeWidth = 5f.getDp()
    }
    private var gray2Paint: Paint = Paint().apply {
        color = 0xffa8b27d.toInt()
        strokeWidth = 12f.getDp()
    }
    private var gray3Paint: Paint = Paint().apply {
        color = 0xff62684c.toInt()
        strokeWidth = 10f.getDp()
    }
    private var gray4Paint: Paint = Paint().apply {
        color = 0xffa2a26c.toInt()
        strokeWidth = 7f.getDp()
    }
    private var redPaint: Paint = Paint().apply {
        color = 0xffc94200.toInt()
        // The stroke width is the thickness of the red bar beside the circle, drawn from
        // redLineEnd.
        strokeWidth = 40f.getDp()
    }
    private var blueGrayPaint: Paint = Paint().apply {
        color = 0xff758c7c.toInt()
    }

    /**
     * Long.MAX_VALUE makes now minus lastDrawTime negative, which coerceAtLeast(0) turns into a dt
     * of 0, so the first frame after a reset does no damping jump.
     */
    private var lastDrawTime = Long.MAX_VALUE

    private val lineStart = PointF()
    private val lineEnd = PointF()
    private var lineVec = PointF()
    /**
     * Rebuilt from linePolygon whenever its fraction changes; rewind() empties it without dropping
     * its storage.
     */
    private val linePath = Path()
    private var linePolygon = Polygon()

    /**
     * Seeded from the clock so each idle cycle disturbs the stripes differently.
     */
    private var random = kotlin.random.Random(System.currentTimeMillis())

    private val brownStripe = StripeData(stripe = MirrorStripe(0xff7b4a08.toInt()))
    private val black1Stripe = StripeData(stripe = MirrorStripe(0xff2e2b24.toInt()))
    private val black2Stripe = StripeData(stripe = MirrorStripe(0xff2e2b24.toInt()))
    private val yellow1Stripe = StripeData(stripe = MirrorStripe(0xffe88f00.toInt()))
    private val yellow2Stripe = StripeData(stripe = MirrorStripe(0xffc6790d.toInt()))
    private val grayStripe = StripeData(stripe = MirrorStripe(0xff856954.toInt()))
    private val redStripe = StripeData(stripe = MirrorStripe(0xff9e2a01.toInt()))
    /**
     * Order matters: index 0 is left out of the globalScale scale and out of the idle animation,
     * and indices 2 to 6 are the five stripes driven by music bands.
     */
    private val stripes = listOf(
        brownStripe,
        black1Stripe,
        black2Stripe,
        yellow1Stripe,
        yellow2Stripe,
        grayStripe,
        redStripe
    )
    private val circlePos = PointF()
    /**
     * Resting circle radius, derived from the black1 stripe length in onCanvasChanged; the music
     * radius and the red bar are measured from it.
     */
    private var minRadius: Float = 0f
    /**
     * Grows from (0,0) to the max point during the intro; drawStripesAndCircle keeps the bar's far
     * end fixed while this vector grows.
     */
    private var redLineEnd = PointF()


    /**
     * With minRadius 100 the full bar vector is (110, -80), pointing right and up on screen.
     */
    private fun getRedLineMaxX(): Float {
        return minRadius * 1.1f
    }

    private fun getRedLineMaxY(): Float {
        return -minRadius * 0.8f
    }

    /**
     * Intro scale around the canvas centre, from 0.5 to 1; it also sets the fade progress in
     * startScaleAnim.
     */
    private var scaleFactor = 1f

    /**
     * Drawn last in draw, above every shape.
     */
    private val prefsDrawable = PrefsDrawable { settings }

    private var unlockAnim: ValueAnimator? = null
    private val unlockWaveCirclePaint = Paint()
    /**
     * Only drawn while unlockAnim is non-null.
     */
    private var unlockWaveCircleRadius = 0f

    /**
     * Only an unlock reacts: a wave spreads from the circle and globalScale springs back to 1,
     * from 0.6 if start() found the screen locked.
     */
    private val screenLock = ScreenLock { isLocked ->
        if (!isLocked) {
            playUnlockAnim()

            playToIdleAnim()
        }
    }
    private var globalScaleAnim: ValueAnimator? = null

    /**
     * Cancelling the previous job first keeps repeated start() calls from stacking frame loops;
     * the first frame is delayed 200 ms, then frames repeat at the global frame delay.
     */
    override fun start() {
        invalidateJob?.cancel()
        invalidateJob = GlobalScope.launchUI {
            delay(200)
            while (isActive) {
                invalidateSelf()
                delay(Fps.globalSettingsFrameDelay)
            }
        }

        // Capture state must exist before music frames arrive, since computeMusicEnergy returns
        // early while it is null.
        startCaptureSounds()
        startScript()

        screenLock.startListen()
        // Starting while locked leaves the scene at 0.6 so the unlock spring has room to grow it.
        if (screenLock.isLockNow()) globalScale = 0.6f
    }


    /**
     * The isRunning guard makes a second stop() a no-op, because the frame job is cancelled on the
     * first call.
     */
    override fun stop() {
        if (!isRunning) return
        invalidateJob?.cancel()
        stopScript()
        stopCaptureSounds()

        unlockAnim?.cancel()
        unlockAnim = null

        screenLock.stopListen()

        globalScaleAnim?.cancel()
        globalScaleAnim = null
    }

    override fun isRunning(): Boolean = invalidateJob?.isActive ?: false

    /**
     * Springs from whatever globalScale is now, for example 0.8 after a drag, back to 1 over 500
     * ms with overshoot; any earlier spring is cancelled so two animators never write globalScale
     * at once.
     */
    private fun playToIdleAnim() {
        globalScaleAnim?.cancel()
        globalScaleAnim = ValueAnimator
            .ofFloat(globalScale, 1f)
            .apply {
                duration = 500
                addUpdateListener {
                    globalScale = it.animatedValue as Float
                }
                interpolator = OvershootInterpolator()
                start()
            }
    }

    private fun playUnlockAnim() {
        unlockAnim?.cancel()

        val startRadius = radius
        // The end radius is computed from circlePos and the full canvas rect, using the last seen
        // size.
        val endRadius = RectF(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat()).farDist(circlePos)

        // The wave grows from the circle to the farthest corner while fading from pink to the background colour
        unlockAnim = ValueAnimator
            .ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("radius", startRadius, endRadius),
                PropertyValuesHolder.ofFloat("color", 0f, 1f)
            )
            .apply {
                // Duration scales with the distance left to cover: from radius 100 to 1000 it is
                // 2000 * 0.9 = 1800 ms.
                duration = (2000L * ((endRadius - startRadius) / endRadius)).toLong()
                val colorEvaluator = ArgbEvaluator()
                addUpdateListener {
                    unlockWaveCircleRadius = it.getAnimatedValue("radius") as Float
                    val colorAlpha = it.getAnimatedValue("color") as Float
                    // ArgbEvaluator blends each channel, so at colorAlpha 0.5 the paint is halfway
                    // between the pink and background colours.
                    unlockWaveCirclePaint.color = colorEvaluator.evaluate(colorAlpha, pinkPaint.color, backPaint.color) as Int
                }
                interpolator = FastOutSlowInInterpolator()

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}

                    // Clearing the field stops draw from painting the wave once the animation is
                    // over.
                    override fun onAnimationEnd(animation: Animator) {
                        unlockAnim = null
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })

                start()
            }

    }

    private var audioCapture: AudioCapture? = null
    private var toIdleJob: Job? = null

    /**
     * Places every shape as a proportion of the canvas. On 1080x1920 the line runs from about (28,
     * 1426) to (1188, 560), past the right edge, so lineVec is about (1160, -866) with length near
     * 1448; black1 maxLength is 0.6 * 1920 = 1152 and minRadius is 1152 * 0.465 ≈ 536.
     */
    private fun onCanvasChanged() {
        val lineWidth = 2.5f.getDp()
        lineStart.set(
            lastWidth * 0.0257f,
            lastHeight * 0.7427f
        )
        lineEnd.set(lastWidth * 1.1f, lastHeight * 0.2915f)
        lineVec = lineEnd.minus(lineStart)

        val lineNormal = lineVec.normalize()
        // The perpendicular shift is 2.5 dp, so the polygon starts as a base 5 dp wide at
        // lineStart and narrows to the single point lineEnd, given twice.
        val lineShift = lineVec.ortho().normalize() * lineWidth

        linePolygon = Polygon(
            lineStart.x - lineShift.x, lineStart.y - lineShift.y,
            lineStart.x + lineShift.x, lineStart.y + lineShift.y,

            lineEnd.x, lineEnd.y,
            lineEnd.x, lineEnd.y,
            Polygon.Anim.SLIDE_UP
        )


        // Every stripe takes the same 70-degree angle; width scales with the line length, and each
        // pos is lineStart plus lineNormal scaled by the line length times a factor (0.9 here,
        // down to 0.1 for red).
        brownStripe.stripe.width = 0.34f * lineVec.length()
        brownStripe.maxLength = 1f * lastHeight
        brownStripe.stripe.angle = 70f
        val brownShift = lineNormal * lineVec.length() * 0.9f
        brownStripe.pos.set(lineStart.x + brownShift.x, lineStart.y + brownShift.y)

        black1Stripe.stripe.width = 0.046f * lineVec.length()
        black1Stripe.maxLength = 0.6f * lastHeight
        black1Stripe.stripe.angle = 70f
        val black1Shift = lineNormal * lineVec.length() * 0.71f
        black1Stripe.pos.set(lineStart.x + black1Shift.x, lineStart.y + black1Shift.y)

        black2Stripe.stripe.width = 0.06f * lineVec.length()
        // The other stripes' maxLength values are fractions of black1's, so on a 1920-high canvas
        // black2 gets 1152 * 0.558 ≈ 643.
        black2Stripe.maxLength = black1Stripe.maxLength * 0.558f
        black2Stripe.stripe.angle = 70f
        val black2Shift = lineNormal * lineVec.length() * 0.6f
        black2Stripe.pos.set(lineStart.x + black2Shift.x, lineStart.y + black2Shift.y)

        yellow1Stripe.stripe.width = 0.046f * lineVec.length()
        yellow1Stripe.maxLength = black1Stripe.maxLength * 1.466f
        yellow1Stripe.stripe.angle = 70f
        val yellow1Shift = lineNormal * lineVec.length() * 0.4f
        yellow1Stripe.pos.set(lineStart.x + yellow1Shift.x, lineStart.y + yellow1Shift.y)

        yellow2Stripe.stripe.width = 0.03f * lineVec.length()
        yellow2Stripe.maxLength = black1Stripe.maxLength * 0.475f
        yellow2Stripe.stripe.angle = 70f
        val yellow2Shift = lineNormal * lineVec.length() * 0.3f
        yellow2Stripe.pos.set(lineStart.x + yellow2Shift.x, lineStart.y + yellow2Shift.y)

        grayStripe.stripe.width = 0.07f * lineVec.length()
        grayStripe.maxLength = black1Stripe.maxLength * 0.39f
        grayStripe.stripe.angle = 70f
        val grayShift = lineNormal * lineVec.length() * 0.22f
        grayStripe.pos.set(lineStart.x + grayShift.x, lineStart.y + grayShift.y)

        redStripe.stripe.width = 0.10f * lineVec.length()
        redStripe.maxLength = black1Stripe.maxLength * 0.262f
        redStripe.stripe.angle = 70f
        val redShift = lineNormal * lineVec.length() * 0.1f
        redStripe.pos.set(lineStart.x + redShift.x, lineStart.y + redShift.y)

        val circleShift = lineNormal * lineVec.length() * 0.85f
        circlePos.set(lineStart.x + circleShift.x, lineStart.y + circleShift.y)
        minRadius = black1Stripe.maxLength * 0.465f
        // Resetting to 0 means the circle is invisible until an animation or toEndScript sets it
        // again.
        radius = 0f
    }


    /**
     * Null between gestures; the first scroll of a gesture sets it and fixes the axis for the rest
     * of that gesture.
     */
    private var touchVertical: Boolean? = null

    /**
     * The detector sees every event first; on release or cancel the axis lock and the vertical
     * total reset so the next gesture starts fresh, and globalScale springs back.
     */
    override fun onTouchEvent(event: MotionEvent) {
        gestureDetector.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_UP -> {
                touchVertical = null
                totalMoveY = 0f
                playToIdleAnim()
            }
        }

    }

    /**
     * One sideways offset per stripe and per gray stroke, set by horizontal scrolls and damped
     * back in draw.
     */
    private var stripesExtraX = stripes.map { 0f }.toMutableList()
    private var grayLinesExtraX = (0 until 4).map { 0f }.toMutableList()
    private var circleExtraX = 0f
    private var lineExtraX = 0f
    private var grayRectExtraX = 0f


    private var totalMoveY = 0f
    /**
     * Direction of the first vertical movement of a gesture; totalMoveY is accumulated relative to
     * it.
     */
    private var dir = true

    /**
     * Order: measure dt, refresh geometry on resize, paint background, circle group and stripes,
     * damp offsets, paint gray strokes, rectangle and prefs overlay, then handle audio. When not
     * running dt is 0 and the sentinel is reset.
     */
    override fun draw(canvas: Canvas) {
        val dt = if (isRunning) {
            (System.currentTimeMillis() - lastDrawTime).coerceAtLeast(0).also {
                lastDrawTime = System.currentTimeMillis()
            }
        } else {
            lastDrawTime = Long.MAX_VALUE
            0L
        }

        if (canvas.actualWidth != lastWidth || canvas.actionHeight != lastHeight) {
            lastWidth = canvas.actualWidth
            lastHeight = canvas.actionHeight
            onCanvasChanged()
        }
        for (meta in stripes) {
            // A stripe length of NaN is replaced by its maxLength before the stripe is drawn.
            if (meta.stripe.length.isNaN()) {
                meta.stripe.length = meta.maxLength
            }
        }

        canvas.drawRect(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat(), backPaint)

        drawStripesAndCircle(canvas)

        val dtSec = dt / 1000f

        for (i in stripesExtraX.indices) {
            // The factor grows with elapsed time (0.032 for a 16 ms frame), so how fast offsets
            // settle depends on time rather than frame rate; with dt 0 the factor is 0.
            stripesExtraX[i] = stripesExtraX[i].attenuation(2f * dtSec)
        }
        circleExtraX = circleExtraX.attenuation(2f * dtSec)
        lineExtraX = lineExtraX.attenuation(2f * dtSec)
        grayRectExtraX = grayRectExtraX.attenuation(2f * dtSec)
        for (i in grayLinesExtraX.indices) {
            grayLinesExtraX[i] = grayLinesExtraX[i].attenuation(2f * dtSec)
        }

        // Drawn after the stripes so the gray strokes and rectangle sit on top of them.
        drawGrayLines(canvas)
        drawGrayRect(canvas)

        prefsDrawable.draw(canvas)

        val musicSource = audioCapture?.formattedData(1, 1)
        // A null source covers the state after stopCaptureSounds as well as a capture that returns
        // nothing.
        val silent = musicSource == null || musicSource.all { it == 0 }

        // Without sound, return to the idle animation unless something is already playing
        if (silent && (toIdleJob?.isActive != true) && (scriptJob?.isActive != true) && idleAnim?.isRunning != true) {
            toIdleJob = GlobalScope.launchUI {
                toIdleScript()
            }
        } else if (musicSource != null && !silent) {
            // computeMusicEnergy reads musicMode before it is set here, so on the first music
            // frame it snaps the scene to its final layout and seeds the absorbers.
            computeMusicEnergy(musicSource, dt)
            if (!musicMode) {
                sendAnalyticsEventUseCase(AnalyticsEvent.MusicDetected)
            }
            musicMode = true
        }
    }

    /**
     * The 3 s delay is a grace period: any music frame cancels toIdleJob in computeMusicEnergy, so
     * short pauses keep music mode. After it, absorbers are cleared, the stripes and circle spring
     * back to rest and, 600 ms later, idle resumes.
     */
    private suspend fun toIdleScript() {
        delay(3000)
        musicMode = false
        totalAbsorber?.clear()
        bassAbsorber?.clear()
        stripes.onEach {
            it.toMaxLength()
        }
        circleToMinRadius()
        delay(600)
        startIdle()
    }

    /**
     * Anchored to the yellow1 stripe at 70 degrees: sin(20°) ≈ 0.342 and cos ≈ 0.940, so the
     * centre sits 0.35 of that stripe's maxLength along (0.342, 0.940) from its pos. On a
     * 1080-wide canvas the rectangle is about 447 by 224 px, rotated 160 degrees.
     */
    private fun drawGrayRect(canvas: Canvas) {
        canvas.withSave {
            val stripe = yellow1Stripe
            val stripeDegrees = stripe.stripe.angle
            val sin = sin((90f - stripeDegrees).toRadians())
            // sqrt returns the positive root, which gives the cosine while 90 minus the angle
            // stays within ±90 degrees.
            val cos = sqrt(1 - sin * sin)
            val normalizedDir = PointF(stripe.pos.x + sin, stripe.pos.y + cos)
            val dirNorm = normalizedDir.minus(stripe.pos)
            val mid = dirNorm * stripe.maxLength * 0.5f * 0.7f
            val rectWidth = actualWidth * 0.414f
            translate(stripe.pos.x + mid.x - rectWidth * 0.5f + grayRectExtraX, stripe.pos.y + mid.y)
            rotate(90 + stripeDegrees)
            drawRect(-rectWidth * 0.5f, -rectWidth * 0.5f * 0.5f, rectWidth * 0.5f, rectWidth * 0.5f * 0.5f, blueGrayPaint)
        }
    }

    /**
     * Four strokes start at 36.59% of the width, each with its own sideways offset. The first is a
     * 100 dp vertical stroke; the rest are short, slightly tilted strokes stacked by stroke
     * widths, with space2 = 60 + 12*0.4 + 10*0.4 = 68.8 and space3 = 60 + 6 + 5 + 5.6 = 76.6, in
     * dp before conversion.
     */
    private fun drawGrayLines(canvas: Canvas) {
        val shift = canvas.actualWidth * 0.3659f

        canvas.withSave {
            translate(shift, 0f)

            val len1 = 100f.getDp()
            val len2 = 60f.getDp()
            val len3 = 22f.getDp()
            val len4 = 22f.getDp()

            withSave {
                translate(grayLinesExtraX[0], 0f)

                drawLine(0f, 0f, 0f, len1, gray1Paint)
            }

            val space1 = 60f.getDp()
            val shift2 = -len2 * 0.5f
            withSave {
                translate(shift2 + grayLinesExtraX[1], space1)

                drawLine(0f, 0f, len2, (-5f).getDp(), gray2Paint)
            }

            val space2 = space1 + gray2Paint.strokeWidth * 0.4f + gray3Paint.strokeWidth * 0.4f
            val shift3 = -len3 * 0.3f
            withSave {
                translate(shift3 + grayLinesExtraX[2], space2)

                drawLine(0f, 0f, len3, (-2f).getDp(), gray3Paint)
            }

            val space3 = space1 + gray2Paint.strokeWidth * 0.5f + gray3Paint.strokeWidth * 0.5f + gray4Paint.strokeWidth * 0.8f
            val shift4 = -gray1Paint.strokeWidth * 0.4f
            withSave {
                translate(shift4 + grayLinesExtraX[3], space3)

                drawLine(0f, 0f, len4, (-2f).getDp(), gray4Paint)
            }

        }


    }

    private var scaleAnim: ValueAnimator? = null

    /**
     * Scale around the canvas centre set by vertical drags, the unlock spring and playToIdleAnim;
     * 1 is rest.
     */
    private var globalScale = 1f

    private var bassNormalizer: DynamicNormalizer? = null
    private var normalizers: Array<DynamicNormalizer>? = null
    private var bassAbsorber: ShockAbsorber? = null
    private var totalAbsorber: ShockAbsorber? = null
    private var sampler: FrequencySampler? = null
    private var normalized: FloatArray? = null

    /**
     * True while audio is driving the shapes; stopScript and toIdleScript clear it and draw sets
     * it.
     */
    private var musicMode = false

    /**
     * The intro scaleFactor applies to everything; globalScale wraps the circle group and every
     * stripe but index 0, and the black line gets only scaleFactor plus a diagonal offset. Paint
     * order: wave, circle, red bar, stripes, black line.
     */
    private fun drawStripesAndCircle(canvas: Canvas) = canvas.withSave {
        scale(scaleFactor, scaleFactor, lastWidth / 2f, lastHeight / 2f)


        withSave {
            scale(globalScale, globalScale, actualWidth * 0.5f, actionHeight * 0.5f)
            withSave {
                val circleShiftX = circlePos.x + circleExtraX
                val circleShiftY = circlePos.y

                translate(circleShiftX, circleShiftY)

                if (unlockAnim != null) drawCircle(0f, 0f, unlockWaveCircleRadius, unlockWaveCirclePaint)
                drawCircle(0f, 0f, radius, pinkPaint)


                // Translating by max minus redLineEnd keeps the bar's far end fixed while it grows
                // backwards. Over the 0.85/0.35 shift that end sits at (0.25, -0.45) * minRadius
                // from the centre; with minRadius 100, a half-grown bar runs from (-30, -5) to
                // (25, -45).
                val redLineX = getRedLineMaxX() - redLineEnd.x
                val redLineY = getRedLineMaxY() - redLineEnd.y
                withSave {
                    translate(redLineX - minRadius * 0.85f, redLineY + minRadius * 0.35f)
                    drawLine(0f, 0f, redLineEnd.x, redLineEnd.y, redPaint)
                }
            }
        }

        for (i in stripes.indices) {
            val meta = stripes[i]
            val pos = meta.pos
            withSave {
                if (i != 0) {
                    scale(globalScale, globalScale, actualWidth * 0.5f, actionHeight * 0.5f)
                }
                translate(pos.x + stripesExtraX[i], pos.y)
                meta.stripe.draw(canvas)
            }
        }

        val shift = lineExtraX

        withSave {
            translate(shift, -shift)
            drawPath(linePath, blackPaint)

        }
    }

    /**
     * Cancelling toIdleJob first keeps a pending return to idle from firing while sound continues.
     * The early returns cover frames after stopCaptureSounds. Each band is absorbed over dt,
     * normalised, and stripes 2 to 6 read the first five results.
     */
    private fun computeMusicEnergy(musicSrc: IntArray, dt: Long) {
        toIdleJob?.cancel()
        val sampler = sampler ?: return
        val normalizers = normalizers ?: return
        val normalized = normalized ?: return
        val totalAbsorber = totalAbsorber ?: return
        sampler.compute(musicSrc)

        // On entering music mode, seed the absorbers with the current shape so the transition is smooth
        if (!musicMode) {
            // Snapping to the finished intro stops the intro and idle animators from writing
            // stripe lengths at the same time as the music.
            stopScript()
            toEndScript()
            for (i in 2 until stripes.size) {
                // The absorbers start from the current lengths and radius, so the first music
                // frames ease from the idle shape instead of jumping from zero.
                totalAbsorber.analyzer[i - 2] = stripes[i].stripe.length
            }
            bassAbsorber?.analyzer?.set(0, radius)
        }

        totalAbsorber.absorb(sampler.smoothed, dt)
        for (i in normalizers.indices) {
            val normalizer = normalizers[i]
            normalized[i] = normalizer.normalize(totalAbsorber.results[i])
        }

        for (i in 2 until stripes.size) {
            // Lengths never drop below 50 dp. On a 1920-high canvas yellow1 maxLength is about
            // 1689, so a normalised 0.5 gives 0.5 * 1013 + 50 dp ≈ 507 px plus 50 dp.
            stripes[i].stripe.length = abs(normalized[i - 2] * (yellow1Stripe.maxLength * 0.6f)) + 50f.getDp()
        }

        val bassAbsorber = bassAbsorber ?: return
        bassAbsorber.absorb(sampler.energy[0], dt)
        bassNormalizer?.also {
            // The radius rises above minRadius by at most the normalised bass value times 50 dp.
            radius = it.normalize(bassAbsorber.resultSingle) * 50f.getDp() + minRadius
        }
    }

    private fun startCaptureSounds() {
        audioCapture = AudioCapture(1, 512)
        // A null capture gives a sampling rate of 0.
        sampler = FrequencySampler(512, audioCapture?.samplingRateHertz ?: 0f)
        val frequency = sampler?.frequency ?: return

        val frequenciesCount = frequency.size
        // One absorber slot and one normaliser per frequency band, so their sizes follow the
        // sampler.
        totalAbsorber = ShockAbsorber(frequenciesCount, absorbFactorInSecond = 2f)
        bassAbsorber = ShockAbsorber(1, absorbFactorInSecond = 2f)
        bassNormalizer = DynamicNormalizer()

        normalized = FloatArray(5) { 0f }
        normalizers = Array(frequenciesCount) { DynamicNormalizer() }

        audioCapture?.start()
    }

    /**
     * Nulling every field makes later computeMusicEnergy calls return early, and draw then treats
     * the null source as silence.
     */
    private fun stopCaptureSounds() {
        audioCapture?.stop()
        audioCapture?.release()
        audioCapture = null

        normalized = null

        normalizers = null
        sampler = null
        totalAbsorber = null

        bassAbsorber = null
        bassNormalizer = null
    }

    private var scriptJob: Job? = null

    /**
     * Timeline: 400 ms wait, 600 ms scale and fade in, line reveal 200 ms later, stripes grown one
     * by one 100 ms apart (700 ms for seven), circle overshoot, then idle 600 ms later, about 1.9
     * s after launch.
     */
    private fun startScript() {
        stopScript()
        scriptJob = GlobalScope.launchUI {
            delay(400)
            startScaleAnim()
            delay(200)

            startRevealLine()

            stripes.forEach { meta ->
                meta.toMaxLength()
                delay(100)
            }

            circleToMinRadius()

            delay(600)

            startIdle()
        }
    }

    /**
     * Puts the scene back to the intro's starting frame (half scale, transparent, zero lengths)
     * and cancels every animator and job that could write it; computeMusicEnergy reuses it before
     * toEndScript.
     */
    private fun stopScript() {
        musicMode = false
        linePath.rewind()
        scaleFactor = 0.5f
        blackPaint.alpha = 0
        pinkPaint.alpha = 0
        redPaint.alpha = 0
        redLineEnd.set(0f, 0f)
        stripes.forEach {
            it.anim?.cancel()
            it.stripe.length = 0f
            it.stripe.alpha = 0f
        }
        radius = 0f

        scriptJob?.cancel()
        lineAnim?.cancel()
        scaleAnim?.cancel()
        circleAnim?.cancel()

        toIdleJob?.cancel()
        // Resetting the sentinel makes the next frame's dt 0.
        lastDrawTime = Long.MAX_VALUE
        idleAnim?.cancel()
    }

    /**
     * Applies the final values of each intro animation at once, with no animation.
     */
    private fun toEndScript() {
        linePath.rewind()
        linePolygon.fraction = 1f
        linePath += linePolygon
        scaleFactor = 1f
        blackPaint.alpha = 255
        pinkPaint.alpha = 255
        redPaint.alpha = 255
        redLineEnd.set(getRedLineMaxX(), getRedLineMaxY())
        stripes.forEach {
            it.stripe.length = it.maxLength
            it.stripe.alpha = 1f
        }
        radius = minRadius
    }

    private var idleAnim: AnimatorSet? = null

    private fun startScaleAnim() {
        scaleAnim?.cancel()
        scaleAnim = ValueAnimator
            .ofFloat(0.5f, 1f)
            .apply {
                addUpdateListener {
                    scaleFactor = it.animatedValue as Float

                    // Maps scaleFactor 0.5..1 onto 0..1: at 0.75 progress is 0.5, so alpha is 127
                    // and the red bar is half grown.
                    val progress = (scaleFactor - 0.5f) * 2f
                    blackPaint.alpha = (progress * 255).toInt()
                    pinkPaint.alpha = (progress * 255).toInt()
                    redPaint.alpha = (progress * 255).toInt()
                    redLineEnd.set(getRedLineMaxX() * progress, getRedLineMaxY() * progress)
                    for (meta in stripes) {
                        meta.stripe.alpha = progress
                    }
                }
                duration = 600
                start()
            }
    }

    /**
     * Animates stripes 1 to 6 from the lengths they have now: a random drift of up to ±50 dp
     * through four keyframes lasting 15 to 17 s, then a staggered shrink to 50 dp, a rise to the
     * first value (black1's length) and back, then a return to the starting lengths.
     */
    private fun startIdle() {
        idleAnim?.cancel()
        idleAnim = AnimatorSet()

        // The early return still leaves a fresh empty AnimatorSet in idleAnim.
        if (stripes.size <= 1) return

        val initValues = FloatArray(stripes.size - 1)
        for (i in initValues.indices) {
            initValues[i] = stripes[i + 1].stripe.length
        }

        val disturb = AnimatorSet().apply {
            playTogether((0 until stripes.size - 1).map { i ->
                ValueAnimator
                    .ofFloat(
                        initValues[i], initValues[i] + random.nextFloat(-50f.getDp(), 50f.getDp()),
                        initValues[i] + random.nextFloat(-50f.getDp(), 50f.getDp()),
                        initValues[i] + random.nextFloat(-50f.getDp(), 50f.getDp()),
                        initValues[i] + random.nextFloat(-50f.getDp(), 50f.getDp()),
                        initValues[i]
                    )
                    .apply {
                        addUpdateListener {
                            stripes[i + 1].stripe.length = it.animatedValue as Float
                        }
                        // nextLong(-1000, 1000) + 16000 gives 15000 to 16999 ms.
                        duration = random.nextLong(-1000, 1000) + 16000
                    }
            })
        }

        val min = AnimatorSet().apply {
            playTogether((0 until stripes.size - 1).map { i ->
                ValueAnimator
                    .ofFloat(initValues[i], 50f.getDp())
                    .apply {
                        addUpdateListener {
                            stripes[i + 1].stripe.length = it.animatedValue as Float
                        }
                        duration = 800
                        startDelay = i * 200L
                    }
            })
        }

        val crazy = AnimatorSet().apply {
            playTogether((0 until stripes.size - 1).map { i ->
                ValueAnimator
                    .ofFloat(50f.getDp(), initValues[0], 50f.getDp())
                    .apply {
                        addUpdateListener {
                            stripes[i + 1].stripe.length = it.animatedValue as Float
                        }
                        duration = 1600
                        startDelay = i * 300L
                    }
            })
        }
        val updateJobs = AnimatorSet().apply {
            playTogether((0 until stripes.size - 1).map { i ->
                ValueAnimator
                    .ofFloat(50f.getDp(), initValues[i])
                    .apply {
                        addUpdateListener {
                            stripes[i + 1].stripe.length = it.animatedValue as Float
                        }
                        duration = 800
                        startDelay = i * 200L
                    }
            })
        }
        // Loop the idle animation unless it was cancelled
        var cancelled = false
        // An Android animator that is cancelled also reports its end, so the flag is what stops a
        // cancelled cycle from starting a new one.
        updateJobs.childAnimations.last().doOnCancel { cancelled = true }
        updateJobs.childAnimations.last().doOnEnd {
            if (!cancelled) {
                startIdle()
            }
        }

        idleAnim?.apply {
            playSequentially(
                disturb,
                AnimatorSet().apply { playSequentially(min, crazy, updateJobs) }
            )
        }
        idleAnim?.start()
    }

    private var lineAnim: ValueAnimator? = null

    /**
     * Each frame rebuilds the path from scratch at the current fraction, from 0 to 1 over 600 ms.
     */
    private fun startRevealLine() {
        lineAnim?.cancel()
        lineAnim = ValueAnimator
            .ofFloat(0f, 1f)
            .apply {
                addUpdateListener {
                    linePolygon.fraction = it.animatedValue as Float
                    linePath.rewind()
                    linePath += linePolygon
                }
                duration = 600
                start()
            }
    }

    /**
     * Shared by the circle drawing, the unlock wave's start radius, music bass and
     * circleToMinRadius.
     */
    private var radius: Float = 0f

    private var circleAnim: ValueAnimator? = null

    /**
     * Starts from the current radius, so it springs up from 0 in the intro and settles down from a
     * music-sized radius on return to idle.
     */
    private fun circleToMinRadius() {
        circleAnim?.cancel()
        circleAnim = ValueAnimator
            .ofFloat(radius, minRadius)
            .apply {
                addUpdateListener {
                    radius = it.animatedValue as Float
                }
                interpolator = OvershootInterpolator()
                duration = 600
                start()
            }
    }

    /**
     * pos and maxLength are set in onCanvasChanged; anim holds at most one running growth, which
     * stopScript cancels.
     */
    class StripeData(
        val pos: PointF = PointF(),
        var maxLength: Float = 0f,
        val stripe: MirrorStripe,
        var anim: ValueAnimator? = null
    ) {
        /**
         * Starts from the current length, so repeated calls continue from wherever the stripe is
         * instead of restarting at 0.
         */
        fun toMaxLength() {
            anim?.cancel()
            anim = ValueAnimator
                .ofFloat(stripe.length, maxLength)
                .apply {
                    addUpdateListener {
                        stripe.length = it.animatedValue as Float
                    }
                    interpolator = OvershootInterpolator()
                    duration = 600
                    start()
                }
        }
    }

    // Horizontal swipes shift the shapes sideways, vertical swipes change the global scale
    private val gestureDetector = GestureDetector(Utils.context,
        object : HackySimpleOnGestureListener() {
            override fun hackyOnScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                if (touchVertical == null) {
                    touchVertical = abs(distanceY) > abs(distanceX)
                }

                if (touchVertical == false) {
                    val sensitivity = 10f.getDp()
                    val shiftStep = (distanceX / lastWidth) * sensitivity
                    for (i in stripesExtraX.indices) {
                        stripesExtraX[i] -= shiftStep * (i + 1)
                    }
                    circleExtraX -= shiftStep * 10
                    lineExtraX -= shiftStep * 2
                    grayRectExtraX -= shiftStep * 15
                    for (i in grayLinesExtraX.indices) {
                        grayLinesExtraX[i] -= shiftStep * (i + 1)
                    }
                } else {
                    if (totalMoveY == 0f) {
                        dir = distanceY > 0
                    }

                    // Either first direction makes totalMoveY negative and shrinks the scene;
                    // moving back the other way grows it again.
                    totalMoveY += if (dir) -distanceY else distanceY
                    // Moving half the canvas height gives globalScale 0.8. Springing back is left
                    // to playToIdleAnim on release.
                    globalScale = 1f + 0.4f * (totalMoveY / lastHeight)
                    // Cancelling a running spring keeps it from overwriting the scale the finger
                    // sets.
                    globalScaleAnim?.cancel()
                }

                return true
            }
        }
    )

}
