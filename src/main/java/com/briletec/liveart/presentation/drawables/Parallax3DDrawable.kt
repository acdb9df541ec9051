/*
 * Draws a layered parallax wallpaper in which each layer gets its own Rotator3D, turned by
 * gyroscope readings and horizontal drags and shifted in proportion to its posY. start() gets the
 * SensorManager and gyroscope, registers the sensor callback, listens to the screen lock and
 * launches a UI coroutine that invalidates once per frame delay; stop() undoes all of this. Each
 * draw() turns the time since the previous frame and the latest gyroscope rates into per-layer
 * rotation steps. All layers are drawn under a globalScale that vertical drags and the lock state
 * change and that playUnlockAnim() eases back to 1.
 */
package com.briletec.liveart.presentation.drawables

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_UP
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import androidx.core.graphics.withScale
import com.briletec.liveart.domain.models.settings.Fps
import com.briletec.liveart.domainandroid.models.WallpaperLayer
import com.briletec.liveart.presentation.utils.HackySimpleOnGestureListener
import com.briletec.liveart.presentation.utils.ScreenLock
import com.briletec.liveart.presentation.utils.addCallback
import com.briletec.liveart.presentation.utils.removeCallback
import com.briletec.liveart.presentation.utils.wallpapers.LayerRender
import com.briletec.liveart.presentation.utils.wallpapers.LoadingRender
import com.briletec.liveart.presentation.utils.wallpapers.PIf
import com.briletec.liveart.presentation.utils.wallpapers.Rotator3D
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.utils.Utils
import com.briletec.utils.launchUI
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.lang.Math.signum
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.max

/**
 * Layer i is drawn with rotators[i]; a layer without a matching rotator is skipped in draw().
 */
@Suppress("NOTHING_TO_INLINE")
class Parallax3DDrawable : WallpaperDrawable(), LayersContainer {

    companion object {
        var previewId = -1
    }

    /**
     * Signed vertical drag of the current gesture, reset to 0 on release; 0 also marks that the
     * next vertical step sets dir.
     */
    private var totalMoveY = 0f
    /**
     * Null until the first scroll of a gesture picks its axis; the axis then stays fixed until
     * release.
     */
    private var touchVertical: Boolean? = null
    private var unlockAnim: ValueAnimator? = null
    private var manager: SensorManager? = null
    private var gyroscope: Sensor? = null
    private var gyroscopeCallback: SensorEventListener? = null
    /**
     * isRunning() is true exactly while this job is active, so start() and stop() both key off it.
     */
    private var invalidateJob: Job? = null
    /**
     * Null until the first reading after scanning starts; the reading that fills it triggers
     * startAppearScenario().
     */
    private var lastGyroscopeEvent: SensorEvent? = null
    private var layerRenders: List<LayerRender> = listOf()
    private val loadingRender = LoadingRender()
    private var isLandscape = false
    private val prefsDrawable = PrefsDrawable { settings }
    private val drawInterceptor = { canvas: Canvas, drawable: Drawable ->
        prefsDrawable.drawImageWithPrefs(canvas, drawable)
    }

    /**
     * Remain -1 until the first draw with layers, so scroll math before then divides by -1.
     */
    private var lastWidth = -1
    private var lastHeight = -1

    private var dir = true
    private val gestureDetector = GestureDetector(Utils.context, object :
        HackySimpleOnGestureListener() {
        override fun hackyOnScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (touchVertical == null) {
                touchVertical = abs(distanceY) > abs(distanceX)
            }
            if (touchVertical == false) {
                rotators.forEach {
                    // A drag across the full canvas width adds 2π; a rightward drag (negative
                    // distanceX) adds a positive impact.
                    val distance = distanceX / lastWidth * 2f * PIf
                    if (isLandscape) {
                        it.impactX += -distance
                    } else {
                        it.impactY += -distance
                    }
                }
            } else {
                // The sign of the first vertical step fixes which direction counts as negative, so
                // swiping either way shrinks the scene.
                if (totalMoveY == 0f) {
                    dir = distanceY > 0f
                }
                totalMoveY += if (dir) -distanceY else distanceY
                // A drag of the full canvas height takes 40% off the scale. lastHeight is -1 until
                // the first draw with layers.
                globalScale = 1f + 0.4f * (totalMoveY / lastHeight)

                unlockAnim?.cancel()
            }
            return true
        }
    })

    /**
     * Scale applied to the whole scene around the canvas centre; 1 is rest.
     */
    private var globalScale = 1f

    private val screenLock = ScreenLock { outside ->
        if (!outside) {
            // Only an enlarged scene is animated back when ScreenLock reports with outside false.
            if (globalScale > 1f) {
                playUnlockAnim()
            }
        }
    }

    /**
     * Long.MAX_VALUE makes the first frame time negative, which draw() coerces to 0.
     */
    private var lastDrawTime = Long.MAX_VALUE

    private val blackPaint = Paint().apply {
        color = Color.BLACK
    }

    override var layers: List<WallpaperLayer> = listOf()
        set(value) {
            field = value
            // Renders are rebuilt from scratch, and rotators are rebuilt to match, so the index
            // pairing in draw() holds.
            layerRenders = value.map {
                LayerRender(
                    it.image,
                    it.posX,
                    it.posY,
                    it.minOffsetX,
                    it.maxOffsetX,
                    it.minOffsetY,
                    it.maxOffsetY
                )
            }

            rotators.clear()
            addRotators()
        }

    override fun start() {
        if (isRunning()) return

        // Without a SensorManager or a gyroscope start() returns before launching the job, so
        // isRunning() stays false.
        manager = ContextCompat.getSystemService(Utils.context, SensorManager::class.java) ?: return

        gyroscope = manager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE) ?: return

        // Needs manager and gyroscope set just above.
        startScanSensor()

        screenLock.startListen()

        // stop() clears the rotators, so a restart rebuilds them from the current layers.
        if (rotators.isEmpty()) {
            addRotators()
        }

        if (screenLock.isLockNow()) {
            // Starting while locked enlarges the scene by 10%, which the unlock callback later
            // eases back to 1.
            globalScale = 1f + 0.1f
        }

        invalidateJob?.cancel()
        invalidateJob = GlobalScope.launchUI {
            while (isActive) {
                invalidateSelf()
                delay(Fps.globalSettingsFrameDelay)
            }
        }
    }

    override fun stop() {
        if (!isRunning()) return

        stopScanSensor()

        invalidateJob?.cancel()

        screenLock.stopListen()

        unlockAnim?.cancel()
        unlockAnim = null

        manager = null
        gyroscope = null

        rotators.clear()
    }

    override fun isRunning(): Boolean {
        return invalidateJob?.isActive == true
    }

    private fun addRotators() {
        layers.forEach {
            // Each rotator's first four arguments are ± the layer's absolute posY, so layers with
            // posY 0 get zero bounds.
            val value = abs(it.posY)
            rotators.add(Rotator3D(-value, value, -value, value, 0f, 0f, 0f, 0f, true))
        }
    }

    private fun startScanSensor() {
        // Registers only once; stopScanSensor() clears the field so a later start registers again.
        if (gyroscopeCallback == null) {
            gyroscopeCallback = manager?.addCallback(
                gyroscope ?: return,
                Fps.globalSettingsFrameDelay.toInt()
            ) {
                val isFirstEvent = lastGyroscopeEvent == null
                lastGyroscopeEvent = it
                if (isFirstEvent) {
                    startAppearScenario()
                }
            }
        }
    }

    /**
     * Clearing lastGyroscopeEvent makes the first reading after the next start replay the appear
     * scenario.
     */
    private fun stopScanSensor() {
        gyroscopeCallback?.let {
            manager?.removeCallback(it)
            gyroscopeCallback = null
            lastGyroscopeEvent = null
        }
    }

    private fun startAppearScenario() {
        // Seeds every rotator with the first rates plus 2π and π as impact.
        val x = lastGyroscopeEvent?.values?.get(0) ?: return
        val y = lastGyroscopeEvent?.values?.get(1) ?: return

        rotators.forEach {
            it.impactX = x + PIf * 2f
            it.impactY = y + PIf * 1f
        }
    }

    private fun playUnlockAnim() {
        unlockAnim?.cancel()
        // Eases from the current scale to 1 over 500 ms, replacing any running animation.
        unlockAnim = ValueAnimator.ofFloat(globalScale, 1f).apply {
            duration = 500
            addUpdateListener {
                globalScale = it.animatedValue as Float
            }
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun onTouchEvent(event: MotionEvent) {
        gestureDetector.onTouchEvent(event)

        when (event.action) {
            // Any lifted pointer ends the gesture: axis and drag reset and the scale animates back
            // to 1.
            ACTION_UP, ACTION_CANCEL, ACTION_POINTER_UP -> {
                touchVertical = null
                totalMoveY = 0f
                playUnlockAnim()
            }
        }
    }

    private val rotators = mutableListOf<Rotator3D>()

    override fun draw(canvas: Canvas) {
        // Milliseconds since the previous draw; lastDrawTime advances only while running.
        val lastFrameTime = (System.currentTimeMillis() - lastDrawTime).coerceAtLeast(0)
        if (isRunning()) {
            lastDrawTime = System.currentTimeMillis()
        }

        canvas.drawRect(
            0f,
            0f,
            LiveArtWallpaper.getActualWidth(canvas).toFloat(),
            LiveArtWallpaper.getActionHeight(canvas).toFloat(),
            blackPaint
        )

        if (layerRenders.isEmpty()) {
            loadingRender.draw(canvas)
            return
        }

        // The actual width differs from canvas.width in landscape, which routes horizontal drags
        // to impactX.
        isLandscape = LiveArtWallpaper.getActualWidth(canvas) != canvas.width

        if (LiveArtWallpaper.getActualWidth(canvas) != lastWidth || LiveArtWallpaper.getActionHeight(canvas) != lastHeight) {
            lastWidth = LiveArtWallpaper.getActualWidth(canvas)
            lastHeight = LiveArtWallpaper.getActionHeight(canvas)
            onCanvasChanged()
        }

        // Rate in rad/s times elapsed seconds, converted to degrees: 0.5 rad/s over 16 ms gives
        // about 0.46°.
        val scaleX = (lastGyroscopeEvent?.values?.get(0) ?: 0f) * (lastFrameTime / 1000f) * 180f / PI.toFloat()
        val rotateY = (lastGyroscopeEvent?.values?.get(1) ?: 0f) * (lastFrameTime / 1000f) * 180f / PI.toFloat()
        val base = layerRenders.firstOrNull() ?: return

        // Cover factor that makes 70% of the base layer fill the canvas: a 1000x2000 base on
        // 1080x1920 gives max(1.543, 1.371) = 1.543.
        val scale = max(lastWidth / (base.width * 0.7f), lastHeight / (base.height * 0.7f))
            .toFloat()

        // Overflow of the scaled base layer beyond the canvas on each side
        val left = (base.width * scale - lastWidth) / 2f
        // For that example, left = (1543 - 1080) / 2 ≈ 231 and top = (3086 - 1920) / 2 ≈ 583.
        val top = (base.height * scale - lastHeight) / 2f

        canvas.withScale(globalScale, globalScale, lastWidth * 0.5f, lastHeight * 0.5f) {
            layerRenders.forEachIndexed { index, layer ->
                canvas.withSave {
                    val rotator = rotators.getOrNull(index) ?: return@withSave

                    // Offsets are softly limited by the overflow so layers don't leave the screen
                    val offsetX0 = rotator.rotationY * (20f + layer.posY * 3f)
                    // The atan factor falls from 1 towards 0 as the offset grows: an offset of 100
                    // with left 231.5 gives atan(0.216) / (π/2) ≈ 0.135, so 86.5 is kept.
                    val offsetX = (1f - atan(abs(offsetX0) / left * 0.5f) / (0.5f * PIf)) * offsetX0

                    val offsetY0 = rotator.rotationX * (20f + 3f * layer.posY)
                    val offsetY = (1f - atan(abs(offsetY0) / top * 0.5f) / (0.5f * PIf)) * offsetY0

                    // Centres the scaled base layer by moving it back by its overflow on each
                    // side.
                    canvas.translate(
                        -(base.width * scale - lastWidth) / 2f,
                        -(base.height * scale - lastHeight) / 2f
                    )
                    // signum(posY) makes layers with negative posY shift the opposite way and
                    // leaves posY 0 in place.
                    canvas.translate(offsetX * signum(layer.posY), offsetY * signum(layer.posY))

                    // The per-frame gyroscope steps are weighted by the layer's posY, so deeper
                    // layers turn more, pivoting on the canvas centre.
                    rotator.apply(
                        canvas,
                        lastFrameTime,
                        layer.posY * scaleX * 0.05f,
                        layer.posY * rotateY * 0.05f,
                        0f,
                        lastWidth * 0.5f,
                        lastHeight * 0.5f
                    )

                    // Scaling last lets the layer draw in its own image coordinates under the
                    // translations and rotation above.
                    canvas.scale(scale, scale)
                    layer.drawInterceptor = drawInterceptor
                    layer.draw(canvas)
                }
            }
        }
        // Drawn after all layers and outside the global scale.
        prefsDrawable.draw(canvas)
    }

    @Suppress("EmptyFunctionBlock")
    private fun onCanvasChanged() {
    }
}
