/*
 * Draws a live wallpaper that cross-fades between image layers as the phone is tilted, and zooms
 * the picture on a drag or screen unlock. start registers a gyroscope listener that stores the
 * latest reading, then launches a loop that invalidates the drawable every frame. draw turns those
 * rotation rates into angles over the time since the previous frame, lets the angles decay, and
 * derives smoothed horizontal and vertical factors. From these factors it computes one alpha per
 * layer. Assigning layers rebuilds the renders, and draw regroups them when it sees a new list;
 * touch and the ScreenLock callback only change globalScale, which draw applies around the canvas
 * centre.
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
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import com.briletec.liveart.domain.models.settings.Fps
import com.briletec.liveart.domainandroid.models.WallpaperLayer
import com.briletec.liveart.presentation.utils.HackySimpleOnGestureListener
import com.briletec.liveart.presentation.utils.ScreenLock
import com.briletec.liveart.presentation.utils.addCallback
import com.briletec.liveart.presentation.utils.math.normalizeSelf
import com.briletec.liveart.presentation.utils.removeCallback
import com.briletec.liveart.presentation.utils.wallpapers.LayerRender
import com.briletec.liveart.presentation.utils.wallpapers.LoadingRender
import com.briletec.liveart.services.LiveArtWallpaper.Companion.actionHeight
import com.briletec.liveart.services.LiveArtWallpaper.Companion.actualWidth
import com.briletec.utils.Utils
import com.briletec.utils.launchUI
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.abs
import kotlin.math.max

class MonetDrawable : WallpaperDrawable(), LayersContainer {
    private var gyroscopeCallback: SensorEventListener? = null
    private var manager: SensorManager? = null
    private var gyroscope: Sensor? = null

    /**
     * Frame loop started by start; whether it is active is exactly what isRunning reports.
     */
    private var invalidateJob: Job? = null

    override var layers = listOf<WallpaperLayer>()
        set(value) {
            // Each assignment maps to a new list of LayerRender objects, which draw detects by
            // reference and regroups.
            field = value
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
        }
    private var layerRenders = listOf<LayerRender>()
        set(value) {
            field = value
        }
    private val loadingRender = LoadingRender()
    private val prefsDrawable = PrefsDrawable { settings }

    /**
     * Accumulated tilt in degrees: totalXRot gathers gyroscope axis 0 and totalYRot axis 1; start
     * and stop reset both to zero.
     */
    private var totalXRot = 0.00f
    private var lastGravityEvent: SensorEvent? = null
    private var totalYRot: Float = 0.00f
        set(value) {
            field = value
        }
    /**
     * MAX_VALUE makes the first frame after start or stop compute a negative span, which is
     * coerced to 0, so no stale time is integrated.
     */
    private var lastDrawTime = Long.MAX_VALUE
    private var lastLayers: List<LayerRender>? = null
    private var lastWidth = -1
    private var lastHeight = -1

    private val verLayers = mutableListOf<LayerRender>()
    private val horLayers = mutableListOf<LayerRender>()
    private val layerAlphas = mutableListOf<Float>()
    /**
     * Smoothed factors carried between frames; draw shadows them with local targets of the same
     * names.
     */
    private var horFactor = 0f
    private var verFactor = 0f

    companion object {
        private const val ROT_DURATION = 2000f

        /**
         * Tilt in degrees that yields a full factor; FACTOR_DURATION and ROT_DURATION are easing
         * and decay times in milliseconds.
         */
        private const val MAX_DEVIATION = 25f
        private const val FACTOR_DURATION = 100f
        var previewId: Int = -1
    }

    override fun start() {
        if (isRunning()) return
        // Without a sensor service or a gyroscope nothing starts, so isRunning stays false.
        val systemService =
            ContextCompat.getSystemService(Utils.context, SensorManager::class.java) ?: return
        manager = systemService
        val sensor = systemService.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        if (sensor != null) {
            gyroscope = sensor

            totalXRot = 0f
            totalYRot = 0f

            lastDrawTime = Long.MAX_VALUE

            startScanSensor()
            screenLock.startListen()
            // Starting while locked zooms in, so the ScreenLock callback can animate the scale
            // back to 1 on unlock.
            if (screenLock.isLockNow()) globalScale = 1.1f
            invalidateJob = launchUI(GlobalScope) {
                while (isActive) {
                    invalidateSelf()
                    delay(Fps.globalSettingsFrameDelay)
                }
            }
        }
    }

    override fun stop() {
        if (!isRunning()) return

        // Must run before manager is cleared below, or the listener could not be unregistered.
        stopScanSensor()

        invalidateJob?.cancel()

        totalXRot = 0f
        totalYRot = 0f

        lastDrawTime = Long.MAX_VALUE

        screenLock.stopListen()

        unlockAnim?.cancel()
        unlockAnim = null
        manager = null
        gyroscope = null
    }

    override fun isRunning(): Boolean {
        return invalidateJob?.isActive == true
    }

    private fun startScanSensor() {
        // Prevents registering a second listener; the callback only keeps the latest event for
        // draw to read.
        if (gyroscopeCallback != null) return
        gyroscopeCallback = manager?.let { mng ->
            gyroscope?.let { sensor ->
                mng.addCallback(
                    sensor,
                    Fps.globalSettingsFrameDelay.toInt()
                ) {
                    lastGravityEvent = it
                }
            }
        }
    }

    private fun stopScanSensor() {
        gyroscopeCallback?.let {
            manager?.removeCallback(it)
        }
        gyroscopeCallback = null
    }

    private var totalMoveY = 0f
    private var globalScale = 1f
    private var unlockAnim: ValueAnimator? = null
    private val screenLock = ScreenLock { isLock ->
        if (!isLock && globalScale > 1f) {
            playUnlockAnim()
        }
    }

    private fun playUnlockAnim() {
        unlockAnim?.cancel()
        // Animates from the current scale, so a partial drag or an unlock zoom eases back to 1
        // over 500 ms.
        unlockAnim = ValueAnimator.ofFloat(globalScale, 1f).apply {
            duration = 500
            addUpdateListener {
                globalScale = it.animatedValue as Float
            }
            interpolator = DecelerateInterpolator()
        }
        unlockAnim?.start()
    }

    private fun onLayersChanged(newLayers: List<LayerRender>) {
        verLayers.clear()
        horLayers.clear()
        layerAlphas.clear()
        // The last two layers are driven by vertical tilt, the rest by horizontal tilt
        if (newLayers.size >= 4) {
            verLayers += newLayers[newLayers.size - 2]
            verLayers += newLayers.last()
        }
        horLayers += newLayers.filterNot { verLayers.contains(it) }
        // One alpha slot per layer in the same order, so horizontal indices match and the last two
        // slots belong to the vertical pair.
        newLayers.forEachIndexed { _, _ ->
            layerAlphas.add(0f)
        }
    }

    private var touchVertical: Boolean? = null
    private var dir = true

    override fun onTouchEvent(event: MotionEvent) {
        gestureDetector.onTouchEvent(event)

        when (event.action) {
            // Releasing ends the drag: the axis is chosen again on the next drag and the scale
            // springs back.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> {
                touchVertical = null
                totalMoveY = 0f
                playUnlockAnim()
            }
        }
    }

    private val gestureDetector =
        GestureDetector(Utils.context, object : HackySimpleOnGestureListener() {
            override fun hackyOnScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // The first scroll of a drag fixes its axis; a mostly horizontal drag is ignored
                // until release.
                if (touchVertical == null) touchVertical = abs(distanceY) > abs(distanceX)
                if (touchVertical == false) return true
                // Direction is fixed at the start of a drag so both ways enlarge the picture as the
                // finger moves on.
                if (totalMoveY == 0f) dir = distanceY > 0
                totalMoveY += (if (dir) -distanceY else distanceY)
                // Example: dragging 500 px on a 2000 px tall canvas gives 1 + 0.25 * 0.4 = 1.1.
                globalScale = 1f - totalMoveY / lastHeight * .4f
                unlockAnim?.cancel()
                return true
            }
        })

    override fun draw(canvas: Canvas) {
        // Milliseconds since the previous frame, used as the step for integration, decay and
        // easing.
        val timeSpan = (System.currentTimeMillis() - lastDrawTime).coerceAtLeast(0)
        if (isRunning()) lastDrawTime = System.currentTimeMillis()

        canvas.drawRect(
            0f, 0f,
            canvas.actualWidth.toFloat(),
            canvas.actionHeight.toFloat(), blackPaint
        )

        // Until layers arrive, only the loading animation is drawn over the black background.
        if (layerRenders.isEmpty()) {
            loadingRender.draw(canvas)
            return
        }
        if (canvas.actualWidth != lastWidth || canvas.actionHeight != lastHeight) {
            lastWidth = canvas.actualWidth
            lastHeight = canvas.actionHeight
            onCanvasChanged()
        }

        // The stored event holds rotation rates in radians per second; multiplying by the elapsed
        // seconds and converting gives the degrees turned since the last frame, e.g. 0.5 rad/s
        // over 100 ms is about 2.9 degrees.
        val gyroYValue = (lastGravityEvent?.values?.get(0) ?: 0f) * (timeSpan / 1000f)
        val yRotation = gyroYValue * 180f / Math.PI.toFloat()

        val gyroXValue = (lastGravityEvent?.values?.get(1) ?: 0f) * (timeSpan / 1000f)
        val xRotation = gyroXValue * 180f / Math.PI.toFloat()

        // Reference comparison: only a newly assigned layers list triggers regrouping.
        if (layerRenders !== lastLayers) {
            onLayersChanged(layerRenders)
        }
        lastLayers = layerRenders

        totalXRot += yRotation
        totalYRot += xRotation

        // Accumulated rotation decays back towards zero over ROT_DURATION
        totalXRot -= totalXRot * (timeSpan / ROT_DURATION)
        totalYRot -= totalYRot * (timeSpan / ROT_DURATION)

        // Clamped to plus or minus 25 degrees, verFactor spans -1 to 1 and horFactor spans 0 to 1;
        // e.g. a totalYRot of 12.5 gives (12.5 + 25) / 50 = 0.75.
        val verFactor = (totalXRot.coerceIn(-MAX_DEVIATION, MAX_DEVIATION) / MAX_DEVIATION)
        val horFactor =
            ((totalYRot.coerceIn(-MAX_DEVIATION, MAX_DEVIATION) + MAX_DEVIATION) / (2 * MAX_DEVIATION))

        val horStep = 1f / (horLayers.size - 1)
        // Eases the stored factors toward the targets by timeSpan / FACTOR_DURATION per frame,
        // e.g. 16% of the gap for a 16 ms frame.
        this.horFactor += (horFactor - (this.horFactor)) * (timeSpan / FACTOR_DURATION)
        this.verFactor += (verFactor - (this.verFactor)) * (timeSpan / FACTOR_DURATION)

        // Triangular weights: horizontal layer i is fully opaque at horFactor = i * horStep and
        // fades to 0 one step away. With three horizontal layers (step 0.5) and horFactor 0.75,
        // the layers get 0, 0.5 and 0.5.
        horLayers.forEachIndexed { index, _ ->
            layerAlphas[index] = 1 - abs(
                (this.horFactor - (index * horStep)).coerceIn(
                    -horStep, horStep
                ) / horStep
            )
        }
        if (verLayers.size >= 2) {
            // Positive vertical tilt shows the second-to-last layer and negative tilt the last
            // one; at zero both are 0.
            layerAlphas[layerAlphas.size - 2] = this.verFactor.coerceAtLeast(0f)
            layerAlphas[layerAlphas.size - 1] = (this.verFactor * -1f).coerceAtLeast(0f)
        }
        layerAlphas.normalizeSelf()

        val px = lastWidth * .5f
        val py = lastHeight * .5f
        canvas.withScale(globalScale, globalScale, px, py) {
            // Skips drawing while the alpha list does not line up with the grouped layers.
            if (layerAlphas.isNullOrEmpty()
                || layerAlphas.size != horLayers.size + verLayers.size
            ) return@withScale

            horLayers.forEachIndexed { index, render ->
                drawLayer(canvas, render.image, layerAlphas[index])
            }
            if (verLayers.size >= 2) {
                // The last layer is drawn first, so the second-to-last one lands above it.
                drawLayer(canvas, verLayers.last().image, layerAlphas.last())
                drawLayer(
                    canvas,
                    verLayers[verLayers.size - 2].image,
                    layerAlphas[layerAlphas.size - 2]
                )
            }
        }

        // Drawn after the scale is restored, so the overlay is not zoomed.
        prefsDrawable.draw(canvas)
    }

    private val blackPaint = Paint().apply {
        color = Color.BLACK
    }

    private fun onCanvasChanged() {
    }

    private fun drawLayer(canvas: Canvas, layer: Drawable, alpha: Float) {
        // Fully transparent layers are skipped entirely.
        if (alpha == 0f) return
        // Centre-crop: the larger ratio makes the image cover the canvas, and the translation
        // centres the overflow. Example: a 1000x1000 image on a 1080x2400 canvas scales by 2.4 to
        // 2400x2400 and shifts left by 660 px.
        val imageScaleFactor = max(
            lastWidth.toFloat() / layer.intrinsicWidth.toFloat(),
            lastHeight.toFloat() / layer.intrinsicHeight
        )
        val scaledWidth = layer.intrinsicWidth * imageScaleFactor
        val scaledHeight = layer.intrinsicHeight * imageScaleFactor
        canvas.withTranslation(
            -(scaledWidth - canvas.actualWidth) / 2f,
            -(scaledHeight - canvas.actionHeight) / 2f,
        ) {
            this.scale(imageScaleFactor, imageScaleFactor)
            prefsDrawable.drawImageWithPrefs(canvas, layer, alpha)
        }
    }
}
