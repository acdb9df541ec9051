/*
 * Renders an animated live wallpaper scene in which a red square and a black square sit inside an
 * outlined frame and are then released into a JBox2D physics world that responds to device
 * gravity, linear acceleration and swipe gestures. start() looks up the sensors, launches a
 * coroutine loop that invalidates and steps the world, and starts a timed scenario. draw() turns
 * the latest sensor readings into world gravity, rebuilds the world through onCanvasChanged()
 * whenever the drawable area changes, and paints the frame, the revealed vector images and the
 * bodies. Vertical swipes zoom the scene and horizontal swipes add sideways gravity;
 * playUnlockAnim() eases both back. A help overlay with a Lottie animation is shown until the
 * device is tilted or ten seconds pass, after which a setting records that it was seen.
 */
package com.briletec.liveart.presentation.drawables

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat
import androidx.core.graphics.withRotation
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation

import com.airbnb.lottie.LottieDrawable
import com.briletec.liveart.R
import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.domain.models.settings.Fps
import com.briletec.liveart.presentation.utils.HackySimpleOnGestureListener
import com.briletec.liveart.presentation.utils.ScreenLock
import com.briletec.liveart.presentation.utils.addCallback
import com.briletec.liveart.presentation.utils.math.Extremum2D
import com.briletec.liveart.presentation.utils.removeCallback
import com.briletec.liveart.presentation.utils.wallpapers.Polygon
import com.briletec.liveart.presentation.utils.wallpapers.buildDynamicBox
import com.briletec.liveart.presentation.utils.wallpapers.buildStaticBox
import com.briletec.liveart.presentation.utils.wallpapers.plusAssign
import com.briletec.liveart.presentation.utils.wallpapers.release
import com.briletec.liveart.services.LiveArtWallpaper.Companion.getActionHeight
import com.briletec.liveart.services.LiveArtWallpaper.Companion.getActualWidth
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.applyIntrinsicBound
import com.briletec.liveart.utils.deferredStart
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.staticLayout
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.briletec.utils.getDp
import com.briletec.utils.getSp
import com.briletec.utils.normalizeSelf
import com.briletec.utils.times
import com.briletec.utils.toRadians
import com.briletec.utils.Utils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.World
import org.jbox2d.pooling.normal.DefaultWorldPool

import kotlin.math.abs
import kotlin.math.max

class TwoSquaresDrawable : WallpaperDrawable() {

    /**
     * When this is true and the drawable is not running, draw() paints only the static preview of
     * the two squares instead of the live scene.
     */
    var needShowPreview = true

    //region sensors
    private var manager: SensorManager? = null
    /**
     * These handles are looked up in start(), which returns early without launching anything if
     * the manager or either sensor is missing.
     */
    private var gravity: Sensor? = null
    private var gravityCallback: SensorEventListener? = null
    private var accelerometer: Sensor? = null
    private var accelerometerCallback: SensorEventListener? = null
    /**
     * This holds the latest linear-acceleration reading; draw() applies its x and y components as
     * forces to both boxes on every frame.
     */
    private var lastAccelerometerEvent: SensorEvent? = null
    //endregion

    private class RevealData(
            var polygon: Polygon = Polygon(),
            var path: Path? = null,
            var anim: ValueAnimator? = null
    )

    //region paints
    private val backPaint = Paint().apply {
        /**
         * This is the background fill. It also paints the reveal masks over the vector images, so
         * any part that is not yet revealed matches the background.
         */
        color = 0xFFF1F0D4.toInt()
    }

    private val blackStrokePaint = Paint().apply {
        color = 0xFF4C4942.toInt()
        style = Paint.Style.STROKE
        // The outline is 1 dp wide, the same thickness as the static walls built in
        // initBoxBorders().
        strokeWidth = getDp(1f)
    }

    private val redPaint = Paint().apply {
        color = 0xFFEB4038.toInt()
    }

    private val blackPaint = Paint().apply {
        color = 0xFF4C4942.toInt()
    }

    /**
     * This paint lays out the help text in drawHelpAnim(), which sets its alpha on every frame so
     * the text fades with the overlay.
     */
    private val textPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = getSp(16f)
        isAntiAlias = true
    }

    /**
     * This is the full-screen dimming layer behind the help overlay; drawHelpAnim() sets its alpha
     * between 0 and 150 from anim.
     */
    private val paintShadow = Paint().apply {
        color = Color.BLACK
    }
    //endregion

    //region physics
    private var world: World? = null

    /**
     * Both bodies are recreated together with the world in onCanvasChanged(), and both are null
     * until the first running frame knows the size.
     */
    private var redBox: PhysicsDrawable? = null
    private var blackBox: PhysicsDrawable? = null
    //endregion

    private var redSize = 0f
    private var blackSize = 0f
    /**
     * This is the number of pixels per physics metre. Every pixel value is multiplied by invFactor
     * before it enters the world, so a 300 px side becomes 3 m. PhysicsDrawable receives factor
     * for the reverse conversion.
     */
    private val factor = 100f
    private val invFactor: Float = 1f / factor
    /**
     * The frame rectangle is in pixels and is recomputed from the current size in both
     * onCanvasChanged() and drawPreview().
     */
    private val boxRect = RectF()

    //region regions
    private val vot = drawable(R.drawable.ic_vot).applyIntrinsicBound()
    /**
     * Each image is sized to its intrinsic bounds, so reveal polygons built from intrinsicWidth
     * and intrinsicHeight cover it exactly.
     */
    private val dva = drawable(R.drawable.ic_dva).applyIntrinsicBound()
    private val kva = drawable(R.drawable.ic_kva).applyIntrinsicBound()
    private val dra = drawable(R.drawable.ic_dra).applyIntrinsicBound()
    private val ta = drawable(R.drawable.ic_ta).applyIntrinsicBound()

    /**
     * The vot and dva offsets are relative to the bottom-left corner of boxRect. The kva, dra and
     * ta offsets are each relative to the image before them, because draw() nests their
     * translations.
     */
    private val votOffset = PointF()
    private val votReveal = RevealData()

    private val dvaOffset = PointF()
    private val dvaReveal = RevealData()

    private val kvaOffset = PointF()
    private val draOffset = PointF()
    private val taOffset = PointF()
    /**
     * kva, dra and ta share this single reveal mask, which covers their whole stacked block.
     */
    private val kvadrataReveal = RevealData()
    //endregion

    private var totalMoveY = 0f
    /**
     * This is null between gestures. The first scroll of a gesture decides whether the gesture
     * counts as vertical, which zooms, or horizontal, which adds sideways gravity.
     */
    private var touchVertical: Boolean? = null
    /**
     * This is the zoom applied in draw(), where 1 is neutral. start() sets it to 1.2 when the
     * screen is locked, vertical swipes change it, and playUnlockAnim() brings it back to 1.
     */
    private var globalScale = 1f
    private var unlockAnim: ValueAnimator? = null
    /**
     * Horizontal swipes add this gravity; draw() applies it to the x axis in portrait and to the y
     * axis in landscape.
     */
    private var extraGravityY = 0f
    /**
     * When the callback reports false while the scene is zoomed beyond 1, the zoom-out animation
     * plays.
     */
    private val screenLock: ScreenLock = ScreenLock { b ->
        if (!b && globalScale > 1) {
            playUnlockAnim()
        }
    }

    //region scenario
    private var scenario: Job? = null
    /**
     * This animator fades the help overlay, from 0 to 1 on show and back to 0 on hide;
     * drawHelpAnim() reads its current value for alpha.
     */
    private var anim: ValueAnimator? = null
    //endregion

    //region gravity
    private var lastWidth: Int = -1
    private var lastHeight: Int = -1
    /**
     * This is reused every frame to hold the gravity direction, normalized and then scaled to
     * 9.807.
     */
    private val gravityVector = PointF()
    //endregion

    private var lastDrawTime: Long = Long.MAX_VALUE
    private var invalidateJob: Job? = null

    private var isLandscape = false

    /**
     * PrefsDrawable gets a lambda returning settings instead of a value, so it reads settings
     * whenever it invokes that lambda.
     */
    private val prefsDrawable = PrefsDrawable({ settings })

    //region start/stop
    override fun start() {
        // Repeated starts are ignored. Running means that the invalidate loop job is active.
        if (isRunning) return

        // If the service or either sensor is missing, start() returns before the loop is launched,
        // so isRunning stays false and draw() shows only the preview.
        manager = ContextCompat.getSystemService(Utils.context, SensorManager::class.java) ?: return
        gravity = manager!!.getDefaultSensor(Sensor.TYPE_GRAVITY) ?: return
        accelerometer = manager!!.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) ?: return

        invalidateJob?.cancel()
        // After a 200 ms delay, the loop invalidates, advances the world by 1/20 s with 20
        // velocity and 20 position iterations, then waits for the configured frame delay.
        invalidateJob = launchUI(GlobalScope) {
            delay(200)
            while (isActive) {
                invalidateSelf()

                val startTime = System.currentTimeMillis()
                world?.step(1f / 20, 20, 20)

                // If a single step takes more than 2 s, the whole drawable stops, which tears down
                // the sensors and the world.
                if (System.currentTimeMillis() - startTime > 2000) {
                    stop()
                }

                delay(Fps.globalSettingsFrameDelay)
            }
        }
        // The scene starts zoomed in while the screen is locked, and the screenLock callback zooms
        // it out once the lock is released.
        screenLock.startListen()
        if (screenLock.isLockNow()) {
            globalScale = 1.2f
        }
        startScanSensors()
        // startScenario() checks isRunning, which is already true because invalidateJob was
        // launched above. onCanvasChanged() restarts the scenario once the world exists.
        startScenario()
    }

    /**
     * This cancels the frame loop, sensor listeners, help jobs and animators, stops the lock
     * listener, and releases the world. The zeroed size fields make the next running draw rebuild
     * everything.
     */
    override fun stop() {
        if (!isRunning) return
        invalidateJob?.cancel()
        stopScanSensors()
        startHelpJob?.cancel()
        stopHelpJob?.cancel()
        anim?.cancel()
        anim = null
        helpAnim?.cancelAnimation()
        helpAnim = null
        unlockAnim?.cancel()
        unlockAnim = null
        screenLock.stopListen()
        manager = null
        gravity = null
        world?.release()
        world = null
        lastWidth = 0
        lastHeight = 0
        scenario?.cancel()
    }

    /**
     * Running depends only on the frame loop coroutine being active, so a loop that was cancelled
     * or never launched counts as stopped.
     */
    override fun isRunning(): Boolean = invalidateJob?.isActive == true

    //endregion
    private fun playUnlockAnim() {
        // Cancelling any earlier run keeps two animators from writing globalScale and
        // extraGravityY at the same time.
        unlockAnim?.cancel()
        // Over 500 ms the zoom moves from its current value to 1 and the swipe gravity moves to 0.
        // The overshoot interpolator carries both values briefly past their targets before they
        // settle.
        unlockAnim = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("scale", globalScale, 1f),
                PropertyValuesHolder.ofFloat("gravity", extraGravityY, 0f)
        ).apply {
            duration = 500L
            addUpdateListener {
                globalScale = it.getAnimatedValue("scale") as Float
                extraGravityY = it.getAnimatedValue("gravity") as Float
            }
            interpolator = OvershootInterpolator()
            start()
        }
    }

    /**
     * This rebuilds everything that depends on size: the frame as fractions of the area, the box
     * sizes, a fresh world with gravity 9 pointing down, both bodies, the text layout and the
     * scenario. For example, on a 1000 x 2000 area boxRect is (64, 196, 873, 1410) with width 809,
     * so redSize is about 305 px and blackSize about 321 px.
     */
    private fun onCanvasChanged() {
        boxRect.set(
                lastWidth * 0.064f,
                lastHeight * 0.098f,
                lastWidth * 0.873f,
                lastHeight * 0.705f
        )

        redSize = boxRect.width() * 0.377f
        blackSize = boxRect.width() * 0.397f

        // The previous world is released before it is replaced, so bodies made for the old size do
        // not remain.
        world?.release()
        world = World(
                Vec2(0f, 9f),
                DefaultWorldPool(10, 10)
        )

        // The red body is built right of the screen and above its top edge, then passed to pin()
        // with an in-frame position and a 22 degree angle, the same spot and angle drawPreview()
        // uses.
        redBox = world?.run {
            val size = redSize * invFactor
            buildDynamicBox(
                    posX = (lastWidth + redSize / 2) * invFactor,
                    posY = (0 - redSize / 2) * invFactor,
                    size = size
            )
        }?.let {
            PhysicsDrawable(it, factor, redPaint).apply {
                pin(
                        xMeters = (boxRect.left + redSize / 2 + boxRect.width() * 0.384f) * invFactor,
                        yMeters = (boxRect.top + redSize / 2 + boxRect.height() * 0.525f) * invFactor,
                        angleRadians = toRadians(22f)
                )
            }
        }

        // The black body is built near the top-left corner, then passed to pin() with the
        // unrotated in-frame position that drawPreview() also uses.
        blackBox = world?.run {
            val size = blackSize * invFactor
            buildDynamicBox(
                    posX = 0 - blackSize / 2 * invFactor,
                    posY = 0 - blackSize / 2 * invFactor,
                    size = size
            )
        }?.let {
            PhysicsDrawable(it, factor, blackPaint).apply {
                pin(
                        xMeters = (boxRect.left + blackSize / 2 + boxRect.width() * 0.146f) * invFactor,
                        yMeters = (boxRect.top + blackSize / 2 + boxRect.height() * 0.077f) * invFactor,
                        angleRadians = 0f
                )
            }
        }

        // The text offsets are derived from boxRect, so they must be computed after boxRect is
        // updated.
        computeTextLocation()

        // Restarting the timed sequence rebuilds the walls and the releases in the new world.
        startScenario()
    }

    /**
     * This places the images in the space below the frame and builds one rectangular Polygon per
     * reveal, sized to what it covers and set to the slide direction it animates in. Each path
     * starts as the full polygon, so the images stay hidden until startRevealText() runs.
     */
    private fun computeTextLocation() {
        // For example, with a height of 2000 and boxRect.bottom at 1410, freeSpace is 590, which
        // gives votOffset.y about 38 px.
        val freeSpace = lastHeight - boxRect.bottom

        votOffset.set(
                boxRect.width() * 0.235f,
                freeSpace * 0.065f
        )

        votReveal.polygon = Polygon(
                leftBotX = 0f, leftBotY = vot.intrinsicHeight.toFloat(),
                rightBotX = vot.intrinsicWidth.toFloat(), rightBotY = vot.intrinsicHeight.toFloat(),
                rightTopX = vot.intrinsicWidth.toFloat(), rightTopY = 0f,
                leftTopX = 0f, leftTopY = 0f,
                anim = Polygon.Anim.SLIDE_DOWN
        )
        votReveal.path = Path().apply { this += votReveal.polygon }

        dvaOffset.set(
                boxRect.width() * 0.626f,
                freeSpace * 0.083f
        )

        dvaReveal.polygon = Polygon(
                leftBotX = 0f, leftBotY = dva.intrinsicHeight.toFloat(),
                rightBotX = dva.intrinsicWidth.toFloat(), rightBotY = dva.intrinsicHeight.toFloat(),
                rightTopX = dva.intrinsicWidth.toFloat(), rightTopY = 0f,
                leftTopX = 0f, leftTopY = 0f,
                anim = Polygon.Anim.SLIDE_LEFT
        )
        dvaReveal.path = Path().apply { this += dvaReveal.polygon }

        // This offset is relative to dva's top-left corner, so its y adds dva's full height to
        // move kva below dva. dra and ta follow the same pattern beneath the image before them.
        kvaOffset.set(
                dva.intrinsicWidth * 0.114f,
                dva.intrinsicHeight + freeSpace * 0.041f
        )

        draOffset.set(
                dva.intrinsicWidth * 0.068f,
                kva.intrinsicHeight + freeSpace * 0.051f
        )

        taOffset.set(
                dva.intrinsicWidth * 0.047f,
                dra.intrinsicHeight + freeSpace * 0.046f
        )

        // The mask height adds the image heights to the y offsets between them, and the width
        // takes the widest of the three images, so a single rectangle covers the whole block.
        val kvadrataHeight =
                kva.intrinsicHeight + draOffset.y + dra.intrinsicHeight + taOffset.y + ta.intrinsicHeight
        val kvadrataWidth = max(
                max(kva.intrinsicWidth.toFloat(), dra.intrinsicWidth.toFloat()),
                ta.intrinsicWidth.toFloat()
        )

        kvadrataReveal.polygon = Polygon(
                leftBotX = 0f, leftBotY = kvadrataHeight,
                rightBotX = kvadrataWidth, rightBotY = kvadrataHeight,
                rightTopX = kvadrataWidth, rightTopY = 0f,
                leftTopX = 0f, leftTopY = 0f,
                anim = Polygon.Anim.SLIDE_UP
        )
        kvadrataReveal.path = Path().apply { this += kvadrataReveal.polygon }
    }

    /**
     * This adds four static walls, each 10 m thick, centred 5 m beyond each edge of the drawable
     * area. For example, at a width of 1000 px the bottom wall is 10 m wide and centred at x = 5
     * m, y = height / 100 + 5.
     */
    private fun initBorders() {
        //bottom
        world?.run {
            val size = lastWidth * invFactor
            buildStaticBox(
                    posX = size / 2,
                    posY = lastHeight * invFactor + 5f,
                    width = size,
                    height = 10f
            )
        }
        //top
        world?.run {
            val size = lastWidth * invFactor
            buildStaticBox(
                    posX = size / 2,
                    posY = 0 - 5f,
                    width = size,
                    height = 10f
            )
        }
        //left
        world?.run {
            val size = lastHeight * invFactor
            buildStaticBox(
                    posX = 0 - 5f,
                    posY = size / 2,
                    width = 10f,
                    height = size
            )
        }
        //right
        world?.run {
            val size = lastHeight * invFactor
            buildStaticBox(
                    posX = lastWidth * invFactor + 5f,
                    posY = size / 2,
                    width = 10f,
                    height = size
            )
        }
    }

    /**
     * This adds static walls 1 dp thick along the four sides of boxRect. They match the drawn
     * outline, so the bodies collide with the visible frame.
     */
    private fun initBoxBorders() {
        //bottom
        world?.run {
            buildStaticBox(
                    posX = boxRect.centerX() * invFactor,
                    posY = boxRect.bottom * invFactor,
                    width = boxRect.width() * invFactor,
                    height = getDp(1f) * invFactor
            )
        }
        //top
        world?.run {
            buildStaticBox(
                    posX = boxRect.centerX() * invFactor,
                    posY = boxRect.top * invFactor,
                    width = boxRect.width() * invFactor,
                    height = getDp(1f) * invFactor
            )
        }
        //left
        world?.run {
            buildStaticBox(
                    posX = boxRect.left * invFactor,
                    posY = boxRect.centerY() * invFactor,
                    width = getDp(1f) * invFactor,
                    height = boxRect.height() * invFactor
            )
        }
        //right
        world?.run {
            buildStaticBox(
                    posX = boxRect.right * invFactor,
                    posY = boxRect.centerY() * invFactor,
                    width = getDp(1f) * invFactor,
                    height = boxRect.height() * invFactor
            )
        }
    }

    /**
     * The timeline runs as follows. After 1 s the walls are built. Then, at 0.5 s intervals, vot,
     * dva and the stacked block are revealed. After another 1 s redBox.destroy() is called. After
     * 1 s more the help overlay appears if the setting asks for it, and 2 s later
     * blackBox.destroy() is called. Cancelling the job skips whatever steps remain.
     */
    private fun startScenario() {
        // Nothing happens while stopped. Both start() and onCanvasChanged() call this method, and
        // cancelling the previous run keeps only one timeline live.
        if (!isRunning) return
        scenario?.cancel()
        scenario = launchUI(GlobalScope) {
            delay(1000)
            initBorders()
            initBoxBorders()
            delay(500)
            startRevealText(votReveal)
            delay(500)
            startRevealText(dvaReveal)
            delay(500)
            startRevealText(kvadrataReveal)
            delay(1000)
            redBox?.destroy()
            delay(1000)

            if (Settings.needShowTwoSquaresHelp) {
                showHelpAnim()
            }
            delay(2000)
            blackBox?.destroy()
        }
    }

    /**
     * This moves the polygon's fraction from 1 to 0 over 400 ms and rebuilds the same Path on each
     * update through rewind(), so the image underneath is uncovered in the polygon's slide
     * direction. When the animation ends, the path is cleared and draw() stops painting the mask.
     */
    private fun startRevealText(data: RevealData) {
        data.anim?.cancel()
        data.anim = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                data.polygon.fraction = it.animatedValue as Float
                data.path?.rewind()
                data.path?.plusAssign(data.polygon)
            }
            duration = 400L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    data.path = null
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }

        data.anim?.start()
    }

    /**
     * A horizontal gesture adds sideways gravity, about 19.6 for a swipe across the full width. A
     * vertical gesture changes the zoom by 0.4 per full screen height and cancels any ease-back
     * that is running.
     */
    private val gestureDetector: GestureDetector = GestureDetector(Utils.context,
            object : HackySimpleOnGestureListener() {


                // This sign is captured at the start of each vertical gesture and is captured
                // again whenever totalMoveY is 0.
                private var dir: Boolean = true

                override fun hackyOnScroll(
                        e1: MotionEvent?,
                        e2: MotionEvent?,
                        distanceX: Float,
                        distanceY: Float
                ): Boolean {
                    // This is decided by the first scroll of each gesture and cleared when the
                    // finger lifts.
                    if (touchVertical == null) touchVertical = abs(distanceY) > abs(distanceX)
                    if (touchVertical == false) {
                        extraGravityY -= (distanceX / lastWidth) * 9.807f * 2
                    } else {
                        if (totalMoveY == 0f) {
                            // The direction of the first vertical move decides the sign, so the
                            // scale shrinks whichever way the swipe starts. Example: a drag of half
                            // the height gives scale 1 - 0.4 * 0.5 = 0.8.
                            dir = distanceY > 0
                        }
                        totalMoveY += if (dir) -distanceY else distanceY
                        globalScale = 1f + 0.4f * ((totalMoveY.toFloat() / lastHeight.toFloat()))
                        unlockAnim?.cancel()
                    }
                    return true
                }
            }
    )

    /**
     * Every event goes to the detector first. On a finger lift or a cancel, the gesture state is
     * reset and the zoom and swipe gravity ease back.
     */
    override fun onTouchEvent(ev: MotionEvent) {
        gestureDetector.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_UP
            -> {
                touchVertical = null
                totalMoveY = 0f
                playUnlockAnim()
            }
        }
    }

    /**
     * These are the raw gravity components before normalization, recomputed in every draw().
     */
    private var gravityX: Float = 0f
    private var gravityY: Float = 0f
    /**
     * The sensor callback stores the latest gravity reading here; draw() uses it and passes it to
     * drawHelpAnim().
     */
    private var lastGravityEvent: SensorEvent? = null
    /**
     * This is the width the help text was laid out for; -1 forces a new layout.
     */
    private var lastTextWidth = -1

    /**
     * On each frame this chooses the preview or the live scene, converts sensor data into world
     * gravity, applies acceleration forces, and rebuilds the world when the size changes. It then
     * paints the background, the zoomed frame, the text and the bodies, the prefs layer and the
     * help overlay.
     */
    override fun draw(canvas: Canvas) {

        // When the drawable is stopped and the preview is enabled, only the static squares are
        // painted.
        if (!isRunning && needShowPreview) {
            return drawPreview(canvas)
        }
        if (isRunning) {
            lastDrawTime = System.currentTimeMillis()
        }

        //gravity
        val extraGravityX = if (isLandscape) 0f else extraGravityY
        // Swipe gravity acts on x in portrait and on y in landscape. isLandscape here still holds
        // the previous frame's value, because it is updated further down.
        val extraY = if (isLandscape) extraGravityY else 0f
        // x is the negated sensor x. y is the part of 9.807 not taken by the z reading, signed by
        // the y reading. For example, readings (0, 6, 7) give gravityX 0 and gravityY 2.807, which
        // after normalizing and scaling becomes (0, 9.807), pointing down the screen.
        gravityX = (-(lastGravityEvent?.values?.get(0) ?: 0f)) + extraGravityX
        gravityY = ((9.807f - abs(lastGravityEvent?.values?.get(2)
                ?: 9.807f)) * Math.signum(lastGravityEvent?.values?.get(1)
                ?: 0f)) + extraY
        gravityVector.set(gravityX, gravityY)
        // Only the direction is kept, and the magnitude is reset to 9.807 however far the device
        // is tilted.
        gravityVector.normalizeSelf()
        val scaledGravity = gravityVector * 9.807f
        gravityVector.set(scaledGravity.x, scaledGravity.y)
        // Linear acceleration pushes the red box twice as hard as the black one, with factors of
        // 0.4 and 0.2.
        lastAccelerometerEvent?.let {
            redBox?.applyForce(it.values[0] * 0.4f, it.values[1] * 0.4f)
            blackBox?.applyForce(it.values[0] * 0.2f, it.values[1] * 0.2f)
        }

        world?.gravity?.set(gravityVector.x, gravityVector.y)
        // The canvas counts as landscape when its usable width differs from its full width.
        isLandscape = getActualWidth(canvas) != canvas.width

        if (isRunning) {
            // Size changes are tracked only while running. The first running frame always differs
            // from the initial -1, so it builds the world.
            if (lastWidth != getActualWidth(canvas) || lastHeight != getActionHeight(canvas)) {
                lastWidth = getActualWidth(canvas)
                lastHeight = getActionHeight(canvas)
                onCanvasChanged()
            }
        }

        //draw
        canvas.drawRect(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat(), backPaint)

        val scale = globalScale

        // The zoom pivots at 30% of the width on the top edge. The frame, text and bodies are
        // drawn inside this scale, while the background, prefs layer and help overlay are drawn
        // outside it.
        canvas.withScale(scale, scale, lastWidth * 0.3f, 0f) {

            canvas.drawRect(
                    boxRect.left,
                    boxRect.top,
                    boxRect.right,
                    boxRect.bottom,
                    blackStrokePaint
            )

            // This returns from draw() itself, skipping the prefs layer and the help overlay,
            // while withScale still restores the canvas. When stopped without a preview, only the
            // background and the outline are drawn.
            if (!isRunning) return

            // The text origin is the frame's bottom-left corner. Each nested translation is
            // relative to its parent, so kva, dra and ta stack under dva.
            canvas.withTranslation(boxRect.left, boxRect.bottom) {
                canvas.withTranslation(votOffset.x, votOffset.y) {
                    vot.draw(this)
                    // The mask is painted over the image in the background colour, so part of the
                    // image stays hidden while the path exists.
                    votReveal.path?.let { canvas.drawPath(it, backPaint) }
                }

                canvas.withTranslation(dvaOffset.x, dvaOffset.y) {
                    dva.draw(this)
                    dvaReveal.path?.let { canvas.drawPath(it, backPaint) }

                    canvas.withTranslation(kvaOffset.x, kvaOffset.y) {
                        kva.draw(this)

                        canvas.withTranslation(draOffset.x, draOffset.y) {
                            dra.draw(this)

                            canvas.withTranslation(taOffset.x, taOffset.y) {
                                ta.draw(this)
                            }
                        }

                        // The mask is drawn after the three stacked images but from kva's origin,
                        // so one mask covers the whole block.
                        kvadrataReveal.path?.let { canvas.drawPath(it, backPaint) }
                    }
                }
            }

            redBox?.draw(this)
            blackBox?.draw(this)
        }

        // The prefs layer is drawn unscaled on top of the scene.
        prefsDrawable.draw(canvas)

        // The help overlay is drawn only once at least one gravity reading has arrived.
        if (Settings.needShowTwoSquaresHelp) {
            lastGravityEvent?.let { drawHelpAnim(canvas, it) }
        }
    }

    /**
     * This paints a static picture from the current canvas size alone: the background, the frame,
     * the black square unrotated and the red square rotated 22 degrees about its centre. It
     * overwrites boxRect, redSize and blackSize, which onCanvasChanged() recomputes.
     */
    private fun drawPreview(canvas: Canvas) {
        canvas.drawRect(0f, 0f, getActualWidth(canvas).toFloat(), getActionHeight(canvas).toFloat(), backPaint)

        boxRect.set(
                getActualWidth(canvas) * 0.064f,
                getActionHeight(canvas) * 0.098f,
                getActualWidth(canvas) * 0.873f,
                getActionHeight(canvas) * 0.705f
        )

        redSize = boxRect.width() * 0.377f
        blackSize = boxRect.width() * 0.397f

        canvas.drawRect(
                boxRect.left,
                boxRect.top,
                boxRect.right,
                boxRect.bottom,
                blackStrokePaint
        )

        canvas.withTranslation(
                x = boxRect.left + blackSize / 2 + boxRect.width() * 0.146f,
                y = boxRect.top + blackSize / 2 + boxRect.height() * 0.077f
        ) {
            // Shifting by half the size centres the square on the translated point.
            canvas.withTranslation(-blackSize / 2, -blackSize / 2) {
                canvas.drawRect(0f, 0f, blackSize, blackSize, blackPaint)
            }
        }

        canvas.withTranslation(
                x = boxRect.left + redSize / 2 + boxRect.width() * 0.384f,
                y = boxRect.top + redSize / 2 + boxRect.height() * 0.525f
        ) {
            // The rotation is about the translated origin, which is the red square's centre.
            canvas.withRotation(22f) {
                canvas.withTranslation(-redSize / 2, -redSize / 2) {
                    canvas.drawRect(0f, 0f, redSize, redSize, redPaint)
                }
            }
        }
    }

    /**
     * This registers one listener per sensor with the frame delay, and each listener only stores
     * the latest event. An existing callback is kept to avoid registering twice, and a null sensor
     * returns early, which skips any registration that remains.
     */
    private fun startScanSensors() {
        if (gravityCallback == null) {
            gravityCallback = manager?.addCallback(
                    gravity ?: return,
                    Fps.globalSettingsFrameDelay.toInt()
            ) { lastGravityEvent = it }
        }

        if (accelerometerCallback == null) {
            accelerometerCallback = manager?.addCallback(
                    accelerometer ?: return,
                    Fps.globalSettingsFrameDelay.toInt()
            ) { lastAccelerometerEvent = it }
        }
    }

    /**
     * Both listeners are unregistered and cleared so that a later start() can register them again.
     */
    private fun stopScanSensors() {
        gravityCallback?.let {
            manager?.removeCallback(it)
            gravityCallback = null
        }
        accelerometerCallback?.let {
            manager?.removeCallback(it)
            accelerometerCallback = null
        }
    }

    /**
     * This animation is non-null only from showHelpAnim() until the hide fade ends.
     */
    private var helpAnim: LottieDrawable? = null
    private var startHelpJob: Job? = null
    private var stopHelpJob: Job? = null
    private var staticLayout: StaticLayout? = null
    /**
     * This is set once hiding has been scheduled, so drawHelpAnim() stops scheduling further tilt
     * checks and timeouts.
     */
    private var helpHiddenInProgress: Boolean = false
    /**
     * This is updated with the gravity x and z readings while the help is shown, and its maxDist
     * is compared with 9.807 as the tilt test.
     */
    private val gravityExt = Extremum2D()

    /**
     * This dims the screen and draws the Lottie animation centred with the help text below it,
     * both faded by anim's value, then decides whether to hide. For example, at an anim value of
     * 0.5 the shadow alpha is 75 and the text alpha is 127.
     */
    private fun drawHelpAnim(canvas: Canvas, gravityEvent: SensorEvent) {
        // Without anim, the shadow is transparent while the animation and text are fully opaque.
        paintShadow.alpha = ((anim?.animatedValue as? Float ?: 0f) * 150).toInt()
        val textAlpha = ((anim?.animatedValue as? Float ?: 1f) * 255).toInt()
        canvas.drawRect(0F, 0F, getActualWidth(canvas).toFloat(), getActionHeight(canvas).toFloat(), paintShadow)

        helpAnim?.let {
            it.alpha = textAlpha
            val centerY = (getActionHeight(canvas) - it.intrinsicHeight) / 2F
            val centerX = (getActualWidth(canvas) - it.intrinsicWidth) / 2F

            canvas.withTranslation(centerX, centerY) {
                it.draw(this)
            }

            // The layout is built once per width and reset when the help is hidden. Its width
            // leaves a 16 dp margin on each side.
            if (staticLayout == null
                    && lastTextWidth != getActualWidth(canvas)) {
                staticLayout = staticLayout(
                        text = string(R.string.wallpaper_help),
                        paint = textPaint,
                        width = getActualWidth(canvas) - getDp(32),
                        align = Layout.Alignment.ALIGN_CENTER,
                        includePad = true,
                        spacingMult = 1f,
                        spacingAdd = 0f
                )
                lastTextWidth = getActualWidth(canvas)
            }

            staticLayout?.run {
                textPaint.alpha = textAlpha
                // The text is centred horizontally and placed just below the animation.
                canvas.withTranslation((getActualWidth(canvas) - width) / 2F, centerY + it.intrinsicHeight) {
                    draw(this)
                }
            }
        }

        // Before the help is shown, or once hiding has started, neither the tilt check nor the
        // timeout is scheduled.
        if (helpHiddenInProgress || helpAnim == null) return

        // a strong enough tilt of the device hides the help
        val predict = gravityExt
                .also { it.update(gravityEvent.values[0], gravityEvent.values[2]) }
                .maxDist > 9.807f

        // After a detected tilt, hiding waits 2 s. helpHiddenInProgress is set inside the launched
        // coroutine.
        if (predict) {
            GlobalScope.launchHere {
                helpHiddenInProgress = true
                delay(2000)
                hideHelpAnim()
            }
        }

        // Only one 10 s timeout runs at a time, and it hides the help even if no tilt occurs.
        if (stopHelpJob?.isActive != true) {
            stopHelpJob = launchUI(GlobalScope) {
                delay(10_000)
                helpHiddenInProgress = true
                hideHelpAnim()
            }
        }
    }

    /**
     * This resets the hide flag, loads the Lottie file, starts it from a coroutine, and sets up
     * the fade that brings the overlay from 0 to 1 over 400 ms after a 1 s delay.
     */
    private fun showHelpAnim() {
        helpHiddenInProgress = false
        helpAnim = AppUtils.buildLottieDrawable("phone-tilt-animation.json")
        helpAnim?.applyIntrinsicBound()

        startHelpJob = launchUI(GlobalScope) {
            helpAnim?.deferredStart()
        }

        anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            startDelay = 1000
            start()
        }
    }

    /**
     * This cancels the timeout and the running fade, then fades from the current value to 0 over
     * 400 ms. If no fade exists, the fade starts from 1.
     */
    private fun hideHelpAnim() {
        stopHelpJob?.cancel()
        anim?.cancel()

        anim = ValueAnimator.ofFloat(anim?.animatedValue as? Float ?: 1f, 0f).apply {
            duration = 400
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                // This clears the animation, the text layout and the width, so nothing remains to
                // draw, and saves the setting that keeps the help from showing again. If the fade
                // had started, Android also calls this after cancel(), so stop() cancelling the
                // fade still marks the help as seen.
                override fun onAnimationEnd(animation: Animator) {
                    anim = null
                    helpAnim?.cancelAnimation()
                    helpAnim = null
                    staticLayout = null
                    lastTextWidth = -1

                    Settings.needShowTwoSquaresHelp = false
                    Settings.save()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}

            })
        }
        anim?.start()
    }
}
