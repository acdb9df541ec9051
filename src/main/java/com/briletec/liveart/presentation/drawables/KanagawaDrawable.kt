/*
 * Renders a live wallpaper in which the opaque pixels of a wave image become LiquidFun particles
 * that fall with device tilt, scatter on a sharp jolt and drift back to where they started.
 * start() looks up the sensor manager and both sensors, then launches a coroutine that builds the
 * world, steps the physics and invalidates once per frame delay. draw() turns the latest sensor
 * events into gravity and scatter impulses, rebuilds the world when the wallpaper size changes,
 * and paints the background, particles, prefs overlay and help. Particle index i always lines up
 * with paints[i] and initPositions[i]. While not running, a static sampled preview is drawn
 * instead.
 */
package com.briletec.liveart.presentation.drawables

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.text.TextPaint
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.airbnb.lottie.LottieDrawable
import com.google.fpl.liquidfun.Body
import com.google.fpl.liquidfun.ParticleDef
import com.google.fpl.liquidfun.ParticleSystem
import com.google.fpl.liquidfun.ParticleSystemDef
import com.google.fpl.liquidfun.Vec2
import com.google.fpl.liquidfun.World
import com.briletec.liveart.R
import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.data.repositories.AnalyticsRepositoryImpl
import com.briletec.liveart.data.repositories.LogRepositoryImpl
import com.briletec.liveart.domain.models.settings.Fps
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import com.briletec.liveart.presentation.utils.ScreenLock
import com.briletec.liveart.presentation.utils.addCallback
import com.briletec.liveart.presentation.utils.removeCallback
import com.briletec.liveart.presentation.utils.wallpapers.length
import com.briletec.liveart.presentation.utils.wallpapers.minus
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.buildStaticBox
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.getDp
import com.briletec.utils.getSp
import com.briletec.utils.launchUI
import com.briletec.utils.minus
import com.briletec.utils.normalizeSelf
import com.briletec.utils.times
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jbox2d.common.Vec3
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * World, particles, sensors and jobs are created by start() and onCanvasChanged and released by
 * stop(); if the native libraries fail to load, start and draw do nothing.
 */
class KanagawaDrawable : WallpaperDrawable() {

    private val sendAnalyticsEventUseCase = SendAnalyticsEventUseCase(AnalyticsRepositoryImpl(), LogRepositoryImpl())
    private val prefsDrawable = PrefsDrawable { settings }
    /**
     * Size in pixels that the world was built for. Values of -1 or 0 mean no world yet, and
     * onCanvasChanged returns early while either is not positive. stop() sets both to 0 so the
     * first running draw after a restart sees a change and rebuilds.
     */
    private var lastWidth = -1
    private var lastHeight = -1
    /**
     * Starts at Long.MAX_VALUE so the first draw's delta comes out negative and is coerced to 0,
     * rather than being the whole clock value.
     */
    private var lastDrawMillis = Long.MAX_VALUE
    private var world: World? = null
    private var manager: SensorManager? = null
    private val bodies = mutableListOf<Body>()
    private var particles: ParticleSystem? = null
    /**
     * Pixels per physics meter, set to lastWidth / physicsWidth. For example, 1080 px / 6 gives
     * 180 px per meter. Screen coordinates are multiplied by invFactor going into the world and by
     * factor coming out.
     */
    private var factor = 100f
    private val invFactor get() = 1f / factor
    private val gravityVector = PointF()
    private var gravityX = 0f
    private var gravityY = 0f
    private val borderThickness = getDp(2.5f)
    /**
     * Number of sample columns across the width; the sampling step is lastWidth / 60, e.g. 18 px
     * on a 1080 px screen.
     */
    private val pixelWidthCount = 60
    private val previewPaint = Paint()
    private val blackPaint = Paint().apply { color = Color.BLACK }
    private val paints = mutableListOf<Paint>()
    private val initPositions = mutableListOf<PointF>()
    private var invalidateJob: Job? = null
    private val bitmap by lazy { BitmapFactory.decodeResource(Utils.context.resources, R.drawable.wave) }
    private val background by lazy { BitmapFactory.decodeResource(Utils.context.resources, R.drawable.wave_bg) }
    private var pastTime = 0L
    private var pastTimeReturn = 0L
    private val tapHelpText by lazy { string(R.string.kanagawa_help) }
    private val helpBackPaint = Paint().apply { color = 0xaa000000.toInt() }
    private val helpPaint = TextPaint().apply { color = Color.WHITE; textSize = getSp(16f) }
    private var returnToBack = true
    /**
     * Milliseconds without a reset of pastTime before returnToBack is set again; also the time
     * over which the return speed ramps up.
     */
    private val backToInitTime = 5000L
    private val physicsWidth = 6f
    private val lastAccelerate = Vec3()
    private val accelerate = Vec3()
    private var gravityCallback: SensorEventListener? = null
    private var accelerometerCallback: SensorEventListener? = null
    private var lastGravityEvent: SensorEvent? = null
    private var lastAccelerometerEvent: SensorEvent? = null
    private var gravity: Sensor? = null
    private var accelerometer: Sensor? = null
    private val lastGravity = PointF()
    /**
     * Zoom around the center applied to the particles: 1.2 if the screen is locked when started,
     * animated back to 1.01 on unlock.
     */
    private var globalScale = 1.01f
    private var extraGravityY = 0f
    private var unlockAnim: ValueAnimator? = null
    private val screenLock = ScreenLock(::onScreenLockChanged)
    private var stopHelpJob: Job? = null
    private var isLandscape = false
    private var touchCircle: Body? = null

    private var shakeHelpDrawable: LottieDrawable? = null
    private var isSupported = true

    /**
     * A failure to load either native library is caught here and turns the drawable into a no-op
     * through isSupported.
     */
    init {
        try {
            System.loadLibrary("liquidfun")
            System.loadLibrary("liquidfun_jni")
        } catch (t: Throwable) {
            t.printStackTrace()
            isSupported = false
        }
    }

    /**
     * In landscape the raw screen coordinates are rotated into the portrait drawing space: x
     * becomes lastWidth minus raw y, and y becomes raw x.
     */
    private fun getDrawRawX(event: MotionEvent) = if (isLandscape) lastWidth - event.rawY else event.rawX

    private fun getDrawRawY(event: MotionEvent) = if (isLandscape) event.rawX else event.rawY

    override fun start() {
        if (!isSupported) return
        // A missing service or sensor returns before any job is launched, so isRunning stays false
        // and draw keeps showing the preview.
        manager = ContextCompat.getSystemService(Utils.context, SensorManager::class.java) ?: return
        gravity = manager?.getDefaultSensor(Sensor.TYPE_GRAVITY) ?: return
        accelerometer = manager?.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) ?: return
        invalidateJob?.cancel()
        // Cancelling the previous job first means a repeated start never leaves two render loops
        // running.
        invalidateJob = launchUI(GlobalScope) {
            // Does nothing until a draw has recorded a positive size; in that case the first
            // running draw builds the world instead.
            onCanvasChanged()
            pastTime = 0L
            pastTimeReturn = 0L
            returnToBack = true
            // Physics runs in a child coroutine, so cancelling invalidateJob also stops stepping.
            // A single step that takes longer than 2000 ms calls stop().
            launchUI(this) {
                while (isActive) {
                    val startTime = System.currentTimeMillis()
                    // Fixed 0.05 s time step per tick, independent of the real frame delay.
                    world?.step(0.05f, 10, 10, 10)
                    if (System.currentTimeMillis() - startTime > 2000) stop()
                    delay(Fps.globalSettingsFrameDelay)
                }
            }
            if (Settings.needShowKanagawaHelp) {
                launchUI(this) {
                    delay(1000)
                    showHelp()
                }
            }
            // Requests a redraw each frame delay until the job is cancelled by stop().
            while (isActive) {
                invalidateSelf()
                delay(Fps.globalSettingsFrameDelay)
            }
        }
        startScanSensors()
        screenLock.startListen()
        // Starting while locked zooms in, so the unlock animation has something to shrink back
        // from.
        if (screenLock.isLockNow()) globalScale = 1.2f
    }

    override fun stop() {
        // Returns when the job is already inactive, so repeated stop calls do nothing.
        if (!isRunning()) return
        // Nulling world makes the processing in draw and in the touch handler become no-ops until
        // the next start.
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
        manager = null
        gravity = null
        accelerometer = null
        lastWidth = 0
        lastHeight = 0
    }

    override fun isRunning() = invalidateJob?.isActive == true

    private fun onScreenLockChanged(isLocked: Boolean) {
        // Only animates while the lock zoom is still above the resting value of 1.01.
        if (!isLocked && globalScale > 1f) {
            playUnlockAnim()
        }
    }

    /**
     * Animates scale from its current value to 1.01, and extraGravityY to 0, over 800 ms. Any
     * running animation is cancelled first so two animators never write the fields at once.
     */
    private fun playUnlockAnim() {
        unlockAnim?.cancel()
        val animator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("scale", globalScale, 1.01f),
            PropertyValuesHolder.ofFloat("gravity", extraGravityY, 0f)
        )
        animator.duration = 800
        animator.addUpdateListener {
            globalScale = it.getAnimatedValue("scale") as Float
            extraGravityY = it.getAnimatedValue("gravity") as Float
        }
        animator.interpolator = FastOutSlowInInterpolator()
        unlockAnim = animator
        animator.start()
    }

    /**
     * Rebuilds the whole physics scene for lastWidth x lastHeight: a new world, one particle per
     * opaque sample of the wave bitmap, the touch box and four border walls. Everything is
     * recreated rather than updated, so any scattered state is lost on a size change.
     */
    private fun onCanvasChanged() {
        if (lastWidth <= 0 || lastHeight <= 0) return
        factor = lastWidth / physicsWidth
        // The floor of 1 keeps the loop step above zero on widths below 60 px.
        val pixelWidth = (lastWidth / pixelWidthCount).coerceAtLeast(1)
        // The initial gravity here is replaced on every draw by the sensor-derived vector.
        world = World(1f, 9f)
        particles = world?.createParticleSystem(ParticleSystemDef().apply {
            // Particle radius is three quarters of the sample step in meters, e.g. 0.75 * 18 / 180
            // = 0.075. The floor keeps the radius positive.
            radius = (0.75f * pixelWidth * invFactor).coerceAtLeast(0.000001f)
        })
        paints.clear()
        // Static 50 dp box that follows the finger. It starts parked at (-1000, -1000) meters, far
        // outside the walls.
        touchCircle = world?.buildStaticBox(-1000f, -1000f, getDp(50f) * invFactor, getDp(50f) * invFactor)
        bodies.clear()
        initPositions.clear()
        // One particle per sampled non-transparent pixel of the wave image
        for (x in 0 until lastWidth step pixelWidth) {
            for (y in 0 until lastHeight step pixelWidth) {
                // Maps the screen sample to the matching bitmap pixel proportionally and clamps it
                // to the last valid index.
                val xPixel = (x / lastWidth.toFloat() * bitmap.width).toInt().coerceIn(0, bitmap.width - 1)
                val yPixel = (y / lastHeight.toFloat() * bitmap.height).toInt().coerceIn(0, bitmap.height - 1)
                val alpha = bitmap.getPixel(xPixel, yPixel)
                // Transparent samples get no particle, so only the wave shape is filled.
                if (Color.alpha(alpha) == 0) continue
                // The particle, its start position and its paint are appended together, keeping
                // index i aligned across all three. The stroke is 1.1 times the step so
                // neighbouring points overlap.
                particles?.createParticle(ParticleDef().apply { position = Vec2(x * invFactor, y * invFactor) })
                initPositions.add(PointF(x * invFactor, y * invFactor))
                val paint = Paint().apply {
                    color = alpha
                    strokeWidth = 1.1f * pixelWidth
                }
                paints.add(paint)
            }
        }
        world?.let {
            // Four static walls sit just outside the bottom, top, left and right edges. Each is
            // centered half a thickness beyond its edge, so its inner face lines up with the
            // screen border.
            bodies.add(it.buildStaticBox(lastWidth / 2f * invFactor, lastHeight * invFactor + borderThickness * invFactor / 2f, lastWidth * invFactor, borderThickness * invFactor))
            bodies.add(it.buildStaticBox(lastWidth / 2f * invFactor, -borderThickness * invFactor / 2f, lastWidth * invFactor, borderThickness * invFactor))
            bodies.add(it.buildStaticBox(-borderThickness * invFactor / 2f, lastHeight / 2f * invFactor, borderThickness * invFactor, lastHeight * invFactor))
            bodies.add(it.buildStaticBox(lastWidth * invFactor + borderThickness * invFactor / 2f, lastHeight / 2f * invFactor, borderThickness * invFactor, lastHeight * invFactor))
        }
    }

    override fun onTouchEvent(event: MotionEvent) {
        // Moves the box to the touch point in meters on every event. Release or cancel parks it
        // off-screen again.
        touchCircle?.setTransform(getDrawRawX(event) * invFactor, getDrawRawY(event) * invFactor, 0f)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_POINTER_UP) touchCircle?.setTransform(-1000f, -1000f, 0f)
    }

    override fun draw(canvas: Canvas) {
        if (!isSupported) return
        if (canvas.width <= 0 || canvas.height <= 0) return
        // Elapsed milliseconds since the previous draw; it drives both the pastTime and
        // pastTimeReturn clocks.
        val delta = (System.currentTimeMillis() - lastDrawMillis).coerceAtLeast(0)
        lastDrawMillis = System.currentTimeMillis()
        processGravity()
        // Gravity is set from the sensors on every frame. The return loop below may zero it again
        // for this frame.
        world?.setGravity(gravityVector.x, gravityVector.y)
        processAccelerate()
        // The canvas is taken as rotated when its width differs from the actual wallpaper width.
        isLandscape = LiveArtWallpaper.getActualWidth(canvas) != canvas.width

        // While running, a size change rebuilds the world. When not running, only the static
        // preview is drawn and the method returns.
        if (isRunning() && (LiveArtWallpaper.getActualWidth(canvas) != lastWidth || LiveArtWallpaper.getActionHeight(canvas) != lastHeight)) {
            lastWidth = LiveArtWallpaper.getActualWidth(canvas)
            lastHeight = LiveArtWallpaper.getActionHeight(canvas)
            onCanvasChanged()
        } else if (!isRunning()) {
            drawPreview(canvas)
            return
        }

        // The background is stretched independently on each axis to fill the wallpaper area.
        val scaleX = lastWidth.toFloat() / background.width.toFloat()
        val scaleY = lastHeight.toFloat() / background.height.toFloat()
        canvas.withSave {
            scale(scaleX, scaleY, 0f, 0f)
            drawBitmap(background, 0f, 0f, blackPaint)
        }

        pastTime += delta
        // After 5000 ms without a reset from a jolt or a tilt, particles start homing back.
        if (pastTime > backToInitTime) {
            returnToBack = true
            pastTime = 0L
        }
        canvas.withSave {
            scale(globalScale, globalScale, lastWidth * 0.5f, lastHeight * 0.5f)
            particles?.apply {
                for (i in 0 until particleCount) {
                    val x = getParticlePositionX(i)
                    val y = getParticlePositionY(i)
                    canvas.drawPoint(x * factor, y * factor, paints[i])
                    if (returnToBack) {
                        // While returning, gravity is zeroed so the particles move only by the
                        // velocities set here until the next draw.
                        world?.setGravity(0.0f, 0.0f)
                        val distance = sqrt(
                            (initPositions[i].x - x).toDouble().pow(2).toFloat() +
                                    (initPositions[i].y - y).toDouble().pow(2).toFloat()
                        )

                        // Pull each particle back to its initial position, limited by the elapsed return time
                        val progress = (pastTimeReturn.toFloat() / backToInitTime).coerceAtMost(1f)
                        // Speed ramps with progress p and is capped by distance d. At p = 0 it is
                        // min(1, 20d). At p = 0.5 it is min(25.5, 10.5d). At p = 1 it is min(50,
                        // d), so near particles slow down in proportion to their remaining
                        // distance and settle without overshooting.
                        val velocity = (progress * 50f + (1f - progress))
                            .coerceAtMost((1f - progress) * distance * 20f + progress * distance)

                        // Skips particles already at home, which would otherwise divide by zero.
                        if (distance > 0f) {
                            setParticleVelocity(
                                i,
                                (initPositions[i].x - x) / distance * velocity,
                                (initPositions[i].y - y) / distance * velocity
                            )
                        }
                    }
                }
            }
        }
        // The return clock advances only while returning and restarts from 0 after a scatter.
        if (returnToBack) pastTimeReturn += delta
        else pastTimeReturn = 0

        prefsDrawable.draw(canvas)

        drawHelpIfNeeded(canvas)
    }

    /**
     * Draws the shake animation scaled to the full width, centered horizontally and placed at 60%
     * of the free vertical space, with a label beneath it. It also schedules its own removal.
     */
    private fun drawHelpIfNeeded(canvas: Canvas) {
        val hasHelp = shakeHelpDrawable ?: return
        val scaleH = lastWidth.toFloat() / hasHelp.intrinsicWidth
        val drawHelpX = (lastWidth - hasHelp.intrinsicWidth * scaleH) * 0.5f
        val drawHelpY = (lastHeight - hasHelp.intrinsicHeight * scaleH) * 0.6f
        canvas.withSave {
            translate(drawHelpX, drawHelpY)
            scale(scaleH, scaleH)
            hasHelp.draw(canvas)
        }
        // The label is placed using the animation's size, so it is skipped until that size is
        // known.
        if (hasHelp.intrinsicWidth > 0 && hasHelp.intrinsicHeight > 0) {
            val textWidth = helpPaint.measureText(tapHelpText)
            val drawTextX = drawHelpX + hasHelp.intrinsicWidth * scaleH / 2 - textWidth / 2
            val drawTextY = drawHelpY + hasHelp.intrinsicHeight * scaleH
            val radius = getDp(5f)
            canvas.withSave {
                translate(drawTextX, drawTextY)
                // The rounded background extends one radius past the text on every side, measured
                // from the baseline.
                drawRoundRect(-radius, -helpPaint.textSize - radius, textWidth + radius, radius, radius, radius, helpBackPaint)
                drawText(tapHelpText, 0f, 0f, helpPaint)
            }
        }
        if (!Settings.needShowKanagawaHelp) hideHelp()
        // A single 10 s timer starts on the first help frame and is not restarted while it is
        // active; hideHelp cancels it.
        if (stopHelpJob?.isActive != true) stopHelpJob = launchUI(GlobalScope) {
            delay(10000)
            hideHelp()
        }
    }

    /**
     * Derives screen gravity from the last gravity event: x is negated, and y is 9.807 minus |z|,
     * signed by the device y. With no event this gives (0, 0), which falls back to straight down.
     * For example, x = 1, y = 0.5, z = 9.75 gives (-1, 0.057), which is mostly sideways. The
     * vector is then normalised and rescaled, so its magnitude is always 9.807 whatever the tilt.
     */
    private fun processGravity() {
        val lastValuesX = lastGravityEvent?.values?.get(0) ?: 0f
        gravityX = -lastValuesX
        val lastValuesZ = lastGravityEvent?.values?.get(2) ?: 9.807f
        gravityY = (9.807f - abs(lastValuesZ)) * sign(lastGravityEvent?.values?.get(1) ?: 0f)
        if (this.gravityX == 0f && gravityY == 0f) gravityVector.set(0f, 9.807f)
        else gravityVector.set(this.gravityX, gravityY)
        gravityVector.normalizeSelf()
        val newGravity = gravityVector * 9.807f
        gravityVector.set(newGravity.x, newGravity.y)

        // Sampled at most every 60 ms. A tilt change larger than 1.5 resets pastTime, which
        // postpones the return while the phone is being moved.
        if (System.currentTimeMillis() - lastGravityTimeMillis > 60) {
            lastGravityTimeMillis = System.currentTimeMillis()
            if (!returnToBack && (gravityVector - lastGravity).length() > 1.5f) pastTime = 0
            lastGravity.set(gravityVector)
        }
    }

    /**
     * Compares linear acceleration samples taken at least 60 ms apart. A jump of more than 10 m/s²
     * between samples triggers explode().
     */
    private fun processAccelerate() {
        accelerate.set(lastAccelerometerEvent?.values?.get(0) ?: 0f, lastAccelerometerEvent?.values?.get(1) ?: 0f, lastAccelerometerEvent?.values?.get(2) ?: 0f)

        if (System.currentTimeMillis() - lastAccelerateTimeMillis > 60) {
            lastAccelerateTimeMillis = System.currentTimeMillis()

            if ((accelerate - lastAccelerate).length() > 10f) {
                explode()
            }

            lastAccelerate.set(accelerate)
        }
    }

    /**
     * Scatters the particles: hides the help, leaves return mode and resets the return timer. The
     * analytics event is sent only when the wave was at rest or returning, not on every repeated
     * jolt.
     */
    private fun explode() {
        hideHelp()
        if (returnToBack) sendAnalyticsEventUseCase(AnalyticsEvent.WaveDestroy)
        returnToBack = false
        pastTime = 0L
        // Velocity is applied at most every 100 ms. Every particle gets the same velocity, with y
        // negated because screen y points down while the sensor's y axis points up.
        if (System.currentTimeMillis() - lastPixelsAccelerateTimeMillis > 100) {
            lastPixelsAccelerateTimeMillis = System.currentTimeMillis()
            particles?.apply {
                for (i in 0 until particleCount) {
                    setParticleVelocity(i, accelerate.x, -accelerate.y)
                }
            }
        }
    }

    /**
     * Throttle timestamps for gravity sampling, acceleration sampling and scatter impulses.
     */
    private var lastGravityTimeMillis = 0L
    private var lastAccelerateTimeMillis = 0L
    private var lastPixelsAccelerateTimeMillis = 0L

    /**
     * Static fallback drawn while not running. It samples the wave bitmap each frame at the same
     * step as the physics build and draws points directly, with no world.
     */
    private fun drawPreview(canvas: Canvas) {
        if (canvas.width <= 0 || canvas.height <= 0) return
        val scaleX = LiveArtWallpaper.getActualWidth(canvas).toFloat() / background.width.toFloat()
        val scaleY = LiveArtWallpaper.getActionHeight(canvas).toFloat() / background.height.toFloat()
        canvas.withSave {
            scale(scaleX, scaleY, 0f, 0f)
            drawBitmap(background, 0f, 0f, blackPaint)
        }
        canvas.withSave {
            scale(globalScale, globalScale, lastWidth * 0.5f, lastHeight * 0.5f)
            val pixelWidth = (LiveArtWallpaper.getActualWidth(canvas) / pixelWidthCount).coerceAtLeast(1)
            for (x in 0 until LiveArtWallpaper.getActualWidth(canvas) step pixelWidth) {
                for (y in 0 until LiveArtWallpaper.getActionHeight(canvas) step pixelWidth) {
                    val xPixel = (x / LiveArtWallpaper.getActualWidth(canvas).toFloat() * bitmap.width).toInt().coerceIn(0, bitmap.width)
                    val yPixel = (y / LiveArtWallpaper.getActionHeight(canvas).toFloat() * bitmap.height).toInt().coerceIn(0, bitmap.height)
                    val alpha = bitmap.getPixel(xPixel, yPixel)
                    if (Color.alpha(alpha) == 0) continue
                    previewPaint.color = alpha
                    previewPaint.strokeWidth = pixelWidth.toFloat()
                    canvas.drawPoint(x.toFloat(), y.toFloat(), previewPaint)
                }
            }
        }
    }

    /**
     * Registers each listener only once, passing the frame delay as the rate argument. The
     * listeners only store the latest event, which draw() reads. A missing sensor returns early.
     */
    private fun startScanSensors() {
        if (gravityCallback == null) gravityCallback = manager?.addCallback(
            gravity ?: return, Fps.globalSettingsFrameDelay.toInt()) {
                lastGravityEvent = it
            }
        if (accelerometerCallback == null) accelerometerCallback = manager?.addCallback(
            accelerometer ?: return, Fps.globalSettingsFrameDelay.toInt()) {
                lastAccelerometerEvent = it
            }
    }

    /**
     * Unregisters both listeners and clears them, so a later start registers again.
     */
    private fun stopScanSensors() {
        gravityCallback?.apply {
            manager?.removeCallback(this)
            gravityCallback = null
        }
        accelerometerCallback?.apply {
            manager?.removeCallback(this)
            accelerometerCallback = null
        }
    }

    /**
     * Builds a fresh animation only while the help flag is set and no help animation is already
     * running.
     */
    internal fun showHelp() {
        if (Settings.needShowKanagawaHelp && shakeHelpDrawable?.isRunning != true) {
            shakeHelpDrawable = AppUtils.buildLottieDrawable("shake_help.json")
            shakeHelpDrawable?.start()
        }
    }

    /**
     * Clears and saves the help flag only if the animation was actually running, so help dismissed
     * once is not offered again.
     */
    private fun hideHelp() {
        stopHelpJob?.cancel()
        if (shakeHelpDrawable?.isRunning == true) {
            shakeHelpDrawable?.stop()
            shakeHelpDrawable = null
            Settings.needShowKanagawaHelp = false
            Settings.save()
        }
    }
}
