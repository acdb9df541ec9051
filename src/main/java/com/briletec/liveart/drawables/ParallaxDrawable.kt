/*
 * Renders a stack of wallpaper layers that shift with the device's gravity sensor and with touch.
 * A horizontal drag tilts the layers and a vertical drag zooms the scene. init gets the
 * SensorManager and gravity sensor and launches loadLayers, which assigns the layer list and calls
 * start(). start runs a frame loop that calls invalidateSelf and registers the gravity listener.
 * draw then eases interpolatedX/Y toward the latest gravity reading, scales each layer to cover
 * the screen and draws the settings overlay and, when enabled, the tilt help. lastWidth/lastHeight
 * are set in draw and are read by the gesture code, so touches handled before the first frame
 * divide by zero sizes.
 */
package com.briletec.liveart.drawables

import android.animation.Animator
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
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import com.airbnb.lottie.LottieDrawable
import com.briletec.liveart.R
import com.briletec.liveart.models.Fps
import com.briletec.liveart.models.Settings
import com.briletec.liveart.models.WallpaperModel
import com.briletec.liveart.models.WallpaperSettings
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.HackySimpleOnGestureListener
import com.briletec.liveart.utils.ScreenLock
import com.briletec.liveart.utils.addCallback
import com.briletec.liveart.utils.applyIntrinsicBound
import com.briletec.liveart.utils.deferredStart
import com.briletec.liveart.utils.removeCallback
import com.briletec.liveart.wallpapers.Extremum2D
import com.briletec.liveart.wallpapers.Layer
import com.briletec.liveart.wallpapers.LoadingRender
import com.briletec.ui.utils.staticLayout
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.getDp
import com.briletec.utils.getSp
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * useCacheOnly makes a load read cached layers even for a non-preview id, and id supplies the
 * wallpaper id that is read on each access.
 */
class ParallaxDrawable(
    val useCacheOnly: Boolean = false,
    override var id: () -> Int = { Settings.wallpaperId }
) : Drawable(), Animatable, Initializable, Touchable, IdOverrideable {
    companion object {
        /**
         * Shared by all instances and read whenever isPreview() is true, both for the layer list
         * and for the settings lookup in prefsDrawable.
         */
        var previewId: Int = -1
    }

    var isPreview: () -> Boolean = { false }

    override var onStateChanged: ((isReady: Boolean) -> Unit)? = null

    private var currentId: Int = -1
    private var currentPreviewId: Int = -1
    // A change of id drops the list, and an empty list starts a reload if no load is running and
    // init has happened. For example, when id() goes from 3 to 5 the getter clears the field, sets
    // currentId to 5 and calls loadLayers(5, false), and draw shows the loading render until that
    // job ends.
    private var layers: List<Layer> = listOf()
        get() {
            if (currentId != id()) {
                field = emptyList()
            }
            if (field.isEmpty() && loadLayersJob?.isActive != true) {
                currentId = id()
                if (isInit) {
                    loadLayers(currentId, false)
                }
            }
            return field
        }

    // Same reload rule as layers, keyed on the shared previewId instead of id().
    private var previewLayers: List<Layer> = listOf()
        get() {
            if (currentPreviewId != previewId) {
                field = emptyList()
            }
            if (field.isEmpty() && loadLayersJob?.isActive != true) {
                currentPreviewId = previewId
                if (isInit) {
                    loadLayers(currentPreviewId, true)
                }
            }
            return field
        }


    private var invalidateJob: Job? = null

    private var manager: SensorManager? = null
    private var gravity: Sensor? = null
    private var gravityCallback: SensorEventListener? = null
    private var lastGravityEvent: SensorEvent? = null
    private var anim: ValueAnimator? = null
    private val paintBlack = Paint().apply { color = Color.BLACK }
    private val loadingRender = LoadingRender()
    private val paintShadow = Paint().apply { color = Color.BLACK }
    private val textPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = getSp(16f)
        isAntiAlias = true
    }

    private var unlockAnim: ValueAnimator? = null

    private var startHelpJob: Job? = null
    private var stopHelpJob: Job? = null
    private var staticLayout: StaticLayout? = null
    private var lastWidth = 0
    private var lastHeight = 0
    private var lastTextWidth = -1
    private var gravityExt: Extremum2D = Extremum2D()
    // Long.MAX_VALUE makes the first elapsed time negative, and draw clamps it to 0, so the first
    // frame after start does not jump the interpolation.
    private var lastDrawTime: Long = Long.MAX_VALUE
    private val drawInterceptor: (Canvas, Drawable) -> Unit =
        { canvas: Canvas, image: Drawable ->
            prefsDrawable.drawImageWithPrefs(canvas, image)
        }

    private var loadLayersJob: Job? = null

    // Scale applied around the screen centre; 1 is normal, start sets 1.1 while the screen is
    // locked and playUnlockAnim returns it to 1.
    private var globalScale = 1f

    override var offsetX = 0f
    override var offsetY = 0f

    // Null until the first scroll of a gesture fixes whether that gesture zooms (true) or tilts
    // (false); onTouchEvent resets it.
    private var touchVertical: Boolean? = null
    private var totalMoveY = 0f
    private var dir = true

    // Horizontal drags tilt the layers, vertical drags zoom the whole scene.
    private val gestureDetector = GestureDetector(Utils.context, object :
        HackySimpleOnGestureListener() {
        override fun hackyOnScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (touchVertical == null)
                touchVertical = Math.abs(distanceY) > Math.abs(distanceX)
            if (touchVertical == false) {
                // A drag across the full width shifts the tilt by 9.807, the standard gravity
                // value used for the sensor range. calculateInterpolated pulls it back toward the
                // sensor reading on later frames.
                interpolatedX += distanceX / lastWidth * 9.807f
                interpolatedX = interpolatedX.coerceIn(-9.807f, 9.807f)
            } else {
                if (totalMoveY == 0f) {
                    // The sign of the first vertical step decides which way counts as positive, so
                    // dragging either up or down first enlarges the scene.
                    dir = distanceY > 0
                }
                totalMoveY += if (dir) -distanceY else distanceY
                // Dragging the full height gives a scale of 1.4; onTouchEvent resets totalMoveY
                // and animates back to 1.
                globalScale = 1f - totalMoveY / lastHeight * 0.4f
                unlockAnim?.cancel()
            }

            return true
        }

    })

    // Cancels any running scale animation first so two animators never write globalScale at once,
    // then eases from the current scale to 1 over 500 ms.
    private fun playUnlockAnim() {
        unlockAnim?.cancel()
        unlockAnim = ValueAnimator.ofFloat(globalScale, 1f).apply {
            duration = 500
            addUpdateListener { globalScale = it.animatedValue as Float }
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    // The detector sees the event before the reset, so the final scroll still uses this gesture's
    // axis and direction.
    override fun onTouchEvent(event: MotionEvent) {
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_UP -> {
                touchVertical = null
                totalMoveY = 0f
                playUnlockAnim()
            }
        }

    }

    private val defaultPrefs by lazy {
        WallpaperSettings()
    }
    // Settings come from previewId or id(), falling back to one lazily built default
    // WallpaperSettings.
    private val prefsDrawable =
        PrefsDrawable { if (isPreview()) Settings.preferences.get(previewId) ?: defaultPrefs else Settings.preferences.get(id()) ?: defaultPrefs }

    // Cancelling the previous job means only the most recent request assigns layers. An in-memory
    // cache hit is used as is; otherwise the IO load reads cached layers for previews or
    // useCacheOnly, and a non-null result is submitted to the cache. A null result ends the job
    // without assigning or starting.
    private fun loadLayers(id: Int, isPreview: Boolean) {
        loadLayersJob?.cancel()
        loadLayersJob = launchUI(GlobalScope) {
            val cache = isPreview || useCacheOnly
            val cachedLayers = WallpaperModel.cacheBy(id) ?: withContext(Dispatchers.IO) {
                if (cache) {
                    WallpaperModel.loadCacheLayers(id)
                } else {
                    WallpaperModel.loadLayers()
                }
            }?.also { WallpaperModel.submitNewCache(id, it) } ?: return@launchUI
            if (isPreview) {
                previewLayers = cachedLayers
            } else layers = cachedLayers

            start()
        }
    }

    override val hasAsync: Boolean
        get() = true

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override val touchableInPreview: Boolean
        get() = false

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    // Depends only on the manager, so a device without a gravity sensor still counts as
    // initialized after init.
    override val isInit: Boolean
        get() = manager != null

    // Records the current id before loading so the layer getters see no id change and do not clear
    // the list or start a second load. Layers load here only when a gravity sensor exists.
    override fun init() {
        if (isInit) return

        val manager = ContextCompat.getSystemService(Utils.context, SensorManager::class.java) ?: return
        this.manager = manager
        manager.getDefaultSensor(Sensor.TYPE_GRAVITY)?.also {
            gravity = it
            if (isPreview()) {
                currentPreviewId = previewId
            } else {
                currentId = id()
            }
            loadLayers(if (isPreview()) previewId else id(), isPreview())
        }
    }

    // Joining the load job lets onStateChanged(true) fire after the layers are assigned or the
    // load has ended.
    override suspend fun initAsync() {
        init()
        loadLayersJob?.join()
        onStateChanged?.invoke(true)
    }

    // Clearing manager makes isInit false, so emptying the lists afterwards does not let the
    // getters start a new load.
    override fun release() {
        if (!isInit) return
        onStateChanged?.invoke(false)
        stop()
        manager = null
        gravity = null
        loadLayersJob?.cancel()
        loadLayersJob = null
        layers = listOf()
        previewLayers = listOf()
    }

    // Registers at most once. The first event after registration triggers startAppearScenario,
    // because lastGravityEvent is null until then.
    private fun startScanGravity() {
        if (gravityCallback == null) {
            gravityCallback = manager?.let { manager ->
                gravity?.let { sensor ->
                    manager.addCallback(sensor, Fps.globalSettingsFrameDelay.toInt(), callback = {
                        val first = lastGravityEvent == null
                        lastGravityEvent = it
                        if (first) {
                            startAppearScenario()
                        }
                    })
                }
            }
        }
    }

    // Resetting lastGravityEvent makes the next registration's first event replay the appear
    // scenario.
    private fun stopScanGravity() {
        gravityCallback?.also {
            manager?.removeCallback(it)
            gravityCallback = null
            lastGravityEvent = null
        }
    }


    private var toX: Float = 0f
    private var toY: Float = 0f
    private var interpolatedX: Float = 0f
    private var interpolatedY: Float = 0f

    override fun draw(canvas: Canvas) {
        lastWidth = LiveArtWallpaper.getActualWidth(canvas)
        lastHeight = LiveArtWallpaper.getActionHeight(canvas)

        val diff = (System.currentTimeMillis() - lastDrawTime).coerceAtLeast(0)
        if (isRunning())
            lastDrawTime = System.currentTimeMillis()

        canvas.drawRect(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat(), paintBlack)
        // While layers load, only the black background and the loading animation are drawn.
        if (loadLayersJob?.isActive == true) {
            loadingRender.draw(canvas)
            return
        }

        // Gravity x and z axes are the targets; with no reading yet they default to a phone lying
        // flat (0, 9.807).
        toX = lastGravityEvent?.values?.get(0) ?: 0f
        toY = lastGravityEvent?.values?.get(2) ?: 9.807f

        calculateInterpolated(diff)

        canvas.withScale(
            globalScale, globalScale,
            lastWidth * 0.5f,
            lastHeight * 0.5f
        ) {

            val isPreview = isPreview()
            val layers = if (isPreview) previewLayers else layers

            // The absolute extremes of all layers' offsets normalise each layer's shift below.
            val maxOffsetX =
                layers.maxByOrNull { it.maxOffsetX }?.maxOffsetX?.absoluteValue ?: 0f
            val minOffsetX =
                layers.minByOrNull { it.minOffsetX }?.minOffsetX?.absoluteValue ?: 0f

            layers.forEach { layer ->
                val widthFactorForFill =
                    layer.width * 0.8f
                // Dividing by 0.8 of the layer width makes the scaled layer at least 1.25 times
                // the screen width, leaving room to slide. It also covers the full height.
                val factor = max(
                    lastWidth / widthFactorForFill,
                    lastHeight.toFloat() / layer.height
                )
                canvas.withSave {
                    translate(lastWidth / 2f, 0f)
                    scale(factor, factor)
                    translate(
                        -layer.width / 2f,
                        (lastHeight - layer.height * factor) * 0.5f
                    )

                    layer.drawInterceptor = drawInterceptor

                    // deltaX is half the horizontal overflow in layer units, weighted by the
                    // layer's offsets against the extremes. For example, with a 1080 px screen, a
                    // 1500 px layer and factor 1.2, the overflow is (1800 − 1080) / 2 / 1.2 = 300.
                    // A layer whose offsets are half the extremes gets 150.
                    layer.draw(
                        canvas,
                        interpolatedX,
                        interpolatedY,
                        deltaX = abs((factor * layer.width - lastWidth) / 2f / factor) *
                                min(
                                    abs(layer.maxOffsetX) / maxOffsetX,
                                    abs(layer.minOffsetX) / minOffsetX
                                )
                    )
                }
            }
        }

        // Drawn after the scaled block, so the settings overlay is not zoomed.
        prefsDrawable.draw(canvas)

        if (Settings.needShowParallaxHelp) {
            lastGravityEvent?.let { drawHelpAnim(canvas, it) }
        }
    }

    // Moves the interpolated point towards the target in proportion to the elapsed time.
    private fun calculateInterpolated(diff: Long) {
        // Because factor / d cancels d, each frame covers diff / 500 of the remaining distance; a
        // 16 ms frame closes 3.2% of the gap. The d == 0 check avoids 0 / 0.
        val dx = toX - interpolatedX
        val dy = toY - interpolatedY
        val d = sqrt(dx * dx + dy * dy)

        val factor = d / 500 * diff
        val interpolate = if (d == 0f) 0f else (factor / d)
        interpolatedX = interpolatedX * (1f - interpolate) + toX * interpolate
        interpolatedY = interpolatedY * (1f - interpolate) + toY * interpolate
    }

    // Starts the ease from x = 0 with y lowered by 9.807 from the reading. A flat phone (z =
    // 9.807) starts at y = 0 and eases up to 9.807, which gives an entry motion.
    private fun startAppearScenario() {
        val event = lastGravityEvent ?: return
        interpolatedX = 0f
        interpolatedY = event.values[2] - 9.807f
    }

    private fun drawHelpAnim(canvas: Canvas, event: SensorEvent) {
        // The shadow fades up to alpha 150 and the Lottie and text up to 255, both scaled by the
        // fade animator's value.
        paintShadow.alpha = (150 * (anim?.animatedValue as? Float ?: 1f)).toInt()
        val alpha = (255 * (anim?.animatedValue as? Float ?: 1f)).toInt()
        canvas.drawRect(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat(), paintShadow)
        helpAnim?.let { drawable ->
            drawable.setAlpha(alpha)
            val top = (lastHeight - drawable.intrinsicHeight) / 2f
            val left = (lastWidth - drawable.intrinsicWidth) / 2f
            canvas.withTranslation(left, top) {
                drawable.draw(canvas)
            }
            // The help text layout is built once per width and cleared by hideHelpAnim when the
            // fade-out ends.
            if (staticLayout == null && lastTextWidth != lastWidth) {
                staticLayout = staticLayout(
                    string(R.string.wallpaper_help),
                    textPaint,
                    canvas.width - getDp(32),
                    Layout.Alignment.ALIGN_CENTER,
                    true,
                    1f,
                    0f
                )
                lastTextWidth = lastWidth
            }
            staticLayout?.let {
                textPaint.alpha = alpha
                val l = (lastWidth - it.width) / 2f
                val t = top + drawable.intrinsicHeight
                canvas.withTranslation(l, t) {
                    it.draw(canvas)
                }
            }
        }

        if (helpHiddenInProgress) return
        // gravityExt tracks the spread of x/z readings. Once it exceeds 9.807 the user has tilted
        // enough, and the help hides two seconds later.
        gravityExt.update(event.values[0], event.values[2])

        if (gravityExt.maxDist > 9.807f) {
            launchHere(GlobalScope) {
                helpHiddenInProgress = true
                delay(2_000)
                hideHelpAnim()
            }
        }
        // A fallback timer hides the help after ten seconds even if the user never tilts.
        if (stopHelpJob?.isActive != true)
            stopHelpJob = launchUI(GlobalScope) {
                delay(10000)
                helpHiddenInProgress = true
                hideHelpAnim()
            }
    }

    private var helpAnim: LottieDrawable? = null


    // Loads the phone-tilt Lottie at half scale and fades the overlay in over 400 ms after a
    // one-second delay.
    private fun showHelpAnim() {
        helpHiddenInProgress = false
        helpAnim = AppUtils.buildLottieDrawable("phone-tilt-animation.json")
        helpAnim?.let { applyIntrinsicBound(it) }
        helpAnim?.scale = 0.5f
        startHelpJob = launchUI(GlobalScope) {
            helpAnim?.deferredStart()
        }
        anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            startDelay = 1000
        }
        anim?.start()
    }
    private var helpHiddenInProgress: Boolean = false
    // Fades from the current value to 0. When the fade ends it frees the help resources and saves
    // needShowParallaxHelp = false, so the help is not shown again.
    private fun hideHelpAnim() {
        stopHelpJob?.cancel()
        anim?.cancel()
        anim = ValueAnimator.ofFloat((anim?.animatedValue as? Float) ?: 1f, 0f)
        anim?.duration = 400
        anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                anim = null
                helpAnim?.cancelAnimation()
                helpAnim = null
                staticLayout = null
                lastTextWidth = -1
                Settings.needShowParallaxHelp = false
                Settings.save()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        anim?.start()
    }

    // Starting while locked sets the scale to 1.1 so the screenLock callback can zoom back out.
    // The frame loop is the running state that isRunning reports, and cancelling it in stop ends
    // redraws.
    override fun start() {
        if (isRunning()) return
        screenLock.startListen()
        if (screenLock.isLockNow) globalScale = 1.1f

        invalidateJob = launchUI(GlobalScope) {
            while (isActive) {
                invalidateSelf()
                delay(Fps.globalSettingsFrameDelay)
            }
        }
        startScanGravity()
        if (Settings.needShowParallaxHelp) {
            showHelpAnim()
        }
    }

    // Resetting lastDrawTime gives the first frame after a restart an elapsed time of 0.
    override fun stop() {
        if (!isRunning()) return
        invalidateJob?.cancel()
        invalidateJob = null
        stopScanGravity()
        startHelpJob?.cancel()
        stopHelpJob?.cancel()
        anim?.cancel()
        anim = null
        helpAnim?.cancelAnimation()
        helpAnim = null
        lastDrawTime = Long.MAX_VALUE
        screenLock.stopListen()
        unlockAnim?.cancel()
        unlockAnim = null
    }

    override fun isRunning(): Boolean = invalidateJob?.isActive == true

    // When the callback receives false and the scene is zoomed past 1, the scale animates back to
    // 1.
    private val screenLock = ScreenLock{
        if (!it && globalScale > 1f) {
            playUnlockAnim()
        }
    }
}
