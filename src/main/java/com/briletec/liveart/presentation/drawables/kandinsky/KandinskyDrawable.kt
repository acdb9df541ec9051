/*
 * Draws an animated abstract wallpaper scene from many child drawables, which tilt with gyroscope
 * readings and respond to touch drags. start() gets the gyroscope, loads a background bitmap off
 * the main thread, starts the child animations and lock listener, and runs a coroutine that
 * invalidates the drawable once per frame delay; stop() undoes each of these. draw() relays out
 * the children whenever the canvas size changes, turns the latest gyroscope rates into rotation
 * angles for the elapsed time, and paints every child in nested translations, each group under its
 * own Rotator3D. Horizontal drags push impact into the rotators, while vertical drags lower
 * globalScale, which an overshoot animation brings back to 1 on release or unlock.
 */
package com.briletec.liveart.presentation.drawables.kandinsky

import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import androidx.core.graphics.withTranslation

import com.briletec.liveart.R
import com.briletec.liveart.domain.models.settings.Fps
import com.briletec.liveart.presentation.drawables.PrefsDrawable
import com.briletec.liveart.presentation.drawables.WallpaperDrawable
import com.briletec.liveart.presentation.utils.addCallback
import com.briletec.liveart.presentation.utils.removeCallback
import com.briletec.liveart.presentation.utils.HackySimpleOnGestureListener
import com.briletec.liveart.presentation.utils.ScreenLock
import com.briletec.liveart.presentation.utils.wallpapers.Rotator3D
import com.briletec.liveart.services.LiveArtWallpaper.Companion.actionHeight
import com.briletec.liveart.services.LiveArtWallpaper.Companion.actualWidth
import com.briletec.utils.Utils
import com.briletec.utils.dp
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.briletec.utils.minus

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class KandinskyDrawable : WallpaperDrawable() {
    /**
     * Drawn last in draw(), after the scene's saved canvas state has been restored, so the scene's
     * scale and rotations never apply to it.
     */
    private val prefsDrawable = PrefsDrawable { settings }

    /**
     * -1 can never match a real canvas size, so the first draw() always runs onCanvasChanged().
     */
    private var lastWidth = -1
    private var lastHeight = -1

    /**
     * The white color shows only until onCanvasChanged() gives this paint its radial gradient
     * shader.
     */
    private val backPaint = Paint().apply { color = 0xFFFFFFFF.toInt() }
    private val grayPaint = Paint().apply { color = 0xFF9AA3B2.toInt() }
    /**
     * Gets its content only from the gradient set in onCanvasChanged(), which is centered on the
     * origin, so draw() translates to the sun's center before using it.
     */
    private val yellowPaint = Paint()

    /**
     * Applied once to the whole scene inside draw(); the drag handler skips it, so touch moves
     * only the inner groups.
     */
    private val totalRotator = Rotator3D(-2f, 2f, -2f, 2f)
    private val hornRotator = Rotator3D(-50f, 50f, -50f, 50f, backFactor = 1.5f)
    private val gridRotator = Rotator3D(-50f, 50f, -50f, 50f, backFactor = 1.2f)
    private val stemRotator = Rotator3D(-50f, 50f, -50f, 50f, backFactor = 1f)
    private val threadRotator = Rotator3D(-30f, 30f, -30f, 30f)
    private val line6Rotator = Rotator3D(-30f, 30f, -30f, 30f)
    private val line7Rotator = Rotator3D(-30f, 30f, -30f, 30f)
    private val line8Rotator = Rotator3D(-30f, 30f, -30f, 30f)
    private val whiteCircleRotator = Rotator3D(-30f, 30f, -30f, 30f)
    private val line0Rotator = Rotator3D(-30f, 30f, -30f, 30f)
    private val line1Rotator = Rotator3D(-30f, 30f, -30f, 30f)

    /**
     * The scroll handler walks this list, so a new rotator responds to horizontal drags only if it
     * is added here.
     */
    private val allRotators = listOf(
        totalRotator, hornRotator, gridRotator, stemRotator,
        threadRotator, line6Rotator, line7Rotator, line8Rotator,
        whiteCircleRotator, line0Rotator, line1Rotator
    )

    private val grid = KGridDrawable()
    private val blueTriangle = KBlueTriangleDrawable()
    private val vinyl = KVinylDrawable()
    private val blueCircle = KBlueCircleDrawable()
    private val whiteCircle = KWhiteCircleDrawable()
    private val sun = KSunDrawable()
    private val redDot = KRedDotDrawable()
    private val redSun = KRedSunDrawable()

    private val horn = KHornDrawable(2600)
    private val thread = KThreadDrawable(5000)
    private val halfCircles = KHalfCirclesDrawable(8000)

    /**
     * onCanvasChanged() and draw() address these by index 0 to 12, so reordering or inserting
     * entries moves lines to other positions. The last two are drawn beside the grid under
     * stemRotator.
     */
    private val lines = listOf(
        KLineDrawable(time = 500),
        KLineDrawable(time = 1000),
        KLineDrawable(time = 1000),

        KLineDrawable(time = 1100),
        KLineDrawable(time = 1500),
        KLineDrawable(time = 2000),
        KLineDrawable(time = 2200),

        KLineDrawable(time = 2300),
        KLineDrawable(time = 2400),
        KLineDrawable(time = 1900),
        KLineDrawable(time = 2200),

        KLineDrawable(time = 12000, strokeWidth = 4f.dp, color = 0xFF53201C.toInt(), canFade = false),
        KLineDrawable(time = 13000, strokeWidth = 4f.dp, color = 0xFF040108.toInt(), canFade = false)
    )

    /**
     * Both arcs are sized and placed from the white circle's bounds, by index, in
     * onCanvasChanged() and draw().
     */
    private val arcs = listOf(
        KArcDrawable(startDelay = 1500),
        KArcDrawable(startDelay = 1900)
    )

    /**
     * Starting at Long.MAX_VALUE makes the first frame's difference negative, which draw() coerces
     * to 0, so there is no rotation jump on the first frame.
     */
    private var lastDrawTime = Long.MAX_VALUE
    /**
     * Its active state is the drawable's running flag: isRunning() is true only while this loop is
     * alive.
     */
    private var invalidateJob: Job? = null

    private var blueFog: Drawable? = null

    /**
     * Null between gestures; the first scroll of each gesture fixes it as vertical or horizontal
     * until the finger is lifted.
     */
    private var touchVertical: Boolean? = null
    private var dir = true

    /**
     * 1 at rest, 1.2 when started on a locked screen, and below 1 during a vertical drag;
     * playUnlockAnim() brings it back to 1.
     */
    private var globalScale = 1f

    private var unlockAnim: ValueAnimator? = null

    private var manager: SensorManager? = null
    private var gyroscope: Sensor? = null
    private var gravityCallback: SensorEventListener? = null

    /**
     * Holds the most recent gyroscope event; draw() reads values[0] and values[1] as angular rates
     * and uses 0 while it is null.
     */
    private var lastGravityEvent: SensorEvent? = null

    private var isLandscape = false

    /**
     * Without a SensorManager or a gyroscope this returns before anything is loaded or started, so
     * isRunning() stays false.
     */
    override fun start() {
        if (isRunning()) return

        val manager = ContextCompat.getSystemService(Utils.context, SensorManager::class.java) ?: return
        this.manager = manager
        val gyroscope = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) ?: return

        this.gyroscope = gyroscope

        // The decode runs on Dispatchers.IO. Bounds are set after it returns because
        // onCanvasChanged() may already have run while blueFog was still null.
        GlobalScope.launchHere {
            blueFog = withContext(Dispatchers.IO) {
                BitmapDrawable(
                    Utils.context.resources,
                    BitmapFactory.decodeResource(Utils.context.resources, R.drawable.kandinsky_bg)
                )
            }
            blueFog?.setBounds(0, 0, lastWidth, lastHeight)
        }

        // Depends on manager and gyroscope having been stored above.
        startScanSensor()

        grid.start()
        blueTriangle.start()
        vinyl.start()
        blueCircle.start()
        whiteCircle.start()
        sun.start()
        redSun.start()
        horn.start()
        thread.start()
        halfCircles.start()
        lines.forEach { it.start() }
        arcs.forEach { it.start() }

        // When started under the lock screen the scene begins enlarged, so the unlock callback in
        // screenLock can animate it down to 1.
        screenLock.startListen()
        if (screenLock.isLockNow()) {
            globalScale = 1.2f
        }

        // Any earlier loop is cancelled first so that two loops cannot invalidate at once; each
        // pass schedules one draw() and waits one frame delay.
        invalidateJob?.cancel()
        invalidateJob = GlobalScope.launchUI {
            while (isActive) {
                invalidateSelf()
                delay(Fps.globalSettingsFrameDelay)
            }
        }
    }

    /**
     * Stops the sensor, children, lock listener and frame loop, and then rebuilds the layout from
     * the last size so the reset children keep valid bounds. blueFog is dropped and is decoded
     * again on the next start().
     */
    override fun stop() {
        if (!isRunning()) return

        stopScanSensor()

        grid.stop()
        grid.reset()
        blueTriangle.stop()
        blueTriangle.reset()
        vinyl.stop()
        vinyl.reset()
        blueCircle.stop()
        whiteCircle.stop()
        sun.stop()
        sun.reset()
        redSun.stop()
        redSun.reset()
        horn.stop()
        horn.reset()
        thread.stop()
        thread.reset()
        halfCircles.stop()
        halfCircles.reset()
        lines.forEach {
            it.stop()
            it.reset()
        }
        arcs.forEach {
            it.stop()
            it.reset()
        }

        screenLock.stopListen()

        invalidateJob?.cancel()
        onCanvasChanged()
        unlockAnim?.cancel()
        unlockAnim = null

        manager = null
        gyroscope = null
        blueFog = null
    }

    override fun isRunning(): Boolean {
        return invalidateJob?.isActive == true
    }

    /**
     * The null check keeps a second listener from being registered; the listener only stores the
     * event, and draw() uses it on the next frame.
     */
    private fun startScanSensor() {
        if (gravityCallback != null) return

        gravityCallback = manager?.let { sensorManager ->
            gyroscope?.let { sensor ->
                val period = Fps.globalSettingsFrameDelay.toInt()
                sensorManager.addCallback(sensor, period) {
                    lastGravityEvent = it
                }
            }
        }
    }

    /**
     * Clears the field so that a later startScanSensor() registers again.
     */
    private fun stopScanSensor() {
        gravityCallback?.let {
            manager?.removeCallback(it)
            gravityCallback = null
        }
    }

    /**
     * Cancels any running animator so two cannot fight over globalScale, then animates from the
     * current value to 1 in 500 ms. OvershootInterpolator carries it a little past 1 before
     * settling, for example 0.8 goes slightly above 1 and then back to 1.
     */
    private fun playUnlockAnim() {
        unlockAnim?.cancel()
        unlockAnim = ValueAnimator.ofFloat(globalScale, 1f).apply {
            duration = 500
            addUpdateListener {
                globalScale = it.animatedValue as Float
            }
            interpolator = OvershootInterpolator()
            start()
        }
    }

    /**
     * Recomputes every size and position that depends on the canvas; draw() calls it on each size
     * change and stop() calls it after resetting the children.
     */
    private fun onCanvasChanged() {
        val orangeXY = PointF(lastWidth / 2f, lastHeight / 3f)
        val horizonXY = PointF(0f, lastHeight.toFloat())
        // Distance from the gradient center to the bottom-left corner; for 1080x1920 the center is
        // (540, 640), and the offsets 540 and 1280 give a radius of about 1389. RadialGradient
        // rejects a radius that is not positive, which the check below guards against for a
        // zero-size canvas.
        val radius = (orangeXY - horizonXY).length()
        if (radius > 0) {
            backPaint.shader = RadialGradient(
                orangeXY.x,
                orangeXY.y,
                radius,
                0xFFE0DCD9.toInt(),
                0xFFE5D9C1.toInt(),
                Shader.TileMode.CLAMP
            )
        }

        // Children are sized from the canvas width; for a width of 1080 the grid gets 756, the
        // vinyl 540, the blue circle 135 and the red dot 33.75.
        grid.setBoundsByWidth(lastWidth * 0.7f)
        blueTriangle.setBoundsByWidth(lastWidth * 0.7f)
        vinyl.setBoundsByWidth(lastWidth / 2f)
        blueCircle.setBoundsByWidth(lastWidth / 8f)
        whiteCircle.setBoundsByWidth(lastWidth / 8f)
        sun.setBoundsByWidth(lastWidth / 7f)
        redDot.setBoundsByWidth(lastWidth / 32f)
        redSun.setBoundsByWidth(lastWidth / 7f)

        // Reads the blue triangle's bounds, so it must come after blueTriangle.setBoundsByWidth().
        horn.setBoundsByWidth(blueTriangle.bounds.width() * 0.25f)
        thread.setBoundsByWidth(blueTriangle.bounds.width() * 0.7f)
        halfCircles.setBoundsByWidth(lastWidth * 0.5f)


        // Line end points are offsets scaled from the sized children; with a blue circle 135 wide,
        // lines[0] ends at (-405, 405).
        lines[0].end.x = -blueCircle.bounds.width() * 3f
        lines[0].end.y = blueCircle.bounds.width() * 3f

        lines[1].end.x = -blueCircle.bounds.width() * 4.5f
        lines[1].end.y = blueCircle.bounds.width() * 2.7f
        lines[2].end.x = -blueCircle.bounds.width() * 3f
        lines[2].end.y = lastHeight / 2f

        lines[3].end.x = -blueCircle.bounds.width() * 2f
        lines[4].end.x = -blueCircle.bounds.width() * 2f
        lines[5].end.y = -blueTriangle.bounds.height() * 1.1f

        // lines[7] and lines[8] read lines[6].width, so lines[6] is set up first.
        lines[6].end.x = blueTriangle.bounds.width() * 0.3f
        lines[6].end.y = lines[6].end.x * 0.5f

        lines[7].end.x = lines[6].width * 0.7f
        lines[8].end.x = lines[6].width * 0.7f

        lines[9].end.x = lastWidth * 0.5f
        lines[9].end.y = blueTriangle.bounds.height() * 0.3f
        lines[10].end.x = lastWidth * 0.5f
        lines[10].end.y = blueTriangle.bounds.height() * 0.6f

        lines[11].end.x = grid.bounds.width() * -0.6f
        lines[11].end.y = grid.bounds.height() * 0.3f
        lines[12].end.x = grid.bounds.width() * -0.62f
        lines[12].end.y = grid.bounds.height() * 0.23f

        // Both arcs take their curve size from a third of the white circle's width, for example 45
        // for a circle 135 wide.
        arcs[0].end.x = -whiteCircle.bounds.width() * 1.3f
        arcs[0].end.y = blueTriangle.bounds.height() * 0.6f
        arcs[0].curveSize = whiteCircle.bounds.width() / 3f

        arcs[1].end.x = -whiteCircle.bounds.width() * 1.6f
        arcs[1].end.y = blueTriangle.bounds.height() * 0.9f
        arcs[1].curveSize = whiteCircle.bounds.width() / 3f

        // Matches the radius of the glow circle that draw() paints, so the gradient fades to full
        // transparency exactly at the circle's edge; for a width of 1080 both are 540.
        val sunRadius = lastWidth / 2f
        if (sunRadius > 0) {
            yellowPaint.shader = RadialGradient(
                0f,
                0f,
                sunRadius,
                0xAAF7EDB2.toInt(),
                0x00F7EDB2,
                Shader.TileMode.CLAMP
            )
        }

        // Safe while the bitmap is still loading because blueFog is null then; the load sets the
        // bounds itself when it finishes.
        blueFog?.setBounds(0, 0, lastWidth, lastHeight)
    }

    private val gestureDetector = GestureDetector(Utils.context, object : HackySimpleOnGestureListener() {
        // Scroll distances are the previous position minus the current one. Only the first event
        // of a gesture decides touchVertical, so a drag that later turns sideways keeps its first
        // axis.
        override fun hackyOnScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            if (touchVertical == null) {
                touchVertical = abs(distanceY) > abs(distanceX)
            }

            if (touchVertical == false) {
                allRotators.forEach {
                    if (it == totalRotator) return@forEach
                    // A drag across the full width adds -2π; on a 1080 px screen a 54 px move adds
                    // 54 / 1080 * π * -2 ≈ -0.314. In landscape the value goes to impactX instead
                    // of impactY.
                    val add = distanceX / lastWidth * PI.toFloat() * -2
                    if (isLandscape) {
                        it.impactX += add
                    } else {
                        it.impactY += add
                    }
                }
            } else {
                // The direction is fixed by the first vertical movement, so dragging either way
                // makes totalMoveY negative at first and shrinks the scene.
                if (totalMoveY == 0f) {
                    dir = distanceY > 0f
                }
                // dd is negative for the first movement in either direction, so moving back the
                // other way raises totalMoveY again.
                val dd = if (dir) -distanceY else distanceY
                totalMoveY += dd

                // A drag of the full height takes 0.4 off the scale; half of 1920 px, 960 px, gives
                // 0.8. Any running unlock animation is cancelled so it cannot overwrite the scale.
                globalScale = 1f + totalMoveY / lastHeight * 0.4f
                unlockAnim?.cancel()
            }

            return true
        }
    })

    /**
     * Total vertical drag of the current gesture; onTouchEvent() resets it on release, and the
     * next gesture reads the 0 as the cue to fix dir again.
     */
    private var totalMoveY = 0f
    /**
     * The gesture detector sees every event first; on up, pointer up or cancel the gesture state
     * is cleared and the scale is animated back to 1.
     */
    override fun onTouchEvent(event: MotionEvent) {
        gestureDetector.onTouchEvent(event)

        val singlePointerUp = event.action == MotionEvent.ACTION_UP
        val pointerUp = event.action == MotionEvent.ACTION_POINTER_UP
        val cancel = event.action == MotionEvent.ACTION_CANCEL
        if (singlePointerUp || cancel || pointerUp) {
            touchVertical = null
            totalMoveY = 0f
            playUnlockAnim()
        }
    }

    /**
     * On unlock, the animation runs only if the scale is above 1, the enlarged state that start()
     * sets on a locked screen.
     */
    private val screenLock = ScreenLock { locked ->
        if (!locked) {
            if (globalScale > 1) {
                playUnlockAnim()
            }
        }
    }


    /**
     * elapsed is the time since the end of the previous running frame, never negative. It both
     * scales the gyroscope rates and is passed to every rotator.
     */
    override fun draw(canvas: Canvas) {
        val startDrawTime = System.currentTimeMillis()
        val elapsed = (startDrawTime - lastDrawTime).coerceAtLeast(0)

        // Gyroscope rate integrated over the elapsed frame time, in degrees
        val rotationX = (lastGravityEvent?.values?.get(0) ?: 0f) * (elapsed.toFloat() / 1000f) * 180f / PI.toFloat()
        val rotationY = (lastGravityEvent?.values?.get(1) ?: 0f) * (elapsed.toFloat() / 1000f) * 180f / PI.toFloat()

        // Read by the scroll handler to decide which rotator axis a horizontal drag feeds.
        isLandscape = canvas.actualWidth != canvas.width
        // Layout is rebuilt only on a real size change, not on every frame.
        if (canvas.actualWidth != lastWidth || canvas.actionHeight != lastHeight) {
            lastWidth = canvas.actualWidth
            lastHeight = canvas.actionHeight
            onCanvasChanged()
        }

        canvas.drawRect(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat(), backPaint)

        val sunX = lastWidth / 2f
        val sunY = lastHeight * 0.33f

        canvas.withTranslation(sunX, sunY) {
            drawCircle(0f, 0f, lastWidth / 2f, yellowPaint)
        }
        // Painted over the background and the sun glow, under the rest of the scene.
        blueFog?.draw(canvas)

        // The scene origin is placed so the grid is centered horizontally and sits 55% of the way
        // down the spare height; for a width of 1080 and a grid 756 wide, vinylX is 162.
        val vinylX = (lastWidth - grid.bounds.width()) * 0.5f
        val vinylY = (lastHeight - grid.bounds.height()) * 0.55f

        // Everything inside this block shares the whole-scene tilt and globalScale, and the scale
        // pivots at (0.4w, 0.3h).
        canvas.withSave {
            totalRotator.apply(
                canvas,
                elapsed,
                rotationX,
                rotationY,
                pivotX = lastWidth / 2f,
                pivotY = lastHeight / 2f,
            )

            scale(globalScale, globalScale, lastWidth * 0.4f, lastHeight * 0.3f)

            // From here on every offset is relative to the grid's top-left corner.
            translate(vinylX, vinylY)
            val pathCircleX = grid.bounds.width() * 0.8f
            val pathCircleY = grid.bounds.height() * 1.3f
            withTranslation(pathCircleX, pathCircleY) {
                blueCircle.draw(this)

                val line0X = blueCircle.bounds.width().toFloat()
                val line0Y = -blueCircle.bounds.height() * 0.4f
                withTranslation(line0X, line0Y) {
                    withSave {
                        // The shift by the rotator's current angles gives a parallax offset.
                        // Adding the pivot to the two translations above gives (0.5, 0.5) of the
                        // grid's size, so the line turns around the grid's center.
                        translate(line0Rotator.rotationY * 3, line0Rotator.rotationX * 3)

                        line0Rotator.apply(
                            canvas,
                            elapsed,
                            rotationX * 2,
                            rotationY * 2,
                            pivotX = -blueCircle.bounds.width().toFloat() - grid.bounds.width() * 0.3f,
                            pivotY = blueCircle.bounds.height() * 0.4f - grid.bounds.height() * 0.8f
                        )
                        lines[0].draw(this)
                    }

                    withSave {
                        translate(blueCircle.bounds.width() * 0.5f, -blueCircle.bounds.height() * 0.9f)
                        translate(line1Rotator.rotationY * 4.5f, line1Rotator.rotationX * 4.5f)
                        // As with lines[0], the pivot adds up with the three translations to the
                        // grid's center: bc.w*1.5 + grid.w*0.8 - bc.w*1.5 - grid.w*0.3 =
                        // grid.w*0.5, and likewise for the height.
                        line1Rotator.apply(
                            canvas,
                            elapsed,
                            rotationX * 2,
                            rotationY * 2,
                            pivotX = -blueCircle.bounds.width() * 0.5f - blueCircle.bounds.width() - grid.bounds.width() * 0.3f,
                            pivotY = blueCircle.bounds.height() * 0.9f + blueCircle.bounds.height() * 0.4f - grid.bounds.height() * 0.8f
                        )

                        lines[1].draw(this)
                    }
                }

                withTranslation(
                    blueCircle.bounds.width() * 4.5f,
                    -lastHeight / 2f + blueCircle.bounds.height() / 2f
                ) {
                    lines[2].draw(this)
                }
                withTranslation(blueCircle.bounds.width() * 3f, -blueCircle.bounds.height() * 0.1f) {
                    lines[3].draw(this)
                    withTranslation(0f, -blueCircle.bounds.height() * 0.5f) {
                        lines[4].draw(this)
                    }
                }
            }

            withTranslation(-vinyl.bounds.width() * 0.7f, -vinyl.bounds.height() * 1.1f) {
                vinyl.draw(this)
                withSave {
                    // redSun is drawn only outside the vinyl's path, so it shows at the corner
                    // without covering the disc.
                    clipOutPath(vinyl.path)
                    val radius = vinyl.bounds.width() * 0.5f
                    // Gap between the vinyl circle and the corner of its bounds along the diagonal
                    val d = sqrt(radius.pow(2) * 2) - radius
                    val redSunX = vinyl.bounds.width() - d - redSun.bounds.width() * 0.1f
                    val redSunY = vinyl.bounds.height() - d - redSun.bounds.width() * 0.1f
                    translate(redSunX, redSunY)
                    redSun.draw(this)
                }

            }

            withTranslation(
                grid.bounds.width() * 0.8f,
                -whiteCircle.bounds.height() * 1.0f
            ) {

                withSave {
                    translate(whiteCircleRotator.rotationY * 3, whiteCircleRotator.rotationX * 3)
                    // The pivot adds up with the translation to (0.5 * grid width, 0), the top
                    // center of the grid.
                    whiteCircleRotator.apply(
                        canvas,
                        elapsed,
                        rotationX * 2,
                        rotationY * 2,
                        pivotX = -grid.bounds.width() * 0.3f,
                        pivotY = whiteCircle.bounds.height() * 1.0f
                    )
                    whiteCircle.draw(this)
                }
                withTranslation(
                    (whiteCircle.bounds.width() / 2f) - (redDot.bounds.width() / 2f),
                    -whiteCircle.bounds.height() * 0.6f
                ) {
                    redDot.draw(this)
                }

                // The x offset uses the white circle's height, and the y offset lifts arcs[0] so
                // it ends half a circle below the current origin.
                val arcsTranslation = PointF(
                    whiteCircle.bounds.height() * 0.7f,
                    -arcs[0].height + whiteCircle.bounds.height() / 2f
                )
                withTranslation(arcsTranslation.x, arcsTranslation.y) {
                    arcs[0].draw(this)

                    withTranslation(0f, arcs[0].height * 0.1f) {
                        lines[9].draw(this)
                    }

                    withTranslation(whiteCircle.bounds.width() * 0.2f, -blueTriangle.bounds.height() * 0.3f) {
                        arcs[1].draw(this)

                        withTranslation(-arcs[1].width * 0.1f, arcs[1].height * 0.1f) {
                            lines[10].draw(this)

                            withTranslation(lines[10].width / 4f, 0f) {
                                // A small gray dot, a sixteenth of lines[10]'s width in radius,
                                // placed a quarter of the way along it.
                                drawCircle(0f, 0f, lines[10].width / 16f, grayPaint)
                            }
                        }
                    }
                }
            }

            // Sits left of the grid near its bottom edge, with 40% of the sun's height above that
            // edge.
            withTranslation(-sun.bounds.width() * 0.8f, grid.bounds.height() - sun.bounds.height() * 0.4f) {
                sun.draw(this)
            }

            withTranslation(grid.bounds.width() * 0.55f, grid.bounds.height() * 0.6f) {
                halfCircles.draw(this)
            }

            val triangleX = blueTriangle.bounds.width() * 0.15f
            val triangleY = -blueTriangle.bounds.height() / 4f
            withTranslation(triangleX, triangleY) {
                blueTriangle.draw(this)

                val threadTranslation = PointF(
                    -thread.bounds.width() * 0.1f,
                    blueTriangle.bounds.height() * 0.25f
                )
                withTranslation(threadTranslation.x, threadTranslation.y) {
                    withSave {
                        translate(threadRotator.rotationY * 3, threadRotator.rotationX * 3)
                        // Rotates around the thread's bottom center, and its angles are twice the
                        // gyroscope rotation.
                        threadRotator.apply(
                            canvas,
                            elapsed,
                            rotationX * 2,
                            rotationY * 2,
                            pivotX = thread.bounds.width() * 0.5f,
                            pivotY = thread.bounds.height().toFloat()
                        )
                        thread.draw(this)
                    }
                }

                // Centers the horn horizontally on the triangle's centerX and lets 40% of it rise
                // above the current origin.
                val hornTranslation = PointF(
                    blueTriangle.centerX - horn.bounds.width() * 0.5f,
                    -horn.bounds.height() * 0.4f
                )
                withTranslation(hornTranslation.x, hornTranslation.y) {
                    // withTranslation saves and restores the canvas, so this translate and the
                    // rotator's transform are undone when the block ends.
                    translate(hornRotator.rotationY * 3, hornRotator.rotationX * 3)
                    hornRotator.apply(
                        canvas,
                        elapsed,
                        rotationX * 5,
                        rotationY * 5,
                        pivotX = horn.bounds.width() * 0.5f,
                        pivotY = horn.bounds.height().toFloat()
                    )
                    horn.draw(this)
                }

                val lines56Y = blueTriangle.bounds.height() * 0.35f
                // With lines56Y at 0.35 of the triangle's height, line5Y is 0.15 of it.
                val line5Y = blueTriangle.bounds.height() * 0.5f - lines56Y
                withTranslation(blueTriangle.centerX, lines56Y) {
                    lines[5].draw(this)

                    val l6XY = PointF(-lines[6].width * 0.35f, -lines[5].height * 0.9f)
                    withTranslation(l6XY.x, l6XY.y) {
                        withSave {
                            translate(line6Rotator.rotationY * 3, line6Rotator.rotationX * 3)
                            // Subtracting l6XY cancels this group's offset, so the pivot is at
                            // (centerX, 0.35h - 0.15h = 0.2h) in triangle coordinates; lines[7]
                            // and lines[8] use the same point.
                            line6Rotator.apply(
                                canvas,
                                elapsed,
                                rotationX * 2,
                                rotationY * 2,
                                pivotX = -l6XY.x,
                                pivotY = -l6XY.y - line5Y
                            )
                            lines[6].draw(this)
                        }
                    }

                    val l7XY = PointF(-lines[6].width * 0.25f, -lines[5].height * 0.6f)
                    withTranslation(l7XY.x, l7XY.y) {
                        withSave {
                            translate(line6Rotator.rotationY * 9, line6Rotator.rotationX * 9)
                            line7Rotator.apply(
                                canvas,
                                elapsed,
                                rotationX * 4,
                                rotationY * 4,
                                pivotX = -l7XY.x,
                                pivotY = -l7XY.y - line5Y
                            )
                            lines[7].draw(this)
                        }
                    }

                    val l8XY = PointF(-lines[6].width * 0.2f, -lines[5].height * 0.5f)
                    withTranslation(-lines[6].width * 0.2f, -lines[5].height * 0.5f) {
                        withSave {
                            translate(line6Rotator.rotationY * 6, line6Rotator.rotationX * 6)
                            line8Rotator.apply(
                                canvas,
                                elapsed,
                                rotationX * 3,
                                rotationY * 3,
                                pivotX = -l8XY.x,
                                pivotY = -l8XY.y - line5Y
                            )
                            lines[8].draw(this)
                        }
                    }
                }
            }

            // Drawn after the shapes above, so the grid paints over any overlap; its rotator
            // pivots at the grid's center, and its parallax shift is twenty times its angles.
            withSave {
                translate(gridRotator.rotationY * 20, gridRotator.rotationX * 20)
                gridRotator.apply(
                    canvas,
                    elapsed,
                    rotationX,
                    rotationY,
                    pivotX = grid.bounds.width() * 0.5f,
                    pivotY = grid.bounds.height() * 0.5f
                )
                grid.draw(this)
            }

            withSave {
                translate(0f, 0f)
                translate(stemRotator.rotationY * 36, stemRotator.rotationX * 36)
                // Both stem lines share this rotator, with a thirty-six-times parallax shift and
                // the grid's center as pivot.
                stemRotator.apply(
                    canvas,
                    elapsed,
                    rotationX,
                    rotationY,
                    pivotX = grid.bounds.width() * 0.5f,
                    pivotY = grid.bounds.height() * 0.5f
                )
                withTranslation(grid.bounds.width() * 1.05f, grid.bounds.height() * 0.5f) {
                    lines[11].draw(this)
                }
                withTranslation(grid.bounds.width() * 1.1f, grid.bounds.height() * 0.45f) {
                    lines[12].draw(this)
                }
            }
        }

        // Updated only while running, and after drawing, so the next elapsed covers the gap
        // between frames and not the time spent in this draw.
        if (isRunning()) {
            lastDrawTime = System.currentTimeMillis()
        }

        // Drawn after the scene's saved state is restored, so it sits on top, untransformed.
        prefsDrawable.draw(canvas)
    }
}
