/*
 * Draws a live-wallpaper scene of stacked image layers that shift with the device's gravity sensor
 * and with touch, plus a one-time tilt tutorial. start() begins a coroutine that invalidates the
 * drawable once per frame delay and registers a gravity listener that stores the latest event.
 * draw() eases interpolatedX/Y toward that reading, then draws every LayerRender inside a zoom set
 * by globalScale. Horizontal drags nudge the X offset; vertical drags change the zoom, which
 * animates back to 1 on release or when ScreenLock reports false. While
 * Settings.needShowParallaxHelp is set, a fading Lottie hint with text is drawn over the scene
 * until a large enough tilt or a timeout hides it and clears the flag.
 */
package com.briletec.liveart.presentation.drawables

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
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
import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.domain.models.settings.Fps
import com.briletec.liveart.domainandroid.models.WallpaperLayer
import com.briletec.liveart.presentation.utils.HackySimpleOnGestureListener
import com.briletec.liveart.presentation.utils.ScreenLock
import com.briletec.liveart.presentation.utils.addCallback
import com.briletec.liveart.presentation.utils.math.Extremum2D
import com.briletec.liveart.presentation.utils.removeCallback
import com.briletec.liveart.presentation.utils.wallpapers.LayerRender
import com.briletec.liveart.presentation.utils.wallpapers.LoadingRender
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.applyIntrinsicBound
import com.briletec.liveart.utils.deferredStart
import com.briletec.ui.utils.staticLayout
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.getDp
import com.briletec.utils.getSp
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ParallaxDrawable : WallpaperDrawable(), LayersContainer {
    companion object {
        var previewId: Int = -1
    }

    /**
     * Assigning layers rebuilds layerRenders from each layer's image, position and offset limits,
     * so draw() only ever reads the render list.
     */
    override var layers = listOf<WallpaperLayer>()
        set(value) {
            field = value
            layerRenders = value.map { LayerRender(it.image, it.posX, it.posY, it.minOffsetX, it.maxOffsetX, it.minOffsetY, it.maxOffsetY) }
        }

    private val loadingRender = LoadingRender()

    private var layerRenders = listOf<LayerRender>()

    // prefs drawable
    private val prefsDrawable = PrefsDrawable { settings }

    /**
     * Passed to every LayerRender on each frame so that layer images are drawn through
     * prefsDrawable's preference-aware drawing.
     */
    private val drawInterceptor = { canvas: Canvas, image: Drawable -> prefsDrawable.drawImageWithPrefs(canvas, image); Unit }

    /** Gravity in own axis: **/
    private var interpolatedX: Float = 0f
    private var interpolatedY: Float = 0f
    /**
     * Targets for the easing, taken each frame from gravity X and Z.
     */
    private var toX = 0f
    private var toY = 0f

    private var manager: SensorManager? = null
    private var gravity: Sensor? = null
    private var lastGravityEvent: SensorEvent? = null
    private var gravityCallback: SensorEventListener? = null

    private var dir = true
    /**
     * Null until the first scroll of a gesture decides whether the gesture is vertical;
     * onTouchEvent resets it when the gesture ends.
     */
    private var touchVertical: Boolean? = null
    /**
     * Cached in draw() and read by the scroll handler, so they are 0 until the first frame has
     * been drawn.
     */
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0
    private val gestureDetector = GestureDetector(Utils.context, object : HackySimpleOnGestureListener() {
        override fun hackyOnScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            if (touchVertical == null) {
                touchVertical = abs(distanceY) > abs(distanceX)
            }
            if (touchVertical == false) {
                // A drag across the full width adds one LayerRender.GRAVITY to the offset.
                // calculateInterpolated keeps pulling X back toward the gravity reading
                // afterwards.
                interpolatedX += distanceX / lastWidth * LayerRender.GRAVITY
                interpolatedX = interpolatedX.coerceIn(-LayerRender.GRAVITY, LayerRender.GRAVITY)
            } else {
                // The first vertical move sets the sign, so movement in the starting direction
                // accumulates negatively and scale grows by 0.4 per screen height. For example,
                // dragging half the height gives 1 + 0.5 * 0.4 = 1.2.
                if (totalMoveY == 0f) dir = distanceY > 0
                totalMoveY += if (dir) -distanceY else distanceY
                globalScale = 1f - (totalMoveY / lastHeight) * 0.4f
                // Stops a running spring-back so it does not overwrite the drag-driven scale.
                unlockAnim?.cancel()
            }
            return true
        }
    })
    private var totalMoveY = 0f
    private var globalScale = 1f
    private var unlockAnim: ValueAnimator? = null

    // help disp
    private var anim: ValueAnimator? = null
    private var stopHelpJob: Job? = null
    private var startHelpJob: Job? = null
    private val paintBlack = Paint().apply {
        color = Color.BLACK
    }
    private val paintShadow = Paint().apply {
        color = Color.BLACK
    }
    private var helpAnim: LottieDrawable? = null
    private var staticLayout: StaticLayout? = null
    private val textPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = getSp(16f)
        isAntiAlias = true
    }
    private var lastTextWidth: Int = -1
    private var gravityExt = Extremum2D()
    private var helpHiddenInProgress = false

    private var invalidateJob: Job? = null
    /**
     * Long.MAX_VALUE makes the first dt negative, so it is coerced to 0 and the scene does not
     * jump.
     */
    private var lastDrawTime = Long.MAX_VALUE

    private val screenLock = ScreenLock {
        // When the listener reports false while the scene is zoomed in, the scale eases back to 1.
        if (!it && globalScale > 1f) playUnlockAnim()
    }

    override fun start() {
        if (isRunning) return
        // Without a SensorManager or gravity sensor, start() returns before launching
        // invalidateJob, so isRunning stays false.
        manager = ContextCompat.getSystemService(Utils.context, SensorManager::class.java) ?: return
        gravity = manager?.getDefaultSensor(Sensor.TYPE_GRAVITY) ?: return
        screenLock.startListen()
        // A locked screen starts slightly zoomed so that unlocking can animate the zoom back out.
        if (screenLock.isLockNow()) globalScale = 1.1f
        invalidateJob = launchUI(GlobalScope) {
            while (isActive) {
                invalidateSelf()
                delay(Fps.globalSettingsFrameDelay)
            }
        }
        // Must run after manager and gravity are set, because startScanGravity reads both.
        startScanGravity()
        if (Settings.needShowParallaxHelp) {
            showHelpAnim()
        }
    }

    override fun stop() {
        if (!isRunning) return
        invalidateJob?.cancel()
        invalidateJob = null
        stopScanGravity()
        startHelpJob?.cancel()
        stopHelpJob?.cancel()
        anim?.cancel()
        anim = null
        helpAnim?.cancelAnimation()
        helpAnim = null
        // Resets dt so the first frame after a restart does not leap by the time spent stopped.
        lastDrawTime = Long.MAX_VALUE
        screenLock.stopListen()
        unlockAnim?.cancel()
        unlockAnim = null
        manager = null
        gravity = null
    }

    /**
     * Running state is defined only by the invalidate loop being active.
     */
    override fun isRunning(): Boolean = invalidateJob?.isActive == true

    private fun startScanGravity() {
        if (gravityCallback == null) {
            // Registers the listener once. The first event after registration triggers
            // startAppearScenario.
            gravityCallback = manager?.let { gravity?.let { sensor -> it.addCallback(sensor, Fps.globalSettingsFrameDelay.toInt()) { event -> val first = lastGravityEvent == null; lastGravityEvent = event; if (first) startAppearScenario() } } }
        }
    }

    private fun stopScanGravity() {
        if (gravityCallback != null) {
            manager?.removeCallback(gravityCallback ?: return)
            gravityCallback = null
            // Clearing the event makes the next start replay the appear scenario.
            lastGravityEvent = null
        }
    }

    private fun playUnlockAnim() {
        unlockAnim?.cancel()
        // Animates from the current scale to 1 over 500 ms. Calling it when the scale is already 1
        // animates 1 to 1, which changes nothing.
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
        // At the end of a gesture, the direction and accumulated vertical move are cleared so the
        // next drag decides them again, and the zoom springs back.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_POINTER_UP) {
            touchVertical = null
            totalMoveY = 0f
            playUnlockAnim()
        }
    }

    override fun draw(canvas: Canvas) {
        lastWidth = LiveArtWallpaper.getActualWidth(canvas)
        lastHeight = LiveArtWallpaper.getActionHeight(canvas)
        val dt = (System.currentTimeMillis() - lastDrawTime).coerceAtLeast(0)
        // While stopped, lastDrawTime stays at Long.MAX_VALUE, so dt is 0 and the easing leaves
        // the positions unchanged.
        if (isRunning) lastDrawTime = System.currentTimeMillis()
        canvas.drawRect(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat(), paintBlack)
        if (layerRenders.isEmpty()) {
            loadingRender.draw(canvas)
            return
        }

        toX = lastGravityEvent?.values?.get(0) ?: 0f
        // With no sensor event yet, the target is X = 0 and Z = LayerRender.GRAVITY.
        toY = lastGravityEvent?.values?.get(2) ?: LayerRender.GRAVITY
        calculateInterpolated(dt)

        val cx = lastWidth * 0.5f
        val cy = lastHeight * 0.5f
        canvas.withScale(globalScale, globalScale, cx, cy) {
            val maxRis = abs(layerRenders.maxByOrNull { it.maxOffsetX }?.maxOffsetX ?: 0f)
            val minRis = abs(layerRenders.minByOrNull { it.minOffsetX }?.minOffsetX ?: 0f)
            for (render in layerRenders) {
                // The image covers the full height and at least 1.25 times the width. For example,
                // a 1080x2400 screen and a 1000x2000 layer give max(1350/1000, 1.2) = 1.35, so the
                // layer is drawn 1350 wide.
                val screenScale = max(lastWidth / (render.width * 0.8f), lastHeight.toFloat() / render.height)
                withSave {
                    translate(lastWidth / 2f, 0f)
                    scale(screenScale, screenScale)
                    translate(-render.width / 2f, (lastHeight - render.height * screenScale) * 0.5f)
                    render.drawInterceptor = drawInterceptor
                    // Scales this layer's travel relative to the layer with the largest offsets,
                    // taking the smaller of its right and left ratios.
                    val dx = kotlin.math.min(abs(render.maxOffsetX) / maxRis, abs(render.minOffsetX) / minRis)
                    // The last argument is the horizontal overflow per side in layer units. In the
                    // example above it is (1350 - 1080) / 2 / 1.35 = 100, multiplied by dx.
                    render.draw(canvas, interpolatedX, interpolatedY, abs((render.width * screenScale - lastWidth) / 2f / screenScale) * dx)
                }
            }
        }
        prefsDrawable.draw(canvas)
        if (Settings.needShowParallaxHelp) drawHelpAnim(canvas, lastGravityEvent ?: return)
    }

    /**
     * The fraction a simplifies to tx / 500, so each frame moves that share of the remaining gap
     * toward the target. At 16 ms this is 3.2 percent.
     */
    private fun calculateInterpolated(tx: Long) {
        val adX = toX - interpolatedX
        val adY = toY - interpolatedY
        val dist = sqrt(adX * adX + adY * adY)
        val s = dist / 500 * tx
        val a = if (dist != 0f) s / dist else 0f
        interpolatedX = interpolatedX * (1f - a) + toX * a
        interpolatedY = interpolatedY * (1f - a) + toY * a
    }

    /**
     * The scene starts exactly LayerRender.GRAVITY below the current Z target and glides up into
     * place.
     */
    private fun startAppearScenario() {
        val gravityZ = lastGravityEvent?.values?.get(2) ?: return
        interpolatedX = 0f
        interpolatedY = gravityZ - LayerRender.GRAVITY
    }

    private fun drawHelpAnim(canvas: Canvas, gravityEvent: SensorEvent) {
        // The fade value runs from 0 to 1. The shadow tops out at alpha 150 and the hint at 255,
        // and both are fully shown when no animator exists.
        paintShadow.alpha = ((anim?.animatedValue as? Float ?: 1f) * 150).toInt()
        val alpha = ((anim?.animatedValue as? Float ?: 1f) * 255).toInt()
        canvas.drawRect(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat(), paintShadow)
        helpAnim?.apply {
            this.alpha = alpha
            val dy = (lastHeight - intrinsicHeight) / 2f
            val dx = (lastWidth - intrinsicWidth) / 2f
            canvas.withTranslation(dx, dy) {
                draw(canvas)
            }
            // The text is laid out once, 32 dp narrower than the screen and at least 1 px wide,
            // then reused until hideHelpAnim clears it.
            if (staticLayout == null && lastTextWidth != lastWidth) {
                staticLayout = staticLayout(string(R.string.wallpaper_help), textPaint, (LiveArtWallpaper.getActualWidth(canvas) - getDp(32)).coerceAtLeast(1), Layout.Alignment.ALIGN_CENTER, true, 1f, 0f)
                lastTextWidth = lastWidth
            }
            staticLayout?.apply {
                textPaint.alpha = alpha
                staticLayout?.also { lay -> canvas.withTranslation((lastWidth - lay.width) / 2f, dy + intrinsicHeight) { lay.draw(canvas) } }
            }
        }
        // Once hiding has begun, neither the tilt check nor the timeout can start another hide.
        if (helpHiddenInProgress) return
        gravityExt.update(gravityEvent.values[0], gravityEvent.values[2])
        // After the device has been tilted far enough, the hint stays for 2 more seconds before
        // fading out.
        if (gravityExt.maxDist > LayerRender.GRAVITY) {
            launchHere(GlobalScope) {
                helpHiddenInProgress = true
                delay(2000)
                hideHelpAnim()
            }
        }
        // A single 10-second timeout hides the hint even if the user never tilts the device.
        if (stopHelpJob?.isActive != true) {
            stopHelpJob = launchUI(GlobalScope) {
                delay(10000)
                helpHiddenInProgress = true
                hideHelpAnim()
            }
        }
    }

    private fun showHelpAnim() {
        helpHiddenInProgress = false
        helpAnim = AppUtils.buildLottieDrawable("phone-tilt-animation.json")
        helpAnim?.applyIntrinsicBound()
        startHelpJob = launchUI(GlobalScope) {
            helpAnim?.deferredStart()
        }
        // The hint fades in over 400 ms after a 1-second delay.
        anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            startDelay = 1000
            start()
        }
    }

    private fun hideHelpAnim() {
        stopHelpJob?.cancel()
        anim?.cancel()
        // Fades out from whatever value the previous fader reached, so hiding during the fade-in
        // does not jump.
        anim = ValueAnimator.ofFloat(anim?.animatedValue as? Float ?: 1f, 0f).apply {
            duration = 400
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    anim = null
                    helpAnim?.cancelAnimation()
                    helpAnim = null
                    staticLayout = null
                    lastTextWidth = -1
                    // Persisting the flag means the hint is not shown again on later starts.
                    Settings.needShowParallaxHelp = false
                    Settings.save()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
    }
}
