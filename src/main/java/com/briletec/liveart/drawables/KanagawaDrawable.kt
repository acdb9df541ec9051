/*
 * Draws a picture as a grid of liquid-physics particles, one per opaque sample of a bitmap. The
 * gravity sensor tilts them, a sharp linear acceleration scatters them, and after a quiet spell
 * they are steered back to their starting spots. init finds the sensors and calls start. start
 * launches a UI coroutine that builds the world through onCanvasChanged, steps the physics and
 * invalidates on a fixed delay. draw reads the latest sensor events, rebuilds the world when the
 * canvas size changes, and paints the background, the particles and the overlays. The draw loop
 * reads paints and initPositions by particle index, so onCanvasChanged fills all three together in
 * one loop.
 */
package com.briletec.liveart.drawables

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.text.TextPaint
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_UP

import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import androidx.core.graphics.withScale
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.airbnb.lottie.LottieDrawable
import com.google.fpl.liquidfun.Body
import com.google.fpl.liquidfun.ParticleDef
import com.google.fpl.liquidfun.ParticleSystem
import com.google.fpl.liquidfun.ParticleSystemDef
import com.google.fpl.liquidfun.Vec2
import com.google.fpl.liquidfun.World
import com.briletec.liveart.R
import com.briletec.liveart.models.Fps
import com.briletec.liveart.models.Settings
import com.briletec.liveart.models.WallpaperSettings
import com.briletec.liveart.models.WallpaperType
import com.briletec.liveart.services.LiveArtWallpaper.Companion.actionHeight
import com.briletec.liveart.services.LiveArtWallpaper.Companion.actualWidth
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.length
import com.briletec.liveart.utils.minus
import com.briletec.liveart.utils.buildStaticBox
import com.briletec.liveart.utils.addCallback
import com.briletec.liveart.utils.removeCallback
import com.briletec.liveart.utils.ScreenLock
import com.briletec.utils.launchUI
import com.briletec.utils.Utils
import com.briletec.utils.getDp
import com.briletec.utils.getSp
import com.briletec.utils.normalizeSelf
import com.briletec.utils.times
import com.briletec.utils.minus
import com.briletec.ui.utils.string

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sqrt

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import org.jbox2d.common.Vec3

class KanagawaDrawable : Drawable(), Animatable, Initializable, Touchable {

    private val defaultPrefs by lazy { WallpaperSettings() }
    /**
     * Looked up on every access, so a settings change takes effect on the next frame; falls back
     * to defaults when there is no entry for this wallpaper type.
     */
    private val prefs get() = Settings.preferences[WallpaperType.KANAGAWA_WAVE] ?: defaultPrefs
    private val prefsDrawable = PrefsDrawable { prefs }

    /**
     * -1 never matches a real canvas size, so the first running draw always builds the world.
     */
    private var lastWidth = -1
    private var lastHeight = -1
    /**
     * MAX_VALUE makes the first frame's elapsed time negative, which draw clamps to 0.
     */
    private var lastDrawMillis = Long.MAX_VALUE
    private val bodies = mutableListOf<Body>()
    private var world: World? = null
    private var particles: ParticleSystem? = null
    /**
     * Pixels per physics unit, set to lastWidth / physicsWidth; a 1080 px wide canvas gives 180.
     */
    private var factor = 100f
    private val invFactor get() = 1f / factor
    private var touchCircle: Body? = null
    private val gravityVector = PointF()
    private val borderThickness = getDp(2.5f)
    /**
     * Grid columns across the width; 1080 px gives an 18 px cell.
     */
    private val pixelWidthCount = 60
    private val previewPaint = Paint()
    private val blackPaint = Paint().apply { color = Color.BLACK }
    /**
     * Filled with initPositions in the same loop that creates each particle, so index i in all
     * three refers to the same particle.
     */
    private val paints = mutableListOf<Paint>()
    private val initPositions = mutableListOf<PointF>()
    private var invalidateJob: Job? = null
    private var unlockAnim: ValueAnimator? = null
    private var isLandscape = false
    private var extraGravityY = 0f
    private val bitmap by lazy { BitmapFactory.decodeResource(Utils.context.resources, R.drawable.wave) }
    private val background by lazy { BitmapFactory.decodeResource(Utils.context.resources, R.drawable.wave_bg) }
    private val tapHelpText by lazy { string(R.string.kanagawa_help) }
    private val helpBackPaint = Paint().apply { color = 0xaa000000.toInt() }
    private val helpPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = getSp(16f)
    }
    /**
     * True while particles are steered home; explode clears it, and draw sets it again after
     * backToInitTime without a disturbance.
     */
    private var returnToBack = true
    private val backToInitTime = 5000L // millis
    private val physicsWidth = 6f
    private var lastAccelerate = Vec3()
    private var accelerate = Vec3()
    private var lastAccelerateTimeMillis = 0L
    private var lastPixelsAccelerateTimeMillis = 0L
    private var manager: SensorManager? = null
    private var gravity: Sensor? = null
    private var accelerometer: Sensor? = null
    private var lastGravityEvent: SensorEvent? = null
    private var gravityCallback: SensorEventListener? = null
    private var gravityX = 0f
    private var gravityY = 0f
    private var lastAccelerometerEvent: SensorEvent? = null
    private var accelerometerCallback: SensorEventListener? = null
    private var lastGravityTimeMillis = 0L
    private var shakeHelpDrawable: LottieDrawable? = null
    private var stopHelpJob: Job? = null
    private var lastGravity = PointF()
    /**
     * Baseline zoom; start sets 1.2 if the screen is locked, and unlocking animates back to 1.01.
     */
    private var globalScale = 1.01f
    /**
     * Plays the unlock zoom only when the lock state turns off and the scene is still zoomed in.
     */
    private val screenLock = ScreenLock { if (!it && globalScale > 1f) playUnlockAnim() }
    /**
     * Time since the last disturbance; processGravity and explode reset it.
     */
    private var pastTime = 0L
    /**
     * Time spent in return mode, which raises the homing speed as it grows.
     */
    private var pastTimeReturn = 0L
    /**
     * Cleared when the native libraries fail to load; draw and start then do nothing.
     */
    private var isSupported = true
    override var offsetX = 0f
    override var offsetY = 0f
    override var onStateChanged: ((inited: Boolean) -> Unit)? = null

    init {
        try {
            // Throwable is caught because a failed native load raises an Error, not an Exception.
            System.loadLibrary("liquidfun")
            System.loadLibrary("liquidfun_jni")
        } catch (e: Throwable) {
            isSupported = false
            e.printStackTrace()
        }
    }


    /**
     * In landscape the raw touch axes are swapped (x = lastWidth - rawY, y = rawX) to land in the
     * portrait-laid-out world.
     */
    private fun getDrawRawX(event: MotionEvent) = if (isLandscape) lastWidth - event.rawY else event.rawX
    private fun getDrawRawY(event: MotionEvent) = if (isLandscape) event.rawX else event.rawY


    override fun isInit() = manager != null

    /**
     * Returns early without starting if the sensor manager or either sensor is unavailable.
     */
    override fun init() {
        if (isInit()) return
        val manager = ContextCompat.getSystemService(Utils.context, SensorManager::class.java) ?: return
        this.manager = manager
        gravity = manager.getDefaultSensor(Sensor.TYPE_GRAVITY) ?: return
        accelerometer = manager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) ?: return
        start()
        onStateChanged?.invoke(true)
    }

    override suspend fun initAsync() = init()

    /**
     * Zeroing the stored size makes the next running draw see a mismatch and rebuild the world.
     */
    override fun release() {
        if (!isInit()) return
        onStateChanged?.invoke(false)
        stop()
        manager = null
        gravity = null
        accelerometer = null
        lastWidth = 0
        lastHeight = 0
    }

    override val hasAsync = false

    /**
     * Animates the zoom from its current value to 1.01 and extraGravityY to 0 over 800 ms,
     * cancelling any animation already running.
     */
    private fun playUnlockAnim() {
        unlockAnim?.cancel()
        unlockAnim = ValueAnimator
            .ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("scale", globalScale, 1.01f),
                PropertyValuesHolder.ofFloat("gravity", extraGravityY, 0f),
            )
            .apply {
                duration = 800
                addUpdateListener {
                    globalScale = it.getAnimatedValue("scale") as Float
                    extraGravityY = it.getAnimatedValue("gravity") as Float
                }
                interpolator = FastOutSlowInInterpolator()
                start()
            }
    }

    /**
     * Rebuilds the whole physics scene for the current size. With a 1080 px width, factor is 180,
     * a cell is 18 px, and the particle radius is 0.075 units.
     */
    private fun onCanvasChanged() {
        if (lastWidth > 0 && lastHeight > 0) {
            factor = lastWidth / physicsWidth
            val sum = lastWidth / pixelWidthCount
            // A fresh world per rebuild, created with gravity (1, 9) until draw applies the sensor
            // gravity.
            val world = World(1f, 9f)
            this.world = world
            particles = world.createParticleSystem(
                ParticleSystemDef().apply {
                    // The particle radius is 0.75 of a grid cell in world units.
                    radius = sum * 0.75f * invFactor
                }
            )
            paints.clear()
            // The finger obstacle, 50 dp square, starts parked at (-1000, -1000) so it touches
            // nothing.
            touchCircle = buildStaticBox(world, -1000f, -1000f, getDp(50f) * invFactor, getDp(50f) * invFactor)
            bodies.clear()
            initPositions.clear()
            for (x in 0 until lastWidth step sum)
                for (y in 0 until lastHeight step sum) {
                    // Maps the grid point to a proportional bitmap pixel, clamped to the last
                    // column; x = 540 of 1080 on a 400 px bitmap gives 200.
                    val x2 = (x / lastWidth.toFloat() * bitmap.width).toInt().coerceIn(0, bitmap.width - 1)
                    val y2 = (y / lastHeight.toFloat() * bitmap.height).toInt().coerceIn(0, bitmap.height - 1)
                    val color = bitmap.getPixel(x2, y2)
                    // Transparent samples get no particle, so only the picture's shape is filled.
                    if (Color.alpha(color) != 0) {
                        particles?.createParticle(ParticleDef().apply { position = Vec2(x * invFactor, y * invFactor) })
                        initPositions += PointF(x * invFactor, y * invFactor)
                        paints += Paint().apply {
                            setColor(color)
                            // 10% wider than a cell so neighbouring points overlap without gaps.
                            strokeWidth = sum * 1.1f
                        }
                    }
                }
            // Four thin static walls sit just outside the screen edges, each centred half a border
            // thickness beyond its edge, keeping every particle on screen.
            bodies += buildStaticBox(
                world,
                lastWidth / 2f * invFactor, lastHeight * invFactor + borderThickness * invFactor / 2f,
                lastWidth * invFactor, borderThickness * invFactor
            )
            bodies += buildStaticBox(
                world,
                lastWidth / 2f * invFactor, -borderThickness * invFactor / 2f,
                lastWidth * invFactor, borderThickness * invFactor
            )
            bodies += buildStaticBox(
                world,
                -borderThickness * invFactor / 2f, lastHeight / 2f * invFactor,
                borderThickness * invFactor, lastHeight * invFactor
            )
            bodies += buildStaticBox(
                world,
                lastWidth * invFactor + borderThickness * invFactor / 2f, lastHeight / 2f * invFactor,
                borderThickness * invFactor, lastHeight * invFactor
            )
        }
    }


    /**
     * Every event moves the obstacle under the finger in world units; lifting or cancelling parks
     * it off-screen again.
     */
    override fun onTouchEvent(event: MotionEvent) {
        touchCircle?.setTransform(getDrawRawX(event) * invFactor, getDrawRawY(event) * invFactor, 0f)
        when (event.action) {
            ACTION_UP, ACTION_CANCEL, ACTION_POINTER_UP -> touchCircle?.setTransform(-1000f, -1000f, 0f)
        }
    }

    /**
     * Shows only the static preview while not running; otherwise it runs the live scene.
     */
    override fun draw(canvas: Canvas) {
        if (!isSupported) return
        if (canvas.width <= 0 || canvas.height <= 0) return

        val dt = (System.currentTimeMillis() - lastDrawMillis)
            .coerceAtLeast(0)
        lastDrawMillis = System.currentTimeMillis()

        // Gravity from the sensor is applied first; the return loop below overrides it with zero
        // while homing.
        processGravity()
        world?.setGravity(gravityVector.x, gravityVector.y)
        processAccelerate()
        // A canvas whose actual width differs from its reported width is treated as landscape.
        isLandscape = canvas.actualWidth != canvas.width
        // Size checks use actualWidth and actionHeight, the same values the world was built from.
        if (isRunning() && (canvas.actualWidth != lastWidth || canvas.actionHeight != lastHeight)) {
            lastWidth = canvas.actualWidth
            lastHeight = canvas.actionHeight
            onCanvasChanged()
        } else if (!isRunning()) {
            drawPreview(canvas)
            return
        }
        // Stretches the background to exactly the stored canvas size.
        val scaleX = lastWidth / background.width.toFloat()
        val scaleY = lastHeight / background.height.toFloat()
        canvas.withSave {
            scale(scaleX, scaleY, 0f, 0f)
            drawBitmap(background, 0f, 0f, blackPaint)
        }
        pastTime += dt
        // After 5000 ms without disturbance, return mode starts and the counter restarts.
        if (pastTime > backToInitTime) {
            returnToBack = true
            pastTime = 0L
        }
        // Zooms around the centre so the unlock animation shrinks the scene evenly.
        canvas.withScale(globalScale, globalScale, lastWidth * 0.5f, lastHeight * 0.5f) {
            particles?.let { particles ->
                for (i in 0 until particles.particleCount) {
                    val x = particles.getParticlePositionX(i)
                    val y = particles.getParticlePositionY(i)
                    // World positions are turned back into pixels by multiplying by factor.
                    canvas.drawPoint(x * factor, y * factor, paints[i])
                    if (returnToBack) {
                        // With gravity off, only the velocities set here move the particles.
                        world?.setGravity(0f, 0f)
                        val dist = sqrt(
                            (initPositions[i].x - x).pow(2) +
                                    (initPositions[i].y - y).pow(2)
                        )
                        // Goes from 0 to 1 over the first 5000 ms of returning.
                        val scaleKoef = (pastTimeReturn.toFloat() / backToInitTime).coerceAtMost(1f)

                        // pull the particle back to its initial position, faster as time passes
                        var speedKoef = scaleKoef * 50f + (1 - scaleKoef)
                        // Caps the speed by distance so particles slow on arrival. At scaleKoef
                        // 0.5 and dist 0.2, the base 25.5 is capped to 0.5·0.2·20 + 0.5·0.2 = 2.1.
                        speedKoef = speedKoef.coerceAtMost((1 - scaleKoef) * dist * 20f + scaleKoef * dist)
                        // Skips particles already home, which would otherwise divide by zero.
                        if (dist > 0f) {
                            particles.setParticleVelocity(
                                i,
                                (initPositions[i].x - x) / dist * speedKoef,
                                (initPositions[i].y - y) / dist * speedKoef
                            )
                        }
                    }
                }
            }
        }
        // The return timer grows only in return mode and restarts whenever particles are
        // scattered.
        if (returnToBack)
            pastTimeReturn += dt
        else
            pastTimeReturn = 0L
        prefsDrawable.draw(canvas)
        drawHelpIfNeeded(canvas)
    }

    /**
     * Scales the animation to the full width, centres it horizontally, places it at 60% of the
     * free height, and draws the caption centred beneath it.
     */
    private fun drawHelpIfNeeded(canvas: Canvas) {
        val drawable = shakeHelpDrawable ?: return
        val scale = lastWidth / drawable.intrinsicWidth.toFloat()
        val x = (lastWidth - drawable.intrinsicWidth * scale) * 0.5f
        val y = (lastHeight - drawable.intrinsicHeight * scale) * 0.6f
        canvas.withSave {
            translate(x, y)
            scale(scale, scale)
            drawable.draw(this)
        }
        if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            val textWidth = helpPaint.measureText(tapHelpText)
            canvas.withSave {
                translate(
                    x + drawable.intrinsicWidth * scale / 2f - textWidth / 2f,
                    y + drawable.intrinsicHeight * scale
                )
                val pad = getDp(5f)
                // The pill spans from one text size plus padding above the baseline to the padding
                // below it.
                drawRoundRect(-pad, -helpPaint.textSize - pad, textWidth + pad, pad, pad, pad, helpBackPaint)
                drawText(tapHelpText, 0f, 0f, helpPaint)
            }
        }
        // Hides at once if the help flag was cleared elsewhere, and otherwise starts one 10 s
        // auto-hide timer at a time.
        if (!Settings.needShowKanagawaHelp) hideHelp()
        if (stopHelpJob?.isActive != true) {
            stopHelpJob = GlobalScope.launchUI {
                delay(10000)
                hideHelp()
            }
        }
    }

    /**
     * The job rebuilds the world, starts in return mode, and launches a physics loop and a delayed
     * help prompt from inside its block. It then invalidates once per frame delay until cancelled.
     */
    override fun start() {
        if (!isSupported) return
        invalidateJob?.cancel()
        invalidateJob = GlobalScope.launchUI {
            onCanvasChanged()
            pastTime = 0L
            pastTimeReturn = 0L
            returnToBack = true
            launchUI {
                while (isActive) {
                    val time = System.currentTimeMillis()
                    // A fixed 0.05 s step each tick, whatever the frame delay is.
                    world?.step(0.05f, 10, 10, 10)
                    // A single step taking over 2 s calls release, which stops everything and
                    // drops the sensors.
                    if (System.currentTimeMillis() - time > 2000) {
                        release()
                    }
                    delay(Fps.globalSettingsFrameDelay)
                }
            }
            if (Settings.needShowKanagawaHelp) {
                launchUI {
                    delay(1000)
                    showHelp()
                }
            }
            while (isActive) {
                invalidateSelf()
                delay(Fps.globalSettingsFrameDelay)
            }
        }
        startScanSensors()
        screenLock.startListen()
        // Starting while locked zooms in, so the unlock animation can zoom back out.
        if (screenLock.isLockNow())
            globalScale = 1.2f
    }

    /**
     * Drops the world, particles and bodies, cancels the jobs and animation, and stops listening
     * to sensors and the lock.
     */
    override fun stop() {
        if (!isRunning()) return
        world = null
        stopHelpJob?.cancel()
        invalidateJob?.cancel()
        stopScanSensors()
        unlockAnim?.cancel()
        unlockAnim = null
        screenLock.stopListen()
        bodies.clear()
        touchCircle = null
        particles = null
    }

    /**
     * Running means the invalidation job is active.
     */
    override fun isRunning() = invalidateJob?.isActive ?: false

    /**
     * Tilt strength comes from how far the z reading falls below g, signed by the y reading: a
     * flat phone (z ≈ 9.807) gives y ≈ 0. The vector is then normalised and scaled to 9.807.
     */
    private fun processGravity() {
        gravityX = -(lastGravityEvent?.values?.get(0) ?: 0f)
        gravityY = (9.807f - abs(lastGravityEvent?.values?.get(2) ?: 9.807f)) *
                sign(lastGravityEvent?.values?.get(1) ?: 0f)
        gravityVector.set(gravityX, gravityY)
        gravityVector.normalizeSelf()
        val scaled = gravityVector * 9.807f
        gravityVector.set(scaled.x, scaled.y)
        // At most every 60 ms, a jump of over 1.5 outside return mode restarts the quiet timer,
        // which postpones the return.
        if (System.currentTimeMillis() - lastGravityTimeMillis > 60) {
            lastGravityTimeMillis = System.currentTimeMillis()
            if (!returnToBack && (gravityVector - lastGravity).length() > 1.5f) {
                pastTime = 0L
            }
            lastGravity.set(gravityVector)
        }
    }

    /**
     * Every 60 ms or more, compares linear acceleration with the previous sample; a change longer
     * than 10 scatters the particles.
     */
    private fun processAccelerate() {
        accelerate.x = lastAccelerometerEvent?.values?.get(0) ?: 0f
        accelerate.y = lastAccelerometerEvent?.values?.get(1) ?: 0f
        accelerate.z = lastAccelerometerEvent?.values?.get(2) ?: 0f
        if (System.currentTimeMillis() - lastAccelerateTimeMillis > 60) {
            lastAccelerateTimeMillis = System.currentTimeMillis()
            if ((accelerate - lastAccelerate).length() > 10f) {
                explode()
            }
            lastAccelerate.set(accelerate)
        }
    }

    /**
     * Logs only on the switch out of return mode. Velocities are set at most every 100 ms, with y
     * negated because screen y grows downward.
     */
    private fun explode() {
        hideHelp()
        if (returnToBack) {
            AppUtils.logEvent("waveDestroy")
        }
        returnToBack = false
        pastTime = 0L
        if (System.currentTimeMillis() - lastPixelsAccelerateTimeMillis > 100) {
            lastPixelsAccelerateTimeMillis = System.currentTimeMillis()
            particles?.let { particles ->
                for (i in 0 until particles.particleCount) {
                    particles.setParticleVelocity(i, accelerate.x, -accelerate.y)
                }
            }
        }
    }

    /**
     * Draws the picture as a static grid with one reused paint, without any physics.
     */
    private fun drawPreview(canvas: Canvas) {
        if (canvas.width <= 0 || canvas.height <= 0) return

        val scaleX = canvas.actualWidth / background.width.toFloat()
        val scaleY = canvas.actionHeight / background.height.toFloat()
        canvas.withSave {
            scale(scaleX, scaleY, 0f, 0f)
            drawBitmap(background, 0f, 0f, blackPaint)
        }
        canvas.withScale(globalScale, globalScale, lastWidth * 0.5f, lastHeight * 0.5f) {
            // The minimum of 1 keeps the loop step positive on canvases narrower than the column
            // count.
            val sum = (canvas.actualWidth / pixelWidthCount)
                .coerceAtLeast(1)
            for (x in 0 until canvas.actualWidth step sum)
                for (y in 0 until canvas.actionHeight step sum) {
                    val x2 = (x / canvas.actualWidth.toFloat() * bitmap.width).toInt()
                            .coerceIn(0, bitmap.width)
                    val y2 = (y / canvas.actionHeight.toFloat() * bitmap.height).toInt()
                            .coerceIn(0, bitmap.height)
                    val pixel = bitmap.getPixel(x2, y2)
                    if (Color.alpha(pixel) != 0) {
                        previewPaint.setColor(pixel)
                        previewPaint.strokeWidth = sum.toFloat()
                        canvas.drawPoint(x.toFloat(), y.toFloat(), previewPaint)
                    }
                }
        }
    }

    /**
     * Registers each listener once and keeps only the latest event. A missing gravity sensor
     * returns before the accelerometer is registered.
     */
    private fun startScanSensors() {
        if (gravityCallback == null){
            gravityCallback = manager?.addCallback(
                gravity ?: return, Fps.globalSettingsFrameDelay.toInt()
            ) { lastGravityEvent = it }
        }

        if (accelerometerCallback == null) {
            accelerometerCallback = manager?.addCallback(
                accelerometer ?: return, Fps.globalSettingsFrameDelay.toInt()
            ) { lastAccelerometerEvent = it }
        }
    }

    /**
     * Nulling the callbacks lets startScanSensors register them again.
     */
    private fun stopScanSensors() {
        gravityCallback?.let { manager?.removeCallback(it) }
        gravityCallback = null
        accelerometerCallback?.let { manager?.removeCallback(it) }
        accelerometerCallback = null
    }

    /**
     * Does nothing when help is disabled or its animation is already running.
     */
    fun showHelp() {
        if (!Settings.needShowKanagawaHelp) return
        if (shakeHelpDrawable?.isRunning == true) return
        shakeHelpDrawable = AppUtils.buildLottieDrawable("shake_help.json")
        shakeHelpDrawable?.start()
    }

    /**
     * Cancels the timer. Only a running animation is stopped and cleared, and the help is then
     * saved as no longer needed.
     */
    private fun hideHelp() {
        stopHelpJob?.cancel()
        shakeHelpDrawable?.let { drawable ->
            if (drawable.isRunning) {
                drawable.stop()
                shakeHelpDrawable = null
                Settings.needShowKanagawaHelp = false
                Settings.save()
            }
        }
    }

    /**
     * Alpha and colour filters are ignored.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSPARENT", "android.graphics.PixelFormat"))
    override fun getOpacity() = PixelFormat.TRANSPARENT

    /**
     * Touches are not handled in the preview.
     */
    override val touchableInPreview get() = false
}
