/*
 * Draws a tilt-driven wallpaper. Layers are loaded in the background for the current wallpaper id
 * and cross-faded according to accumulated gyroscope rotation, while a vertical drag and the
 * screen-lock state control an overall zoom. init gets the sensor manager and gyroscope and starts
 * a layer load, and that load calls start when it finishes. start begins gyroscope sampling,
 * screen-lock listening and a UI coroutine that invalidates the drawable every frame. Each draw
 * turns elapsed time and angular speed into decaying rotation totals, smooths them into horizontal
 * and vertical factors, and derives one alpha per layer. release stops all of this and drops the
 * layers.
 */
package com.briletec.liveart.drawables

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat

import com.briletec.liveart.models.Fps
import com.briletec.liveart.models.Settings
import com.briletec.liveart.models.WallpaperModel
import com.briletec.liveart.models.WallpaperSettings
import com.briletec.liveart.services.LiveArtWallpaper.Companion.getActionHeight
import com.briletec.liveart.services.LiveArtWallpaper.Companion.getActualWidth
import com.briletec.liveart.utils.addCallback
import com.briletec.liveart.utils.normalizeSelf
import com.briletec.liveart.utils.removeCallback
import com.briletec.liveart.utils.ScreenLock
import com.briletec.liveart.wallpapers.Layer
import com.briletec.liveart.wallpapers.LoadingRender
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.briletec.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max

/**
 * useCacheOnly makes the non-preview path load through the per-id cache loader instead of
 * WallpaperModel.loadLayers. id is re-read on every frame, so a changed id discards the current
 * layers and triggers a reload.
 */
class MonetDrawable(val useCacheOnly: Boolean = false,
                    override var id: () -> Int = { Settings.wallpaperId }) : Drawable(), Animatable,
    Initializable, Touchable, IdOverrideable {

    override var onStateChanged: ((isInit: Boolean) -> Unit)? = null
    override val hasAsync: Boolean = true

    override var offsetX = 0F
    override var offsetY = 0F

    // -1 guarantees that the first draw sees a size change.
    private var lastWidth = -1
    private var lastHeight = -1

    private var currentId = -1
    private var currentPreviewId = -1
    private var layers = listOf<Layer>()
    private var previewLayers = listOf<Layer>()

    var isPreview: () -> Boolean = { false }

    override fun isInit(): Boolean = manager != null

    // Clears the layers when the id has changed, then starts a load only if the list is empty and
    // no load job is active. It returns the list straight away, so draw gets an empty list until
    // the job fills it in.
    private fun getLayers(): List<Layer> {
        if (currentId != id()) layers = emptyList()
        return if (layers.isEmpty() && loadLayersJob?.isActive != true) {
            currentId = id()
            if (isInit()) loadLayers(currentId, false)
            layers
        } else layers
    }

    private fun getPreviewLayers(): List<Layer> {
        if (currentPreviewId != previewId) previewLayers = emptyList()
        return if (previewLayers.isEmpty() && loadLayersJob?.isActive != true) {
            currentPreviewId = previewId
            if (isInit()) loadLayers(currentPreviewId, true)
            previewLayers
        } else previewLayers
    }

    // Settings are looked up for the preview id or the live id, and defaultPrefs is used when none
    // are stored.
    private val actualId: Int get() = if (isPreview()) previewId else id()
    private val prefs: WallpaperSettings? get() = Settings.preferences[actualId]
    private val defaultPrefs: WallpaperSettings by lazy { WallpaperSettings() }
    private val prefsDrawable = PrefsDrawable { prefs ?: defaultPrefs }

    // Long.MAX_VALUE makes the first delta negative, which draw clamps to 0, so the first frame
    // after a start or stop adds no rotation.
    private var lastDrawTime = Long.MAX_VALUE


    private var loadLayersJob: Job? = null
    private var invalidateJob: Job? = null

    // If the sensor manager is unavailable, manager stays null and the drawable remains
    // uninitialized. The chosen id is recorded so getLayers does not discard the load started
    // here.
    override fun init() {
        if (isInit()) return
        manager = ContextCompat.getSystemService(Utils.context, SensorManager::class.java) ?: return
        gyroscope = manager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE) ?: return
        val id = if (isPreview()) {
            currentPreviewId = previewId
            previewId
        } else {
            currentId = id()
            id()
        }
        loadLayers(id, isPreview())
    }

    // Waits for the layer load before reporting the initialized state.
    override suspend fun initAsync() {
        init()
        loadLayersJob?.join()
        onStateChanged?.invoke(true)
    }

    // The previous job is cancelled so only the latest request writes the layers. Cached layers
    // are used directly. Otherwise preview or cache-only mode reads the cache loader on IO, and
    // other modes use the full loader. A null result ends the job without starting. start is a
    // no-op when already running.
    private fun loadLayers(id: Int, isPreview: Boolean) {
        loadLayersJob?.cancel()
        loadLayersJob = GlobalScope.launchHere {
            val isFromCache = isPreview || useCacheOnly
            val cached = WallpaperModel.cacheBy(id)
            val newLayers = cached ?: withContext(Dispatchers.IO) {
                if (isFromCache) WallpaperModel.loadCacheLayers(id, false)
                else WallpaperModel.loadLayers(false)
            } ?: return@launchHere
            if (cached == null) WallpaperModel.submitNewCache(id, newLayers)
            if (isPreview) previewLayers = newLayers
            else layers = newLayers
            start()
        }
    }

    // Listeners are notified before the animation stops and the sensor references are cleared.
    override fun release() {
        if (!isInit()) return
        onStateChanged?.invoke(false)
        stop()
        manager = null
        gyroscope = null
        loadLayersJob?.cancel()
        loadLayersJob = null
        layers = emptyList()
        previewLayers = emptyList()
    }

    private var manager: SensorManager? = null
    private var gyroscope: Sensor? = null

    private var gyroscopeCallback: SensorEventListener? = null

    // The early return prevents a second registration. The listener keeps only the most recent
    // event, and draw reads it once per frame.
    private fun startScanSensor() {
        if (gyroscopeCallback != null) return
        gyroscopeCallback = addCallback(
            manager = manager ?: return,
            gyroscope = gyroscope ?: return,
            samplingPeriodUs = Fps.globalSettingsFrameDelay.toInt()
        ) { lastGravityEvent = it }
    }

    private fun stopScanSensor() {
        val callback = gyroscopeCallback ?: return
        manager?.let { removeCallback(it, callback) }
        gyroscopeCallback = null
    }

    // Accumulated rotation in degrees, pulled back toward zero on every frame.
    private var totalXRot = 0F
    private var totalYRot = 0F

    // horFactor ranges over 0..1 across the horizontal layers, and verFactor over -1..1.
    private var horFactor = 0F
    private var verFactor = 0F

    private val blackPaint: Paint = Paint().apply { color = Color.BLACK }
    private var lastGravityEvent: SensorEvent? = null

    private val verLayers = mutableListOf<Layer>()
    private val horLayers = mutableListOf<Layer>()

    // Alphas follow the original layer order: horizontal layers first, then the two vertical ones
    // in the last two slots.
    private val layerAlphas = mutableListOf<Float>()

    private var lastLayers: List<Layer>? = null

    private val loadingRender = LoadingRender()


    // When the callback receives false while zoomed in, the zoom animates back to 1.
    private val screenLock = ScreenLock {
        if (!it && globalScale > 1F) playUnlockAnim()
    }
    private var unlockAnim: ValueAnimator? = null
    private var globalScale = 1F

    // The running animator is cancelled so that two animators never write globalScale at the same
    // time.
    private fun playUnlockAnim() {
        unlockAnim?.cancel()
        unlockAnim = ValueAnimator.ofFloat(globalScale, 1F).apply {
            duration = 500
            addUpdateListener { globalScale = it.animatedValue as Float }
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    // Example: 5 layers give horizontal layers 0, 1 and 2, vertical layers 3 and 4, and five alpha
    // slots. With 3 layers, all three are horizontal.
    private fun onLayersChanged(layers: List<Layer>) {
        verLayers.clear()
        horLayers.clear()
        layerAlphas.clear()

        // With 4 or more layers the last two are the vertical tilt layers; fewer layers are all
        // horizontal.
        if (layers.size >= 4) {
            verLayers.add(layers[layers.size - 2])
            verLayers.add(layers.last())
        }

        horLayers.addAll(layers.filterNot { it in verLayers })
        repeat(layers.size) {
            layerAlphas += 0F
        }
    }

    override fun draw(canvas: Canvas) {

        val deltaTime = (System.currentTimeMillis() - lastDrawTime).coerceAtLeast(0)

        // While stopped, lastDrawTime stays at MAX_VALUE, so every delta is 0 and rotation
        // freezes.
        if (isRunning()) lastDrawTime = System.currentTimeMillis()

        canvas.drawRect(0f, 0f, canvas.getActualWidth().toFloat(), canvas.getActionHeight().toFloat(), blackPaint)

        // While layers are loading, only the loading indicator is drawn over the black background.
        if (loadLayersJob?.isActive == true) {
            loadingRender.draw(canvas)
            return
        }

        if (canvas.getActualWidth() != lastWidth || canvas.getActionHeight() != lastHeight) {
            lastWidth = canvas.getActualWidth().toInt()
            lastHeight = canvas.getActionHeight().toInt()
            onCanvasChanged()
        }

        // Gyroscope values are angular speeds in rad/s around the device x and y axes. Without an
        // event, the speed is 0.
        val xIntensity = lastGravityEvent?.values?.get(0) ?: 0F
        val yIntensity = lastGravityEvent?.values?.get(1) ?: 0F

        val dT = (deltaTime.toFloat() / 1000F)


        // Example: 0.5 rad/s over 16 ms gives 0.5 × 0.016 × 57.3 ≈ 0.46°.
        val xDeg = xIntensity * dT * 180f / PI.toFloat()
        val yDeg = yIntensity * dT * 180f / PI.toFloat()

        val actualLayers = if (isPreview()) getPreviewLayers() else getLayers()

        if (actualLayers !== lastLayers) onLayersChanged(actualLayers)

        lastLayers = actualLayers

        totalXRot += xDeg
        totalYRot += yDeg

        // Each frame removes deltaTime/2000 of the total, which is 0.8% at 16 ms, so the tilt
        // drifts back to neutral when the device is held still.
        totalXRot -= (totalXRot) * (deltaTime / ROT_DURATION)
        totalYRot -= (totalYRot) * (deltaTime / ROT_DURATION)

        // Example: totalYRot = 10 gives (10 + 25) / 50 = 0.7, and totalXRot = -30 is clamped to
        // -25, giving -1.
        val newHorFactor = (totalYRot.coerceIn(-MAX_DEVIATION, MAX_DEVIATION) + MAX_DEVIATION) / (MAX_DEVIATION * 2)
        val newVerFactor = (totalXRot.coerceIn(-MAX_DEVIATION, MAX_DEVIATION) / MAX_DEVIATION)

        // The spacing of the horizontal layers along horFactor. With 3 layers, step is 0.5, so the
        // layers sit at 0, 0.5 and 1.
        val step = (1F / (horLayers.size - 1))

        // Exponential smoothing: at 16 ms the factor covers 16% of the remaining gap.
        horFactor += (newHorFactor - horFactor) * (deltaTime / FACTOR_DURATION)
        verFactor += (newVerFactor - verFactor) * (deltaTime / FACTOR_DURATION)

        // Triangular weight around each layer's position. Example: horFactor 0.7 with step 0.5
        // gives alphas 0, 0.6 and 0.4.
        repeat(horLayers.size) {
            layerAlphas[it] = 1F - abs((horFactor - it * step).coerceIn(-step, step) / step)
        }

        // A positive verFactor fades in the second-last layer and a negative one fades in the
        // last, while the other stays at 0.
        if (verLayers.size >= 2) {
            layerAlphas[layerAlphas.size - 2] = verFactor.coerceAtLeast(0F)
            layerAlphas[layerAlphas.size - 1] = (verFactor * -1).coerceAtLeast(0F)
        }

        layerAlphas.normalizeSelf()


        val scale = globalScale
        val centerX = lastWidth * 0.5f
        val centerY = lastHeight * 0.5f
        // The zoom is applied about the canvas center. restoreToCount in finally keeps a thrown
        // draw from leaving the canvas scaled.
        val checkpoint = canvas.save()
        canvas.scale(scale, scale,centerX, centerY)

        try {
            // The size check skips drawing while the alpha list does not match the layer split.
            if (layerAlphas.isNotEmpty() && layerAlphas.size == horLayers.size + verLayers.size) {
                repeat(horLayers.size) {
                    drawLayer(canvas, horLayers[it].image, layerAlphas[it])
                }
                // The last layer is drawn first, so the second-last one lands on top.
                if (verLayers.size >= 2) {
                    drawLayer(canvas, verLayers.last().image, layerAlphas.last())
                    drawLayer(canvas, verLayers[verLayers.size - 2].image, layerAlphas[layerAlphas.size - 2])
                }
            }
        } finally {
            canvas.restoreToCount(checkpoint)
        }

        // Drawn after the restore, so the zoom does not scale it.
        prefsDrawable.draw(canvas)
    }

    // Center-crop: the larger ratio makes the image cover the canvas. Example: a 1000×1000 image
    // on a 1080×1920 canvas scales by 1.92 to 1920×1920 and shifts left by 420. Layers with zero
    // alpha are skipped.
    private fun drawLayer(canvas: Canvas, layer: Drawable, alpha: Float) {
        if (alpha == 0F) return
        val scale = max(lastWidth.toFloat() / layer.intrinsicWidth, lastHeight.toFloat() / layer.intrinsicHeight)
        val actualWidth = layer.intrinsicWidth * scale
        val actualHeight = layer.intrinsicHeight * scale
        val checkpoint = canvas.save()
        try {
            canvas.translate(-(actualWidth - canvas.getActualWidth()) / 2f,
                -(actualHeight - canvas.getActionHeight()) / 2f)
            canvas.scale(scale, scale)
            prefsDrawable.drawImageWithPrefs(canvas, layer, alpha)
        } finally {
            canvas.restoreToCount(checkpoint)
        }
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSPARENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    // If the screen is locked at start, drawing begins zoomed to 1.1 so that unlocking animates it
    // back. isRunning depends on the invalidate job launched here.
    override fun start() {
        if (isRunning()) return
        totalXRot = 0F
        totalYRot = 0F
        lastDrawTime = Long.MAX_VALUE
        startScanSensor()
        screenLock.startListen()
        if (screenLock.isLockNow) globalScale = 1.1F
        invalidateJob = GlobalScope.launchUI {
            while (isActive) {
                invalidateSelf()
                delay(Fps.globalSettingsFrameDelay)
            }
        }
    }

    // Resets the same state as start, so a restart begins from a neutral tilt.
    override fun stop() {
        if (!isRunning()) return
        stopScanSensor()
        invalidateJob?.cancel()
        totalXRot = 0F
        totalYRot = 0F
        lastDrawTime = Long.MAX_VALUE
        screenLock.stopListen()
        unlockAnim?.cancel()
        unlockAnim = null
    }

    override fun isRunning(): Boolean = invalidateJob?.isActive == true

    private fun onCanvasChanged() {
    }

    // Fixes the gesture as vertical or horizontal on its first scroll event, until the finger
    // lifts.
    private var touchVertical: Boolean? = null
    private var dir = true
    private var totalMoveY = 0f

    private val gestureDetector = GestureDetector(Utils.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val isVertical = touchVertical ?: (abs(distanceY) > abs(distanceX)).also { touchVertical = it }
            if (isVertical) {
                // dir is chosen so the first movement, up or down, always makes totalMoveY
                // negative. Example: dragging half the height in the starting direction gives a
                // scale of 1.2.
                if (totalMoveY == 0f) dir = distanceY > 0
                totalMoveY += if (dir) -distanceY else distanceY
                // A drag of one full height enlarges the scale by 0.4, and dragging the opposite
                // way shrinks it.
                globalScale = 1F - (totalMoveY / lastHeight) * .4F
                unlockAnim?.cancel()
            }
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent) {
        gestureDetector.onTouchEvent(event)

        // When the gesture ends, it is reset and the zoom animates back to 1.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_POINTER_UP) {
            touchVertical = null
            totalMoveY = 0f
            playUnlockAnim()
        }
    }

    override val touchableInPreview: Boolean get() = false


    companion object {
        /**
         * Shared by every instance. It selects the layers drawn when isPreview returns true.
         */
        var previewId: Int = -1

        /**
         * Clamp in degrees, rotation decay period in ms, and factor smoothing period in ms.
         */
        private const val MAX_DEVIATION = 25F
        private const val ROT_DURATION = 2000F
        private const val FACTOR_DURATION = 100F
    }
}
