/*
 * Draws an animated wallpaper scene of coloured circles around one large dark blue circle, and
 * lets the user drag, scale and touch them. A coroutine started by start() redraws the scene each
 * frame. draw() recomputes the whole layout through onCanvasChanged() whenever the usable canvas
 * size changes. Touches pass through a gesture detector, which shifts the circles sideways or
 * scales the scene, and then reach each interactive circle. Lock-screen state, the unlock
 * animation and the drag all write the same scale fields, which draw() reads on every frame. A
 * one-time Lottie help hint is shown until any interactive circle is destroyed.
 */
package com.briletec.liveart.presentation.drawables.severalcircles

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.text.TextPaint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.OvershootInterpolator
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import com.airbnb.lottie.LottieDrawable
import com.briletec.liveart.R
import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.domain.models.settings.Fps
import com.briletec.liveart.presentation.drawables.PrefsDrawable
import com.briletec.liveart.presentation.drawables.WallpaperDrawable
import com.briletec.liveart.presentation.drawables.kandinsky.KSunDrawable
import com.briletec.liveart.presentation.utils.HackySimpleOnGestureListener
import com.briletec.liveart.presentation.utils.ScreenLock
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.pairsEquals
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.getSp
import com.briletec.utils.launchUI
import com.briletec.utils.normalize
import com.briletec.utils.plus
import com.briletec.utils.times
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.abs
import kotlin.random.Random

class SeveralCirclesDrawable: WallpaperDrawable() {

    private val prefsDrawable = PrefsDrawable { settings }

    /**
     * Both sizes start at -1 so that the first draw() never matches a real canvas size and always
     * triggers onCanvasChanged().
     */
    private var lastWidth = -1
    private var lastHeight = -1

    private val blackPaint = Paint().also {
        it.isAntiAlias = true
        it.color = Color.BLACK
    }

    private val yellowPaint = Paint().apply {
        color = -5396126
    }

    private val darkBlueCircle = KCircle(-14923599, 20f, tag = Tag.DARK_BLUE)
    private val yellowCircle = KCircle(-1427449034, 20f, tag = Tag.YELLOW)
    private val redCircle = KCircle(-1432212171, 20f, tag = Tag.RED)
    private val brownCircle = KCircle(-1437060058, 20f, tag = Tag.DARK_BROWN)
    private val brown2Circle = KCircle(-1433515467, 20f, tag = Tag.DARK_BROWN)
    private val yellow2Circle = KCircle(-1431467723, 20f, tag = Tag.YELLOW)
    private val lightVioletCircle = KCircle(-1433496645, 20f, tag = Tag.LIGHT_VIOLET)
    private val yellow3Circle = KCircle(-1431536852, 20f, tag = Tag.BROWN)
    private val yellow4Circle = KCircle(-1434882512, 20f, tag = Tag.YELLOW)
    private val blueCircle = KCircle(-1438415183, 20f, tag = Tag.BLUE)
    private val red2Circle = KCircle(-1429314687, 20f, tag = Tag.RED)
    private val greenCircle = KCircle(-1434009706, 20f, tag = Tag.GREEN)
    private val blue2Circle = KCircle(-1435721279, 20f, tag = Tag.BLUE)
    private val yellow5Circle = KCircle(-1429760716, 20f, tag = Tag.YELLOW)
    private val darkVioletCircle = KCircle(-1431012931, 20f, tag = Tag.DARK_VIOLET)
    private val darkGreenCircle = KCircle(-299614659, 20f, tag = Tag.DARK_GREEN)
    private val yellow6Circle = KCircle(-1427843433, 20f, tag = Tag.YELLOW)
    private val red3Circle = KCircle(-1428126022, 20f, tag = Tag.RED)
    private val yellow7Circle = KCircle(-1429750971, 20f, tag = Tag.YELLOW)
    private val blue3Circle = KCircle(-1439732571, 20f, tag = Tag.BLUE)

    private val red4Circle = KCircle(-1427995232, 20f, tag = Tag.RED)
    private val brown3Circle = KCircle(-1432975771, 20f, tag = Tag.BROWN)
    private val violetCircle = KCircle(-1431074110, 20f, tag = Tag.VIOLET)

    /**
     * The group lists decide circle radii in onCanvasChanged(): each group gets one fraction of
     * the dark blue radius and, apart from group0, one blur amount.
     */
    private val groupNanos = mutableListOf(red4Circle, violetCircle)
    private val group0 = mutableListOf(blue2Circle, yellow5Circle, yellow7Circle, blue3Circle)
    private val group1 = mutableListOf(redCircle, yellowCircle, brownCircle, brown2Circle, yellow2Circle, red2Circle, yellow6Circle, brown3Circle)
    private val group2 = mutableListOf(lightVioletCircle, yellow4Circle, greenCircle, red3Circle)
    private val group3 = mutableListOf(yellow3Circle, blueCircle, darkVioletCircle)

    private val blackCircle = KCircle(Color.BLACK, 0f)
    private val black2Circle = KCircle(Color.BLACK, 0f)
    /**
     * This circle is transparent and never drawn itself, but it is listed in circleBlueLight's
     * circles. Its radius is three times black2Circle's and it shares that circle's centre.
     */
    private val black2CircleArea = KCircle(Color.TRANSPARENT, 0f)
    /**
     * black3Circle is kept out of allCircles, so the cross colouring never sees it and draw()
     * paints it separately, above the crossings.
     */
    private val black3Circle = KCircle(Color.BLACK, 0f)

    private val eclipse = KSunDrawable(
        Color.BLACK,
        -9387009,
        3f
    )

    private val tapHelpText: String by lazy { string(R.string.several_circles_help) }

    private val helpPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = getSp(16f)
    }

    private val circleBlueLight = KCircleLight(
        listOf(
            darkBlueCircle,
            darkVioletCircle,
            brown2Circle,
            yellow2Circle,
            black2CircleArea
        ),
        0x5583B7AB,
        1.2f,
        15f
    )
    private val circleWhiteLight = KCircleLight(
        listOf(
            darkBlueCircle,
            darkVioletCircle
        ),
        0x55D5DBD7,
        1.1f,
        5f
    )

    /**
     * Only these circles get the free behaviour, the start animation, touch events and the
     * onDestroy hook that hides the help.
     */
    private val interactList = ArrayList<KCircle>().also {
        it.addAll(groupNanos)
        it.addAll(group0)
        it.addAll(group1)
        it.addAll(group2)
        it.addAll(group3)
    }

    /**
     * The order of this list is the paint order in draw(), so later circles cover earlier ones and
     * black2Circle ends up on top. Indices in this list are also the indices of
     * allCirclesOffsetsX.
     */
    private val allCircles = ArrayList<KCircle>().also {
        it.add(darkBlueCircle)
        it.add(blackCircle)
        it.add(darkGreenCircle)
        it.addAll(group3)
        it.addAll(group2)
        it.addAll(group1)
        it.addAll(group0)
        it.addAll(groupNanos)
        it.add(black2Circle)
    }

    enum class Tag {
        YELLOW, BROWN, DARK_BROWN, RED, BLUE, DARK_BLUE, VIOLET, LIGHT_VIOLET, DARK_VIOLET, GREEN, DARK_GREEN
    }

    /**
     * In landscape the touch is mapped into the portrait drawing space: raw Y becomes X measured
     * from lastWidth, and raw X becomes Y.
     */
    private fun getDrawRawX(ev: MotionEvent): Float = if (isLandscape) lastWidth - ev.rawY else ev.rawX
    private fun getDrawRawY(ev: MotionEvent): Float = if (isLandscape) ev.rawX else ev.rawY

    /**
     * Each branch tests one tag pair through pairsEquals, and the first branch that matches gives
     * the colour. Any pair with no branch maps to transparent.
     */
    private val cross = KCirclesCross(10) { o1, o2 ->
        when {
            pairsEquals(o1, o2, Tag.RED, Tag.YELLOW)
                -> -286662491
            pairsEquals(o1, o2, Tag.RED, Tag.DARK_BROWN)
                -> -288394619
            pairsEquals(o1, o2, Tag.DARK_BROWN, Tag.DARK_BROWN)
                -> -287531826
            pairsEquals(o1, o2, Tag.YELLOW, Tag.DARK_BROWN)
                -> -286472509
            pairsEquals(o1, o2, Tag.DARK_BLUE, Tag.LIGHT_VIOLET)
                -> -296319595
            pairsEquals(o1, o2, Tag.BROWN, Tag.DARK_BLUE)
                -> -297123550
            pairsEquals(o1, o2, Tag.YELLOW, Tag.BROWN)
                -> -292521685
            pairsEquals(o1, o2, Tag.BROWN, Tag.BLUE)
                -> -298565080
            pairsEquals(o1, o2, Tag.BROWN, Tag.RED)
                -> -287194937
            pairsEquals(o1, o2, Tag.BROWN, Tag.GREEN)
                -> -299348954
            pairsEquals(o1, o2, Tag.DARK_BLUE, Tag.DARK_VIOLET)
                -> -296264520
            pairsEquals(o1, o2, Tag.DARK_BLUE, Tag.DARK_GREEN)
                -> -297831541
            else -> Color.TRANSPARENT
        }
    }

    private var totalMoveY = 0f
    /**
     * Holds one horizontal drag offset per entry of allCircles, all starting at 0.
     */
    private val allCirclesOffsetsX = ArrayList<Float>(allCircles.size).apply {
        for (i in allCircles.indices) {
            add(0f)
        }
    }

    /**
     * Set on every draw() call and read by the touch mapping and by the offset code in draw(). It
     * is true whenever the actual wallpaper width differs from the canvas width.
     */
    private var isLandscape: Boolean = false


    override fun start() {
        // Cancelling any earlier job first keeps a second start() from running two redraw loops.
        invalidateJob?.cancel()
        invalidateJob = GlobalScope.launchUI {
            onCanvasChanged()
            // All interactive circles start at scale 0, so they stay invisible until
            // playStartAnim() is called for them further down.
            interactList.forEach { it.circleScale = 0f }
            launchUI {
                eclipse.start()
                interactList.forEach {
                    it.behaviors.clear()
                    // The behaviour list is cleared before adding, so repeated starts never stack
                    // several free behaviours on one circle.
                    it.behaviors.add(FreeKCircleBehavior(it.radius))
                    it.startBehavior(FreeKCircleBehavior::class)
                    it.afterResurrectBehavior = FreeKCircleBehavior::class
                }
                blackCircle.behaviors.clear()
                blackCircle.behaviors.add(KCircleInCircleBehavior(darkBlueCircle))
                blackCircle.startBehavior(KCircleInCircleBehavior::class)
                // If the screen is already locked when listening begins, the lock-state scales are
                // applied at once. The unlock callback can later ease them back to 1.
                screenLock.startListen()
                if (screenLock.isLockNow()) {
                    toLockState()
                }
                delay(200)
                circleBlueLight.start()
                circleWhiteLight.start()

                // circles appear one by one in random order
                val random = Random(System.currentTimeMillis())
                for (circle in interactList.shuffled()) {
                    delay(random.nextLong(50, 100))
                    circle.playStartAnim()
                }
            }

            if (Settings.needShowSeveralCirclesHelp) {
                launchUI {
                    delay(1000)
                    showHelp()
                }
            }
            // The redraw loop runs until the job is cancelled by stop() or by the next start(),
            // and it invalidates once per global frame delay.
            while (isActive) {
                invalidateSelf()
                delay(Fps.globalSettingsFrameDelay)
            }
        }
    }

    override fun stop() {
        // stop() does nothing unless the redraw job is still active.
        if(!isRunning()) return
        circleBlueLight.cancel()
        circleWhiteLight.cancel()
        invalidateJob?.cancel()
        interactList.forEach { it.behaviors.clear() }
        blackCircle.behaviors.clear()
        eclipse.stop()
        // onCanvasChanged() runs again here so that every interactive circle goes back to scale 0
        // with its centre reset.
        onCanvasChanged()
        screenLock.stopListen()
        unlockAnim?.cancel()
        unlockAnim = null
    }

    /**
     * Running means only that the redraw job exists and has not finished or been cancelled.
     */
    override fun isRunning(): Boolean = invalidateJob?.isActive == true

    private var invalidateJob: Job? = null

    /**
     * These four scales are multipliers used in draw(). They are set by toLockState(), eased back
     * to 1 by the unlock animation, and globalScale is also set by a vertical drag.
     */
    private var globalScale = 1f
    private var blueCircleScale = 1f
    private var whiteLightScale = 1f
    private var otherCirclesScale = 1f

    /**
     * The scene zooms in to 1.2 while the dark blue circle and the white light shrink, so the
     * unlock animation can ease everything back to 1.
     */
    internal fun toLockState() {
        globalScale = 1.2f
        blueCircleScale = 0.8f
        whiteLightScale = 0.9f
        otherCirclesScale = 1.2f
    }

    internal val screenLock = ScreenLock { locked ->
        if (!locked && globalScale > 1f) {
            playUnlockAnim()
        }
    }

    private var unlockAnim: ValueAnimator? = null

    /**
     * Each scale moves in a straight line from its saved value to 1 as progress goes from 0 to 1.
     * For a saved 1.2 at progress 0.5, the value is 0.5 + 1.2 * 0.5 = 1.1. The overshoot
     * interpolator pushes progress briefly past 1: at 1.1 the result is 1.1 + 1.2 * (-0.1) = 0.98,
     * before it settles at 1.
     */
    private fun playUnlockAnim() {
        // Any running unlock animation is cancelled first, and the current values are captured, so
        // a new animation starts from wherever the last one stopped.
        unlockAnim?.cancel()
        val savedGlobalScale = globalScale
        val savedBlueCircleScale = blueCircleScale
        val savedWhiteLightScale = whiteLightScale
        val savedOtherCirclesScale = otherCirclesScale
        unlockAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500L
            addUpdateListener {
                val progress = it.animatedValue as Float
                globalScale = progress + savedGlobalScale * (1f - progress)
                blueCircleScale = progress + savedBlueCircleScale * (1f - progress)
                whiteLightScale = progress + savedWhiteLightScale * (1f - progress)
                otherCirclesScale = progress + savedOtherCirclesScale * (1f - progress)
            }
            interpolator = OvershootInterpolator()
            start()
        }
    }

    /**
     * All positions and sizes come from lastWidth and lastHeight through the dark blue circle, so
     * this must run after those fields are set. For a 1080 by 2400 canvas, the dark blue radius is
     * 345.6 and its centre is at (556.2, 1036.56). A group1 circle then has radius 345.6 * 0.1781,
     * about 61.6.
     */
    private fun onCanvasChanged() {


        interactList.forEach {
            it.circleScale = 0f
            it.center.x = Float.MIN_VALUE
            it.center.y = Float.MIN_VALUE
            // Destroying any interactive circle hides the help animation, and hideHelp() then
            // records that the help has been seen.
            it.onDestroy = { hideHelp() }
        }

        // Radii are assigned before any circle is positioned, because many positions below are
        // offsets by a neighbour's radius.
        darkBlueCircle.radius = lastWidth * 0.32f
        darkBlueCircle.x = lastWidth * 0.515f
        darkBlueCircle.y = lastHeight * 0.4319f
        darkBlueCircle enableBlur 32f

        darkGreenCircle.radius = darkBlueCircle.radius * 0.3731f
        darkGreenCircle.x = darkBlueCircle.x + darkBlueCircle.radius + darkGreenCircle.radius * 0.7f
        darkGreenCircle.y = darkBlueCircle.y - darkBlueCircle.radius * 0.33f
        darkGreenCircle enableBlur 32f

        val vertex1 = PointF(darkBlueCircle.x, darkBlueCircle.y)
        groupNanos.forEach {
            it.radius = darkBlueCircle.radius * 0.0533f
            it enableBlur 8f
        }

        group0.forEach {
            it.radius = darkBlueCircle.radius * 0.0888f
        }

        group1.forEach {
            it.radius = darkBlueCircle.radius * 0.1781f
            it enableBlur 8f
        }

        group2.forEach {
            it.radius = darkBlueCircle.radius * 0.2157f
            it enableBlur 12f
        }

        group3.forEach {
            it.radius = darkBlueCircle.radius * 0.3046f
            it enableBlur 16f
        }


        // Circles after this point form chains: each circle is placed relative to one placed
        // earlier, so changing the order of these lines changes the layout.
        yellowCircle.x = lastWidth * 0.088f
        yellowCircle.y = lastHeight * 0.649f

        redCircle.x = yellowCircle.x + yellowCircle.radius
        redCircle.y = yellowCircle.y + yellowCircle.radius / 2f


        brownCircle.x = redCircle.x + redCircle.radius
        brownCircle.y = yellowCircle.y + yellowCircle.radius / 2f

        brown2Circle.x = brownCircle.x + brownCircle.radius / 3f
        brown2Circle.y = brownCircle.y - brownCircle.radius * 1.5f

        yellow2Circle.x = brown2Circle.x - brown2Circle.radius * 1.2f
        yellow2Circle.y = brown2Circle.y - brown2Circle.radius * 1.2f

        lightVioletCircle.x = darkBlueCircle.x - darkBlueCircle.radius * 0.05f
        lightVioletCircle.y = darkBlueCircle.y + darkBlueCircle.radius

        // point on the dark blue circle's edge in the bottom-right diagonal direction
        var vertex = vertex1 + PointF(1f, 1f).normalize() * darkBlueCircle.radius
        yellow3Circle.x = vertex.x - yellow3Circle.radius * 0.3f
        yellow3Circle.y = vertex.y - yellow3Circle.radius * 0.3f

        yellow4Circle.x = yellow3Circle.x - yellow3Circle.radius
        yellow4Circle.y = yellow3Circle.y + yellow3Circle.radius * 0.1f

        blueCircle.x = yellow3Circle.x
        blueCircle.y = yellow3Circle.y + yellow3Circle.radius * 1.9f

        red2Circle.x = yellow3Circle.x + yellow3Circle.radius
        red2Circle.y = yellow3Circle.y + yellow3Circle.radius * 0.5f

        greenCircle.x = yellow3Circle.x - yellow3Circle.radius * 0.66f
        greenCircle.y = yellow3Circle.y - yellow3Circle.radius - greenCircle.radius * 0.5f

        blue2Circle.x = yellow4Circle.x - greenCircle.radius - blue2Circle.radius
        blue2Circle.y = greenCircle.y + blue2Circle.radius

        yellow5Circle.x = blueCircle.x - blueCircle.radius - yellow5Circle.radius
        yellow5Circle.y = blueCircle.y + blueCircle.radius * 2 + yellow5Circle.radius

        darkVioletCircle.x = darkBlueCircle.x + darkBlueCircle.radius * 0.4f
        darkVioletCircle.y = darkBlueCircle.y - darkBlueCircle.radius * 0.7f

        yellow6Circle.x = darkGreenCircle.x + yellow6Circle.radius * 0.2f
        yellow6Circle.y = darkGreenCircle.y - darkGreenCircle.radius - yellow6Circle.radius * 1.8f

        red3Circle.x = darkBlueCircle.x - darkBlueCircle.radius - red3Circle.radius * 2f
        red3Circle.y = darkBlueCircle.y - darkBlueCircle.radius * 0.9f

        yellow7Circle.x = red3Circle.x - yellow7Circle.radius
        yellow7Circle.y = red3Circle.y - red3Circle.radius * 2f - yellow7Circle.radius

        blue3Circle.x = yellowCircle.x
        blue3Circle.y = yellowCircle.y + yellowCircle.radius * 4f

        red4Circle.x = blue3Circle.x - blue3Circle.radius * 2f
        red4Circle.y = blue3Circle.y - blue3Circle.radius * 2f

        brown3Circle.x = blueCircle.x + blueCircle.radius * 2f + brown3Circle.radius
        brown3Circle.y = blueCircle.y + blueCircle.radius

        violetCircle.x = lightVioletCircle.x - lightVioletCircle.radius * 1.5f
        violetCircle.y = lightVioletCircle.y - lightVioletCircle.radius * 0.6f

        blackCircle.radius = darkBlueCircle.radius * 0.6878f
        blackCircle.x = darkBlueCircle.x - darkBlueCircle.radius + blackCircle.radius
        blackCircle.y = darkBlueCircle.y - darkBlueCircle.radius + blackCircle.radius
        blackCircle enableBlur 32f

        // black2Circle takes its size from the first groupNanos circle, so it needs that group's
        // radius, which is set earlier in this method.
        black2Circle.radius = groupNanos.first().radius * 0.8f
        black2Circle.x = darkBlueCircle.x * 0.8f
        black2Circle.y = darkBlueCircle.y + darkBlueCircle.radius * 1.2f

        black2CircleArea.radius = black2Circle.radius * 3f
        black2CircleArea.x = black2Circle.x
        black2CircleArea.y = black2Circle.y

        black3Circle.radius = black2Circle.radius
        black3Circle.x = darkBlueCircle.x + black3Circle.radius + darkBlueCircle.radius * 0.8f
        black3Circle.y = darkBlueCircle.y + black3Circle.radius + darkBlueCircle.radius * 0.8f

        // The eclipse is sized from the dark green radius and later centred on the dark green
        // circle in draw().
        eclipse.setBoundsByWidth(darkGreenCircle.radius / 2f)

        // The light base points are calculated last, after every circle they depend on has its
        // final position and radius.
        circleWhiteLight.calculateBasePoints()
        circleBlueLight.calculateBasePoints()
    }



    /**
     * Starting at Long.MAX_VALUE makes the first elapsed time negative, and coerceAtLeast(0) turns
     * that into 0.
     */
    private var lastDrawTime: Long = Long.MAX_VALUE

    override fun draw(canvas: Canvas) {
        val elapsedTime = (System.currentTimeMillis() - lastDrawTime).coerceAtLeast(0)

        // isLandscape must be set before the size check, so that the layout and the offset
        // direction below use this frame's orientation.
        isLandscape = LiveArtWallpaper.getActualWidth(canvas) != canvas.width

        if(LiveArtWallpaper.getActualWidth(canvas) != lastWidth || LiveArtWallpaper.getActionHeight(canvas) != lastHeight) {
            lastWidth = LiveArtWallpaper.getActualWidth(canvas)
            lastHeight = LiveArtWallpaper.getActionHeight(canvas)
            onCanvasChanged()

        }

        // The background fills only the actual width and height, under everything else and outside
        // the scale transforms.
        canvas.drawRect(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat(), blackPaint)

        // Everything in this block is scaled about the screen centre, so a vertical drag or the
        // lock state zooms the whole scene evenly.
        canvas.withScale(
            globalScale,
            globalScale,
            lastWidth * 0.5f,
            lastHeight * 0.5f
        ) {

            circleBlueLight.draw(this)

            withScale(
                whiteLightScale,
                whiteLightScale,
                darkBlueCircle.center.x,
                darkBlueCircle.center.y
            ) {
                circleWhiteLight.draw(this)
            }

            allCircles.forEachIndexed { i, circle ->

                val scale = if (circle == darkBlueCircle) blueCircleScale else otherCirclesScale
                withScale(
                    scale,
                    scale,
                    circle.center.x,
                    circle.center.y
                ) {

                    // The drag offset never moves the dark blue circle, the black circles or any
                    // circle lit by circleBlueLight, so the blue light's geometry stays fixed. The
                    // decay below still runs for every index.
                    if (circle != darkBlueCircle && circle != blackCircle && circle !in circleBlueLight.circles && circle != black2Circle) {
                        if (isLandscape) circle.extraY = allCirclesOffsetsX[i]
                        else circle.extraX = allCirclesOffsetsX[i]
                    }

                    // drag offsets fade out over half a second
                    allCirclesOffsetsX[i] = allCirclesOffsetsX[i] * (1f - elapsedTime / 1000f * 2f)
                        .coerceAtLeast(0f)
                    circle.draw(this)
                }
            }

            // Crossing colours are computed again each frame from the current positions, after the
            // circles are painted, so the overlaps are drawn on top of them.
            cross.compute(allCircles)
            cross.draw(this)

            black3Circle.draw(this)

            val xEclipse = darkGreenCircle.x - eclipse.bounds.width() * 0.5f
            val yEclipse = darkGreenCircle.y - eclipse.bounds.height() * 0.5f
            withTranslation(xEclipse, yEclipse) { eclipse.draw(this) }

            // Three circles stacked at the dark blue circle's left edge leave a yellow ring that
            // runs from 0.8 to 1.0 of the nano radius, with a thin black rim out to 1.1.
            withTranslation(
                darkBlueCircle.x - darkBlueCircle.radius,
                darkBlueCircle.y + darkBlueCircle.radius * 0.3f
            ) {


                drawCircle(0f, 0f, groupNanos.first().radius * 1.1f, blackPaint)


                drawCircle(0f, 0f, groupNanos.first().radius, yellowPaint)


                drawCircle(0f, 0f, groupNanos.first().radius * 0.8f, blackPaint)
            }

        }

        if (isRunning()) lastDrawTime = System.currentTimeMillis()
        // The prefs drawable and the help are drawn after the scaled block is restored, so
        // globalScale never affects them.
        prefsDrawable.draw(canvas)
        drawHelpIfNeeded(canvas)
    }

    override fun onTouchEvent(ev: MotionEvent) {

        // The gesture detector sees each event first, so scrolling updates offsets and scale
        // before the circles get the event.
        gestureDetector.onTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_UP
            || ev.action == MotionEvent.ACTION_CANCEL
            || ev.action == MotionEvent.ACTION_POINTER_UP
        ) {
            // When any finger lifts or the gesture is cancelled, the drag state is reset and the
            // unlock animation eases every scale back to 1. This also undoes a vertical-drag zoom.
            touchVertical = null
            totalMoveY = 0f
            playUnlockAnim()
        }
        interactList.forEach {
            it.onTouchEvent(
                ev,
                offsetX, offsetY,
                getDrawRawX(ev),
                getDrawRawY(ev)
            )
        }

    }

    /**
     * Set to null between gestures. The first scroll step fixes it to vertical or horizontal for
     * the rest of the drag.
     */
    private var touchVertical: Boolean? = null
    private var dir = true

    // horizontal drag shifts the circles, vertical drag scales the whole scene
    private val gestureDetector =
        GestureDetector(Utils.context, object : HackySimpleOnGestureListener() {
            override fun hackyOnScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // The axis is chosen once, from the first scroll step: vertical only when its Y
                // distance is larger than its X distance.
                if (touchVertical == null) {
                    touchVertical = abs(distanceY) > abs(distanceX)
                }
                if (touchVertical == false) {
                    // Later indices move further. With 25 circles, index 0 moves 1.0 * distanceX *
                    // 0.1 and index 24 moves 1.96 * distanceX * 0.1, so a 10 px scroll shifts them
                    // by 1 to 1.96 px and spreads them apart.
                    allCirclesOffsetsX.forEachIndexed { i, _ ->
                        allCirclesOffsetsX[i] -= (1f + i.toFloat() / allCirclesOffsetsX.size) * distanceX * 0.1f
                    }
                } else {

                    // The first vertical step sets the direction, so the scene shrinks whichever
                    // way the drag starts. Moving back the other way grows it again.
                    if (totalMoveY == 0f) {
                        dir = distanceY > 0f
                    }

                    totalMoveY += if (dir) -distanceY else distanceY

                    // A drag over the full screen height changes globalScale by 0.4. Half the
                    // height gives 0.8; a drag of 2.5 heights or more brings it to zero or below.
                    globalScale = 1f + totalMoveY / lastHeight * 0.4f
                    // Cancelling the unlock animation stops it from overwriting the drag-driven
                    // globalScale while the finger moves.
                    unlockAnim?.cancel()
                }
                return true
            }

        })

    private var tapHelpDrawable: LottieDrawable? = null

    private fun drawHelpIfNeeded(canvas: Canvas) {

        // Help is drawn only while a help drawable exists. showHelp() creates it and hideHelp()
        // clears it.
        val tapHelpDrawable = tapHelpDrawable ?: return

        // The animation is scaled to fill the actual width. It is centred horizontally and placed
        // at 60% of the spare height. For width 1080 and intrinsic width 360, scale is 3 and x is
        // 0.
        val scale = lastWidth / tapHelpDrawable.intrinsicWidth.toFloat()
        val x = (lastWidth - tapHelpDrawable.intrinsicWidth * scale) * 0.5f
        val y = (lastHeight - tapHelpDrawable.intrinsicHeight * scale) * 0.6f
        canvas.withTranslation(x, y) {
            withScale(scale, scale) {
                tapHelpDrawable.draw(this)
            }


        }

        // The text is drawn only when the animation has positive intrinsic sizes. It is centred
        // under the scaled animation.
        if (tapHelpDrawable.intrinsicWidth > 0 && tapHelpDrawable.intrinsicHeight > 0) {
            val textWidth = helpPaint.measureText(tapHelpText)
            val textX = x + scale * tapHelpDrawable.intrinsicWidth / 2f - textWidth / 2f
            val textY = y + scale * tapHelpDrawable.intrinsicHeight
            canvas.withTranslation(textX, textY) {
                drawText(tapHelpText, 0f, 0f, helpPaint)
            }
        }

        // Once the setting has been turned off elsewhere, the next frame removes the help.
        if(Settings.needShowSeveralCirclesHelp) return

        hideHelp()
    }

    internal fun showHelp() {
        // Help starts only while the setting still asks for it, and never while an earlier help
        // animation is running.
        if(!Settings.needShowSeveralCirclesHelp) return
        if(tapHelpDrawable?.isRunning == true) return

        tapHelpDrawable = AppUtils.buildLottieDrawable("tap_help.json")?.apply { start() }
    }

    private fun hideHelp() {
        // hideHelp() acts only on a running animation. It then turns the setting off and saves it,
        // so the help is not shown again on later starts.
        if(tapHelpDrawable?.isRunning == true) {
            tapHelpDrawable?.stop()
            tapHelpDrawable = null
            Settings.needShowSeveralCirclesHelp = false
            Settings.save()
        }
    }

}
