/*
 * Draws a stack of image layers as a tilt-driven 3D parallax wallpaper, with a loading indicator
 * shown while the layers load. loadLayers fetches the layers for the wallpaper id or the shared
 * preview id and builds one Rotator3D per layer, but loading only starts once init has obtained a
 * SensorManager. start() registers the gyroscope, listens for screen lock and runs a coroutine
 * that invalidates the drawable every frame. draw() then combines the elapsed time, the last
 * gyroscope reading and each layer's rotator to shift, rotate and scale that layer. Horizontal
 * drags push the rotators; vertical drags change a global zoom that animates back to 1 on release
 * or unlock.
 */
package com.briletec.liveart.drawables

import android.animation.ValueAnimator
import android.graphics.Canvas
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
import androidx.core.graphics.withSave
import androidx.core.graphics.withScale
import com.briletec.liveart.models.Fps
import com.briletec.liveart.models.Settings
import com.briletec.liveart.models.WallpaperModel
import com.briletec.liveart.models.WallpaperSettings
import com.briletec.liveart.services.LiveArtWallpaper.Companion.getActionHeight
import com.briletec.liveart.services.LiveArtWallpaper.Companion.getActualWidth
import com.briletec.liveart.utils.PIf
import com.briletec.liveart.utils.Rotator3D
import com.briletec.liveart.utils.ScreenLock
import com.briletec.liveart.utils.addCallback
import com.briletec.liveart.utils.removeCallback
import com.briletec.liveart.wallpapers.Layer
import com.briletec.liveart.wallpapers.LoadingRender
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.sign

@Suppress("DeferredResultUnused")
class Parallax3DDrawable(
    val useCacheOnly: Boolean = false,
    override var id: () -> Int = { Settings.wallpaperId },
) : Drawable(), Animatable, Initializable, Touchable, IdOverrideable {

    // Shared by every instance; the previewLayers getter compares against it and reloads when it
    // changes.
    companion object {
        // todo global !!!
        var previewId = -1
    }

    // Canvas size from the latest draw; onScroll divides drag distances by these values.
    private var lastWidth: Int = -1
    private var lastHeight: Int = -1
    override var offsetX: Float = 0f
    override var offsetY: Float = 0f

    override var onStateChanged: ((workingNow: Boolean) -> Unit)? = null
    private var invalidateJob: Job? = null
    private var loadLayersJob: Job? = null

    // Ids whose layers are currently held, or -1 when none are held.
    private var currentId = -1
    private var currentPreviewId = -1

    override fun isInit(): Boolean = manager != null
    // Returns the current list at once, possibly empty; an id change clears it, and an empty list
    // starts a load only when no load is active and init has run. The loaded list arrives later
    // through loadLayers.
    internal var layers = listOf<Layer>()
        get() {
            if (currentId != id.invoke())
                layers = emptyList()
            if (field.isEmpty() && (loadLayersJob == null || loadLayersJob?.isActive != true)) {
                currentId = id.invoke()
                if (isInit()) loadLayers(currentId, false)
            }
            return field
        }
    // Same lazy reload as layers, keyed to the shared previewId instead of id.
    internal var previewLayers = listOf<Layer>()
        get() {
            if (currentPreviewId != previewId)
                previewLayers = emptyList()
            if (field.isEmpty() && (loadLayersJob == null || loadLayersJob?.isActive != true)) {
                currentPreviewId = previewId
                if (isInit()) loadLayers(currentPreviewId, true)
            }
            return field
        }

    override val hasAsync: Boolean get() = true
    override val touchableInPreview: Boolean get() = false
    var isPreview: () -> Boolean = { false }
    private fun getActualId(): Int = if (isPreview()) previewId else id.invoke()

    // Falls back to a lazily created default WallpaperSettings when nothing is stored for the
    // displayed id.
    private fun getPrefs(): WallpaperSettings = Settings.preferences[getActualId()] ?: defaultPrefs
    private val defaultPrefs by lazy { WallpaperSettings() }
    private val prefsDrawable = PrefsDrawable { getPrefs() }
    // Assigned to each layer in draw, so layer images are painted through prefsDrawable's
    // preference handling.
    private val drawInterceptor: (canvas: Canvas, image: Drawable) -> Unit = { canvas, image ->
        prefsDrawable.drawImageWithPrefs(canvas, image)
    }

    // The loaded id is recorded before the load starts, so the layers getters see no id mismatch
    // and don't clear the result.
    override fun init() {
        if (isInit()) return
        manager =
            ContextCompat.getSystemService(Utils.context, SensorManager::class.java) ?: return
        gyroscope = manager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE) ?: return
        if (isPreview()) {
            currentPreviewId = previewId
        } else {
            currentId = id.invoke()
        }
        loadLayers(if (isPreview()) previewId else id.invoke(), isPreview())
    }

    // Suspends until the first load finishes or is cancelled, then reports that the drawable is
    // working.
    override suspend fun initAsync() {
        init()
        loadLayersJob?.join()
        onStateChanged?.invoke(true)
    }

    // Stops the sensor and frame loop before dropping the manager; with the manager gone, isInit
    // is false and the getters won't reload until init runs again.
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
        rotators.clear()
    }

    // Cancels any earlier load so only one job writes the lists. The in-memory cache is tried
    // first; on a miss, preview or useCacheOnly reads the per-id cache on IO, otherwise the full
    // model load runs. A null result ends the job and leaves the list empty.
    private fun loadLayers(layerId: Int, preview: Boolean) {
        loadLayersJob?.cancel()
        loadLayersJob = GlobalScope.launchHere {
            val useCache = preview || useCacheOnly
            var layers = WallpaperModel.cacheBy(layerId)
            if (layers == null) {
                layers = withContext(Dispatchers.IO){
                    if (useCache) WallpaperModel.loadCacheLayers(layerId) else WallpaperModel.loadLayers()
                } ?: return@launchHere
                WallpaperModel.submitNewCache(layerId, layers)
            }
            if (preview) this@Parallax3DDrawable.previewLayers = layers
            else this@Parallax3DDrawable.layers = layers

            // Rebuilt so that rotator i belongs to layer i, with bounds taken from |posY|; a layer
            // with posY = -2 passes -2 and 2.
            rotators.clear()
            layers.forEach {
                val impact = abs(it.posY)
                rotators += (Rotator3D(-impact, impact, -impact, impact, 0f, 0f, 0f, 0f, true))
            }
            // Has no effect if already running, so a reload during playback keeps the current
            // loop.
            start()
        }
    }

    //   region scan3d
    private var gyroscopeCallback: SensorEventListener? = null
    private var manager: SensorManager? = null
    private var gyroscope: Sensor? = null
    private var lastGyroscopeEvent: SensorEvent? = null
    // Registers only once, at the same interval as the frame loop; the first event triggers the
    // appear swing.
    private fun startScanSensor() {
        if (gyroscopeCallback != null) return
        gyroscopeCallback = manager?.run {
            addCallback(gyroscope ?: return, Fps.globalSettingsFrameDelay.toInt()) {
                val firstEvent = lastGyroscopeEvent == null
                lastGyroscopeEvent = it
                if (firstEvent) startAppearScenario()
            }
        }
    }

    // Clearing the last event makes the next first reading replay the appear swing, and draw uses
    // zero rates until then.
    private fun stopScanSensor() {
        gyroscopeCallback?.let { callback ->
            manager?.removeCallback(callback)
            gyroscopeCallback = null
            lastGyroscopeEvent = null
        }
    }

    // Adds the first gyroscope reading plus 2π horizontally and π vertically to every rotator; a
    // reading of x = 0.1 gives impactX ≈ 6.38.
    private fun startAppearScenario() {
        val x = lastGyroscopeEvent?.values?.get(0) ?: return
        val y = lastGyroscopeEvent?.values?.get(1) ?: return
        rotators.forEach {
            it.impactX = x + PIf * 2
            it.impactY = y + PIf * 1
        }
    }
//   endregion

    //   region touch3d
    private val gestureDetector = GestureDetector(Utils.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float,
        ): Boolean {
            // The first scroll event of a gesture fixes whether it is vertical; onTouchEvent
            // resets this on release.
            if (touchVertical == null) {
                touchVertical = distanceY.absoluteValue > distanceX.absoluteValue
            }
            if (touchVertical == false) {
                rotators.forEach {
                    // A full-width drag equals -2π: with distanceX = 540 on a 1080 px width,
                    // impact = -π, applied to impactX in landscape and impactY otherwise.
                    val impact = distanceX / lastWidth * PIf * -2f
                    if (isLandscape) it.impactX += impact
                    else it.impactY += impact
                }
            } else {
                // The first vertical step fixes dir, so later movement in that direction always
                // lowers totalMoveY and reversing raises it; half the height in the first
                // direction gives a scale of 0.8.
                if (totalMoveY == 0f) dir = distanceY > 0
                totalMoveY += (if (dir) -1 else 1) * distanceY
                // A drag of the full height in the first direction lowers the scale by 0.4.
                globalScale = 1 + totalMoveY / lastHeight * 0.4f
                // Stops a running spring-back so it does not overwrite the drag scale.
                unlockAnim?.cancel()
            }
            return true
        }
    })
    private var touchVertical: Boolean? = null
    private var totalMoveY = 0f
    private var dir = true
    private var unlockAnim: ValueAnimator? = null

    // When the callback receives false while the scale is above 1, the zoom springs back to 1.
    private val screenLock = ScreenLock {
        if (!it && globalScale > 1) {
            playUnlockAnim()
        }
    }

    // Animates from the current scale to 1 over 500 ms, decelerating; the previous animator is
    // cancelled first so only one writes globalScale.
    private fun playUnlockAnim() {
        unlockAnim?.cancel()
        unlockAnim = ValueAnimator.ofFloat(globalScale, 1f).apply {
            duration = 500L
            addUpdateListener {
                globalScale = it.animatedValue as Float
            }
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    // The detector runs first so the last scroll step is applied before the gesture state is
    // reset.
    override fun onTouchEvent(event: MotionEvent) {
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                touchVertical = null
                totalMoveY = 0f
                playUnlockAnim()
            }
        }
    }
//   endregion

    //   region rendering
    private var isLandscape: Boolean = false
    // Starts at Long.MAX_VALUE so the first frame's elapsed time comes out negative and is clamped
    // to 0.
    private var lastDrawTime = Long.MAX_VALUE
    internal val rotators = mutableListOf<Rotator3D>()
    private var globalScale = 1f


    private val blackPaint = Paint().apply { color = 0xFF000000.toInt() }
    private val loadingRender = LoadingRender()
    override fun draw(canvas: Canvas) {
        // lastDrawTime only advances while running, so the first frame after a restart also counts
        // the paused time.
        val time = max((System.currentTimeMillis() - lastDrawTime), 0L)
        if (isRunning) {
            lastDrawTime = System.currentTimeMillis()
        }
        canvas.drawRect(0f, 0f, getActualWidth(canvas).toFloat(), getActionHeight(canvas).toFloat(), blackPaint)
        // While a load is active, only the black fill and the loading indicator are drawn.
        if (loadLayersJob?.isActive == true) {
            loadingRender.draw(canvas)
            return
        }
        // Treated as landscape when the actual width differs from the canvas width.
        isLandscape = getActualWidth(canvas) != canvas.width
        if (getActualWidth(canvas) != lastWidth || getActionHeight(canvas) != lastHeight) {
            lastWidth = getActualWidth(canvas)
            lastHeight = getActionHeight(canvas)
            onCanvasChanged()
        }
        val seconds = time / 1000f
        // Gyroscope rate in rad/s times the frame time, converted to degrees: 0.5 rad/s over 16 ms
        // gives about 0.46°.
        val gx = (lastGyroscopeEvent?.values?.get(0) ?: 0f) * seconds * 180f / PI.toFloat()
        val gy = (lastGyroscopeEvent?.values?.get(1) ?: 0f) * seconds * 180f / PI.toFloat()
        // Reading the getter can start a load, in which case the list is empty for this frame.
        val layers = if (isPreview()) previewLayers else this.layers
        if (layers.isEmpty()) return
        // Layer 0 is scaled to cover the screen at 1/0.7 of its size. For a 1080x1920 screen and a
        // 1000x2000 layer, scale = max(1.543, 1.371) = 1.543, rotateX ≈ 231 and rotateY ≈ 583 px
        // of margin per side.
        val scale = max(lastWidth / (layers[0].width * 0.7f), lastHeight / (layers[0].height * 0.7f))
        val rotateX = (layers[0].width * scale - lastWidth) / 2
        val rotateY = (layers[0].height * scale - lastHeight) / 2
        canvas.withScale(globalScale, globalScale, lastWidth * 0.5f, lastHeight * 0.5f) {
            repeat(layers.size) { i ->
                canvas.withSave {
                    val layer = layers[i]
                    // Skips a layer that has no rotator yet, for example while the rotator list is
                    // being rebuilt.
                    val rotator = rotators.getOrNull(i) ?: return@withSave

                    // Shift grows with depth as 20 + 3·posY. The atan curve damps it as it nears
                    // the margin: when |rY| equals rotateX, fadeRX = 0.5 and invRX ≈ 0.70. rY is
                    // paired with the horizontal margin and rX with the vertical one.
                    val rY = rotator.rotationY * (20 + 3 * layer.posY)
                    val fadeRX =
                        abs(rY) / rotateX * 0.5f
                    val invRX =
                        1 - atan(fadeRX) / (PIf * 0.5f)
                    val rX = rotator.rotationX * (20 + 3 * layer.posY)
                    val fadeRY =
                        abs(rX) / rotateY * 0.5f
                    val invRY =
                        1 - atan(fadeRY) / (PIf * 0.5f)
                    // Centres the enlarged layer by moving it back by half its overflow.
                    translate((-(layers[0].width * scale - lastWidth) / 2), (-(layers[0].height * scale - lastHeight) / 2))
                    // The sign of posY sets the shift direction, and a layer with posY = 0 does
                    // not shift.
                    translate(invRX * rY * sign(layer.posY), invRY * rX * sign(layer.posY))
                    // Advances the rotator by the frame time, with gyroscope offsets weighted by
                    // posY·0.05, rotating about the screen centre.
                    rotator.apply(
                        canvas = canvas,
                        deltaTimeMs = time,
                        offsetX = layer.posY * gx * 0.05f,
                        offsetY = layer.posY * gy * 0.05f,
                        cx = lastWidth / 2f,
                        cy = lastHeight / 2f
                    )

                    // Applied last so the layer draws in its own pixel coordinates.
                    canvas.scale(scale, scale)
                    layer.drawInterceptor = drawInterceptor
                    layer.draw(canvas)
                }
            }
        }
        // Drawn after the layers and outside the global zoom.
        prefsDrawable.draw(canvas)
    }

    private fun onCanvasChanged() {

    }

    // A locked screen starts zoomed to 1.1, so the unlock callback can spring it back to 1.
    override fun start() {
        if (isRunning) return
        startScanSensor()
        screenLock.startListen()
        if (screenLock.isLockNow) globalScale = 1.1f

        invalidateJob?.cancel()
        invalidateJob = GlobalScope.launchUI {
            while (isActive) {
                invalidateSelf()
                delay(Fps.globalSettingsFrameDelay)
            }
        }
    }

    // Leaves globalScale as it is; the next start sets it again only if the screen is locked.
    override fun stop() {
        if (!isRunning) return
        stopScanSensor()
        invalidateJob?.cancel()
        screenLock.stopListen()
        unlockAnim?.cancel()
        unlockAnim = null

    }

    // Tied to the frame job alone, so start() after stop() resumes the loop.
    override fun isRunning(): Boolean {
        return invalidateJob?.isActive ?: false
    }

    // Alpha and colour filters are ignored; draw always paints opaque black first.
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
//   endregion
}
