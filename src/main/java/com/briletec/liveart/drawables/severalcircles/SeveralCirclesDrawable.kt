/*
 * Draws an animated wallpaper scene of blurred, coloured circles laid out around one large circle,
 * with two lights, tinted overlaps, an eclipse, a ringed dot and an optional tap-help animation.
 * Each draw call checks the actual canvas size first and, when it changed, onCanvasChanged
 * recomputes every size and position from darkBlueCircle's radius. start launches a UI coroutine
 * that gives the interactive circles their behaviours, plays staggered entry animations and
 * invalidates the drawable at a fixed frame delay until stop cancels it. init and release guard
 * start and stop with isInit. Touch drags feed per-circle horizontal offsets and a global scale,
 * which draw applies and then decays; screen-lock state sets enlarged scales that playUnlockAnim
 * eases back to 1.
 */
package com.briletec.liveart.drawables.severalcircles

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.OvershootInterpolator

import androidx.core.graphics.withSave

import com.airbnb.lottie.LottieDrawable
import com.briletec.liveart.drawables.Initializable
import com.briletec.liveart.drawables.PrefsDrawable
import com.briletec.liveart.drawables.Touchable
import com.briletec.liveart.drawables.kandinsky.KSunDrawable
import com.briletec.liveart.models.Fps
import com.briletec.liveart.models.Settings
import com.briletec.liveart.models.WallpaperSettings
import com.briletec.liveart.models.WallpaperType
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.ScreenLock
import com.briletec.liveart.utils.pairsEquals
import com.briletec.utils.Utils
import com.briletec.utils.launchUI
import com.briletec.utils.normalize
import com.briletec.utils.plus
import com.briletec.utils.sp
import com.briletec.utils.times
import com.briletec.ui.utils.string
import com.briletec.liveart.R

import kotlin.math.abs
import kotlin.random.Random

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SeveralCirclesDrawable : Drawable(), Animatable, Initializable, Touchable {
    /**
     * The cross lambda picks overlap colours by tag, not by field name, so two circles with the
     * same tag tint alike, and two DARK_BROWN circles match their own rule.
     */
    enum class Tag { YELLOW, BROWN, DARK_BROWN, RED, BLUE, DARK_BLUE, VIOLET, LIGHT_VIOLET, DARK_VIOLET, GREEN, DARK_GREEN }

    private val blackPaint = Paint().apply {
        isAntiAlias = true
        color = 0xFF000000.toInt()
    }

    /**
     * Its radius set in onCanvasChanged is the base for the size of every other circle; the 20f
     * given here is overwritten there.
     */
    val darkBlueCircle = KCircle(-14923599, 20f, tag = Tag.DARK_BLUE)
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
     * Group membership decides only radius and blur in onCanvasChanged; positions are set circle
     * by circle.
     */
    private val groupNanos = mutableListOf(red4Circle, violetCircle)
    private val group0 = mutableListOf(blue2Circle, yellow5Circle, yellow7Circle, blue3Circle)
    private val group1 = mutableListOf(
        redCircle, yellowCircle, brownCircle, brown2Circle, yellow2Circle, red2Circle,
        yellow6Circle, brown3Circle
    )
    private val group2 = mutableListOf(
        lightVioletCircle,
        yellow4Circle,
        greenCircle,
        red3Circle
    )
    private val group3 = mutableListOf(yellow3Circle, blueCircle, darkVioletCircle)
    /**
     * The black circles start at radius 0 and get real sizes in onCanvasChanged; start keeps
     * blackCircle inside darkBlueCircle through KCircleInCircleBehavior.
     */
    val blackCircle = KCircle(-16777216, 0f)
    private val black2Circle = KCircle(-16777216, 0f)
    /**
     * Not in allCircles, so it is never drawn itself; it exists only in circleBlueLight's list,
     * centred on black2Circle with three times its radius.
     */
    private val black2CircleArea = KCircle(Color.TRANSPARENT, 0f)
    /**
     * In neither allCircles nor interactList; draw paints it after the cross tints, so it sits
     * above them and ignores drags and touches.
     */
    private val black3Circle = KCircle(-16777216, 0f)
    val eclipse = KSunDrawable(0xFF000000.toInt(), 0xFF70C3FF.toInt(), 3f)
    private val yellowPaint = Paint().apply { color = -5396126 }
    private val helpPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = 16f.sp
    }
    /**
     * Lazy, so the resource string is read only when help text is first drawn.
     */
    private val tapHelpText by lazy { string(R.string.several_circles_help) }

    /**
     * Circles in this list are also skipped when draw applies drag offsets, so they stay where the
     * light was computed.
     */
    val circleBlueLight = KCircleLight(
        listOf(darkBlueCircle, darkVioletCircle, brown2Circle, yellow2Circle, black2CircleArea),
        1434695595, 1.2f, 15f
    )
    val circleWhiteLight = KCircleLight(listOf(darkBlueCircle, darkVioletCircle), 1440078807, 1.1f, 5f)

    /**
     * Circles that receive touch events, free behaviours and entry animations: the five groups, 21
     * circles, without darkBlueCircle, darkGreenCircle or the black circles.
     */
    val interactList = ArrayList<KCircle>().apply {
        addAll(groupNanos)
        addAll(group0)
        addAll(group1)
        addAll(group2)
        addAll(group3)
    }
    /**
     * Order is paint order, first at the bottom, and each index also selects the matching slot in
     * allCirclesOffsetsX; 25 entries in all.
     */
    private val allCircles = ArrayList<KCircle>().apply {
        add(darkBlueCircle)
        add(blackCircle)
        add(darkGreenCircle)
        addAll(group3)
        addAll(group2)
        addAll(group1)
        addAll(group0)
        addAll(groupNanos)
        add(black2Circle)
    }
    /**
     * Maps a pair of tags to an ARGB overlap colour; any pair not listed yields 0.
     */
    private val cross = KCirclesCross(10) { t1, t2 ->
        when {
            pairsEquals(t1, t2, Tag.RED, Tag.YELLOW) -> -286662491
            pairsEquals(t1, t2, Tag.RED, Tag.DARK_BROWN) -> -288394619
            pairsEquals(t1, t2, Tag.DARK_BROWN, Tag.DARK_BROWN) -> -287531826
            pairsEquals(t1, t2, Tag.YELLOW, Tag.DARK_BROWN) -> -286472509
            pairsEquals(t1, t2, Tag.DARK_BLUE, Tag.LIGHT_VIOLET) -> -296319595
            pairsEquals(t1, t2, Tag.BROWN, Tag.DARK_BLUE) -> -297123550
            pairsEquals(t1, t2, Tag.YELLOW, Tag.BROWN) -> -292521685
            pairsEquals(t1, t2, Tag.BROWN, Tag.BLUE) -> -298565080
            pairsEquals(t1, t2, Tag.BROWN, Tag.RED) -> -287194937
            pairsEquals(t1, t2, Tag.BROWN, Tag.GREEN) -> -299348954
            pairsEquals(t1, t2, Tag.DARK_BLUE, Tag.DARK_VIOLET) -> -296264520
            pairsEquals(t1, t2, Tag.DARK_BLUE, Tag.DARK_GREEN) -> -297831541
            else -> 0
        }
    }
    /**
     * One drag offset per allCircles entry, prefilled with zeros so draw and onScroll can read and
     * write by index.
     */
    private val allCirclesOffsetsX = ArrayList<Float>(allCircles.size).apply {
        for (i in 0 until allCircles.size) add(0f)
    }

    /**
     * Used whenever Settings.preferences has no entry for this wallpaper type.
     */
    private val defaultPrefs by lazy {
        WallpaperSettings()
    }

    private fun getPrefs(): WallpaperSettings {
        return Settings.preferences[WallpaperType.SEVERAL_CIRCLES] ?: defaultPrefs
    }

    /**
     * Given a lambda rather than a settings object, so it can fetch the current settings each time
     * it calls it.
     */
    private val prefsDrawable = PrefsDrawable { getPrefs() }

    override var isInit: Boolean = false
    private var invalidateJob: Job? = null
    private var isLandscape = false
    private var lastWidth = -1
    private var lastHeight = -1
    /**
     * In landscape the raw screen point is turned into drawing space as x = lastWidth - rawY, y =
     * rawX; with lastWidth 1080, raw (300, 200) becomes (880, 300).
     */
    private fun getDrawRawX(event: MotionEvent) = if (isLandscape) lastWidth - event.rawY else event.rawX
    private fun getDrawRawY(event: MotionEvent) = if (isLandscape) event.rawX else event.rawY
    override var offsetX: Float = 0f
    override var offsetY: Float = 0f

    /**
     * All four scales are neutral at 1; toLockState moves them away from 1 and playUnlockAnim
     * brings them back.
     */
    private var globalScale = 1f
    private var blueCircleScale = 1f
    private var whiteLightScale = 1f
    private var otherCirclesScale = 1f
    private var unlockAnim: ValueAnimator? = null
    /**
     * When the listener reports false while the scene is still enlarged, the unlock animation
     * returns the scales to 1.
     */
    val screenLock = ScreenLock({
        if (!it && globalScale > 1f) {
            playUnlockAnim()
        }
    })

    /**
     * Sets the lock scales at once, without animation; the next frame draws them.
     */
    fun toLockState() {
        globalScale = 1.2f
        blueCircleScale = 0.8f
        whiteLightScale = 0.9f
        otherCirclesScale = 1.2f
    }

    /**
     * Blends each scale from its captured start value to 1 over 500 ms; the overshoot interpolator
     * pushes the value past 1, so scales briefly cross 1. From 1.2: value 0.5 gives 1.1, value 1.1
     * gives 0.98. Cancelling first keeps two animators from writing the same fields, and capturing
     * current values lets an interrupted run restart smoothly.
     */
    private fun playUnlockAnim() {
        unlockAnim?.cancel()
        val startGlobalScale = globalScale
        val startBlueCircleScale = blueCircleScale
        val startWhiteLightScale = whiteLightScale
        val startOtherCirclesScale = otherCirclesScale
        unlockAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener {
                val value = it.animatedValue as Float
                val natValue = 1f - value
                globalScale = startGlobalScale * natValue + value
                blueCircleScale = startBlueCircleScale * natValue + value
                whiteLightScale = startWhiteLightScale * natValue + value
                otherCirclesScale = startOtherCirclesScale * natValue + value
            }
            interpolator = OvershootInterpolator()
        }
        unlockAnim?.start()
    }

    /**
     * Sizes hang off darkBlueCircle, so its radius, then group radii, then positions must be set
     * in this order, since positions add radii. Interactive circles are reset to scale 0 with a
     * centre at Float.MIN_VALUE, the smallest positive float, and get a callback that hides the
     * help.
     */
    private fun onCanvasChanged() {
        for (circle in interactList) {
            circle.circleScale = 0f
            circle.center.x = Float.MIN_VALUE
            circle.center.y = Float.MIN_VALUE
            circle.onDestroy = { hideHelp() }
        }

        // With width 1080 the radius is 345.6 and x is 556.2; every later size scales from this.
        darkBlueCircle.radius = lastWidth * 0.32f
        darkBlueCircle.x = lastWidth * 0.515f
        darkBlueCircle.y = lastHeight * 0.4319f
        darkBlueCircle.enableBlur(32f)

        // Radius 345.6 × 0.3731 ≈ 128.9; the x puts it past darkBlueCircle's right edge by 0.7 of
        // its own radius, so the two overlap.
        darkGreenCircle.radius = darkBlueCircle.radius * 0.3731f
        darkGreenCircle.x = darkBlueCircle.x + darkBlueCircle.radius + darkGreenCircle.radius * 0.7f
        darkGreenCircle.y = darkBlueCircle.y - darkBlueCircle.radius * 0.33f
        darkGreenCircle.enableBlur(32f)

        val center = PointF(darkBlueCircle.x, darkBlueCircle.y)

        // Group radii come before any placement, since the positions below add these radii.
        groupNanos.forEach {
            it.radius = darkBlueCircle.radius * 0.0533f
            it.enableBlur(8f)
        }
        group0.forEach {
            it.radius = darkBlueCircle.radius * 0.0888f
        }
        group1.forEach {
            it.radius = darkBlueCircle.radius * 0.1781f
            it.enableBlur(8f)
        }
        group2.forEach {
            it.radius = darkBlueCircle.radius * 0.2157f
            it.enableBlur(12f)
        }
        group3.forEach {
            it.radius = darkBlueCircle.radius * 0.3046f
            it.enableBlur(16f)
        }

        // Only yellowCircle is anchored to the screen; red, brown, brown2 and yellow2 each hang
        // off the one before.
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

        // A point offset from darkBlueCircle's centre along the (1, 1) diagonal, scaled by its
        // radius; yellow3Circle anchors yellow4, blue, red2 and green, and through them blue2,
        // yellow5 and brown3.
        val direction = center.plus(PointF(1f, 1f).normalize().times(darkBlueCircle.radius))
        yellow3Circle.x = direction.x - yellow3Circle.radius * 0.3f
        yellow3Circle.y = direction.y - yellow3Circle.radius * 0.3f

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

        // Left of darkBlueCircle by its radius plus two of red3's radii; yellow7 then stacks above
        // red3.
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

        // x = cx − R + r and y = cy − R + r make it touch darkBlueCircle from inside at the upper
        // left; with R 345.6 its radius is about 237.7.
        blackCircle.radius = darkBlueCircle.radius * 0.6878f
        blackCircle.x = darkBlueCircle.x - darkBlueCircle.radius + blackCircle.radius
        blackCircle.y = darkBlueCircle.y - darkBlueCircle.radius + blackCircle.radius
        blackCircle.enableBlur(32f)

        // Depends on groupNanos' radius, which is why the groups are sized earlier in this method.
        black2Circle.radius = groupNanos.first().radius * 0.8f
        black2Circle.x = darkBlueCircle.x * 0.8f
        black2Circle.y = darkBlueCircle.y + darkBlueCircle.radius * 1.2f

        black2CircleArea.radius = black2Circle.radius * 3
        black2CircleArea.x = black2Circle.x
        black2CircleArea.y = black2Circle.y

        black3Circle.radius = black2Circle.radius
        black3Circle.x = darkBlueCircle.x + black3Circle.radius + darkBlueCircle.radius * 0.8f
        black3Circle.y = darkBlueCircle.y + black3Circle.radius + darkBlueCircle.radius * 0.8f

        // draw centres the eclipse on darkGreenCircle, so its size follows that circle.
        eclipse.setBoundsByWidth(darkGreenCircle.radius / 2)

        // Run last because the lights are built from the final positions of their circles.
        circleWhiteLight.calculateBasePoints()
        circleBlueLight.calculateBasePoints()
    }

    /**
     * Starts at Long.MAX_VALUE so the first delta is negative and clamps to 0, leaving offsets
     * undecayed on the first frame.
     */
    private var lastDrawTime = Long.MAX_VALUE
    override fun draw(canvas: Canvas) {
        val currentDrawTime = System.currentTimeMillis()
        val deltaDrawTime = currentDrawTime - lastDrawTime
        // Holds milliseconds; the decay step divides by 1000.
        val deltaDrawTimeSec = deltaDrawTime
            .coerceAtLeast(0)

        // Landscape is inferred when the actual width differs from the canvas width; lastWidth and
        // lastHeight store the actual size used for layout.
        isLandscape = LiveArtWallpaper.getActualWidth(canvas) != canvas.width
        if (LiveArtWallpaper.getActualWidth(canvas) != lastWidth || LiveArtWallpaper.getActionHeight(canvas) != lastHeight) {
            lastWidth = LiveArtWallpaper.getActualWidth(canvas)
            lastHeight = LiveArtWallpaper.getActionHeight(canvas)
            onCanvasChanged()
        }

        // Black fill each frame clears the previous one.
        canvas.drawRect(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat(), blackPaint)

        // Everything up to the end of this block is scaled about the screen centre, so drag and
        // lock scaling zoom the whole scene.
        globalScale.let { scale ->
            val centerX = lastWidth.toFloat() * 0.5f
            val centerY = lastHeight * 0.5f
            canvas.withSave {
                canvas.scale(scale, scale, centerX, centerY)

                // The blue light is painted first so all circles cover it.
                circleBlueLight.draw(canvas)

                withSave {
                    canvas.scale(
                        whiteLightScale,
                        whiteLightScale,
                        darkBlueCircle.center.x,
                        darkBlueCircle.center.y
                    )
                    circleWhiteLight.draw(canvas)
                }

                allCircles.forEachIndexed { index, circle ->
                    withSave {
                        // Each circle scales about its own centre; only darkBlueCircle uses
                        // blueCircleScale.
                        val scale = when (circle) {
                            darkBlueCircle -> blueCircleScale
                            else -> otherCirclesScale
                        }
                        canvas.scale(scale, scale, circle.center.x, circle.center.y)

                        // Offsets go only to circles that no light depends on; in landscape they
                        // go to extraY, matching the rotated touch mapping.
                        if (
                            circle != darkBlueCircle && circle != blackCircle &&
                            !circleBlueLight.circles.contains(circle) && circle != black2Circle
                        ) {
                            if (isLandscape)
                                circle.extraY = allCirclesOffsetsX[index]
                            else
                                circle.extraX = allCirclesOffsetsX[index]
                        }
                        // Each frame multiplies the offset by 1 − 2·dt, dt in seconds, clamped at
                        // 0: at 16 ms that is 0.968, halving it in about 21 frames, and any gap of
                        // 500 ms or more zeroes it. Slots skipped above decay too.
                        allCirclesOffsetsX[index] *=
                            (1f - (deltaDrawTimeSec / 1000f) * 2).coerceAtLeast(0f)

                        circle.draw(canvas)
                    }
                }

                // Overlap tints are computed from this frame's circle state and drawn above the
                // circles.
                cross.compute(allCircles)
                cross.draw(canvas)
                black3Circle.draw(canvas)

                // Translating by half the bounds centres the eclipse on darkGreenCircle.
                val eclipseX = darkGreenCircle.x - eclipse.bounds.width() * 0.5f
                val eclipseY = darkGreenCircle.y - eclipse.bounds.height() * 0.5f
                withSave {
                    canvas.translate(eclipseX, eclipseY)
                    eclipse.draw(canvas)
                }

                // Three concentric fills, black at 1.1, yellow at 1.0 and black at 0.8 of a nano
                // radius, leave a yellow ring 0.2 radius wide with a black edge, on
                // darkBlueCircle's left edge.
                val blackHoleX = darkBlueCircle.x - darkBlueCircle.radius
                val blackHoleY = darkBlueCircle.y + darkBlueCircle.radius * 0.3f
                withSave {
                    canvas.translate(blackHoleX, blackHoleY)
                    canvas.drawCircle(0f, 0f, groupNanos.first().radius * 1.1f, blackPaint)
                    canvas.drawCircle(0f, 0f, groupNanos.first().radius, yellowPaint)
                    canvas.drawCircle(0f, 0f, groupNanos.first().radius * 0.8f, blackPaint)
                }
            }
        }

        // Updated only while running, so after a pause the first delta is large and offsets snap
        // back to 0.
        if (isRunning) {
            lastDrawTime = System.currentTimeMillis()
        }

        // Drawn outside the scaled block, so settings and help keep screen size.
        prefsDrawable.draw(canvas)

        drawHelpIfNeeded(canvas)
    }

    /**
     * Acts only while the help animation runs; clearing and saving the flag keeps it from showing
     * again. Each interactive circle's onDestroy calls this.
     */
    private fun hideHelp() {
        val wasRunning = tapHelpDrawable?.isRunning == true
        if (wasRunning) {
            tapHelpDrawable?.stop()
            tapHelpDrawable = null
            Settings.needShowSeveralCirclesHelp = false
            Settings.save()
        }
    }

    private var tapHelpDrawable: LottieDrawable? = null

    /**
     * Scales the animation to the full width, centres it horizontally and places it at 60% of the
     * free height. Width 1080 and intrinsic 360 give scale 3; with height 1920 and intrinsic
     * height 360, startY = (1920 − 1080) × 0.6 = 504. The text is centred under it.
     */
    private fun drawHelpIfNeeded(canvas: Canvas) {
        val tapHelpDrawable = this.tapHelpDrawable ?: return
        val scale = lastWidth.toFloat() / tapHelpDrawable.intrinsicWidth
        val startX = (lastWidth - tapHelpDrawable.intrinsicWidth * scale) * 0.5f
        val startY = (lastHeight - tapHelpDrawable.intrinsicHeight * scale) * 0.6f
        canvas.withSave {
            canvas.translate(startX, startY)
            canvas.scale(scale, scale)
            tapHelpDrawable.draw(canvas)
        }
        // Text is placed only when the animation reports a positive size.
        if (tapHelpDrawable.intrinsicWidth > 0 && tapHelpDrawable.intrinsicHeight > 0) {
            val tapHelpSize = helpPaint.measureText(tapHelpText)
            val alignX =
                startX + tapHelpDrawable.intrinsicWidth * scale / 2f - tapHelpSize / 2f
            val alignY = startY + tapHelpDrawable.intrinsicHeight * scale
            canvas.withSave {
                canvas.translate(alignX, alignY)
                canvas.drawText(tapHelpText, 0f, 0f, helpPaint)
            }
        }
        // If the flag was cleared elsewhere, the help is removed on the next frame.
        if (!Settings.needShowSeveralCirclesHelp) {
            hideHelp()
        }
    }

    /**
     * Builds the animation only when the flag is set and none is running; if the builder returns
     * null, drawHelpIfNeeded draws nothing.
     */
    fun showHelp() {
        if (Settings.needShowSeveralCirclesHelp) {
            val wasRunning = tapHelpDrawable?.isRunning == true
            if (!wasRunning) {
                tapHelpDrawable = AppUtils.buildLottieDrawable("tap_help.json")?.apply { start() }
            }
        }
    }

    /**
     * Sign of the first vertical scroll step of a gesture.
     */
    private var dir = true
    private val gestureDetector = GestureDetector(
        Utils.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                //Simply drag all circles in horizontal direction
                //Scale all circles on vertical drag: moving in the first drag direction scales down, moving back scales up
                if (touchVertical == null) {
                    // The axis is fixed by the first scroll event and stays until onTouchEvent
                    // resets it on release.
                    touchVertical = abs(distanceY) > abs(distanceX)
                }
                if (touchVertical == false) {
                    // Each offset moves by −distanceX × 0.1 × (1 + index/size), so later circles
                    // move faster: with 25 circles and distanceX 10, index 0 moves −1 and index 24
                    // moves −1.96.
                    allCirclesOffsetsX.forEachIndexed { index, value ->
                        allCirclesOffsetsX[index] =
                            value - (distanceX * (index / allCirclesOffsetsX.size.toFloat() + 1) * 0.1f)
                    }
                } else {
                    // Sign is captured whenever the total is exactly 0. The first direction always
                    // lowers the total, so scale drops: dragging 480 px on height 1920 gives 1 +
                    // 0.4 × (−0.25) = 0.9; dragging back raises it. Cancelling the unlock
                    // animation stops it overwriting globalScale.
                    if (totalMoveY == 0f) {
                        dir = distanceY > 0f
                    }
                    totalMoveY += if (dir) -distanceY else distanceY
                    globalScale = 1f + (0.4f * (totalMoveY / lastHeight))
                    unlockAnim?.cancel()
                }
                return true
            }
        })

    private var touchVertical: Boolean? = null
    private var totalMoveY = 0f

    /**
     * The gesture detector sees the event first; on up, cancel or pointer up the axis and total
     * reset and the scales animate back to 1. Every interactive circle then gets the event with
     * the current offsets and the rotated coordinates.
     */
    override fun onTouchEvent(event: MotionEvent) {
        gestureDetector.onTouchEvent(event)

        if (event.action == MotionEvent.ACTION_UP
            || event.action == MotionEvent.ACTION_CANCEL
            || event.action == MotionEvent.ACTION_POINTER_UP
        ) {
            touchVertical = null
            totalMoveY = 0f
            playUnlockAnim()
        }

        for (circle in interactList) {
            circle.onTouchEvent(event, offsetX, offsetY, getDrawRawX(event), getDrawRawY(event))
        }
    }

    /**
     * Cancelling any earlier job keeps one frame loop. Setup runs in a separate launch, so the
     * loop below starts at once while behaviours and entry animations are staggered.
     */
    override fun start() {
        invalidateJob?.cancel()

        invalidateJob = GlobalScope.launchUI {
            onCanvasChanged()
            for (circle in interactList) {
                circle.circleScale = 0f
            }
            launchUI {
                eclipse.start()
                // Each circle gets a fresh FreeKCircleBehavior built from its radius and keeps it
                // as the behaviour to resume after resurrection.
                interactList.forEach {
                    it.behaviors.clear()
                    it.behaviors.add(FreeKCircleBehavior(it.radius))
                    it.startBehavior(FreeKCircleBehavior::class)
                    it.afterResurrectBehavior = FreeKCircleBehavior::class
                }

                blackCircle.behaviors.clear()
                blackCircle.behaviors.add(KCircleInCircleBehavior(darkBlueCircle))
                blackCircle.startBehavior(KCircleInCircleBehavior::class)

                // Lock state is checked after listening starts, so a locked screen begins
                // enlarged.
                screenLock.startListen()
                if(screenLock.isLockNow()) toLockState()

                delay(200L)
                circleBlueLight.start()
                circleWhiteLight.start()

                // Order is reshuffled on every start; each of the 21 circles waits 50 to 99 ms, so
                // the entry takes about 1 to 2 seconds.
                val random = Random(System.currentTimeMillis())
                interactList.shuffled().forEach {
                    delay(random.nextLong(50, 100))
                    it.playStartAnim()
                }
            }
            if (Settings.needShowSeveralCirclesHelp) {
                launchUI {
                    delay(1000L)
                    showHelp()
                }
            }
            // Frame loop: invalidate, then wait the global frame delay, until cancelled.
            while (isActive) {
                invalidateSelf()
                delay(Fps.globalSettingsFrameDelay)
            }
        }
    }

    /**
     * Running means the invalidate job is still active, so stop and start key off that job.
     */
    override fun isRunning() = invalidateJob?.isActive == true

    /**
     * Returns early when not running. Re-running onCanvasChanged with the last size puts circles
     * back at scale 0 for the next start.
     */
    override fun stop() {
        if (!isRunning) return
        circleBlueLight.cancel()
        circleWhiteLight.cancel()
        invalidateJob?.cancel()
        for (circle in interactList) {
            circle.behaviors.clear()
        }
        blackCircle.behaviors.clear()
        eclipse.stop()
        onCanvasChanged()
        screenLock.stopListen()
        unlockAnim?.cancel()
        unlockAnim = null
    }

    /**
     * Repeat calls do nothing; onStateChanged gets true here and false in release.
     */
    override fun init() {
        if (isInit) return
        isInit = true
        start()
        onStateChanged?.invoke(true)
    }

    /**
     * Just calls init; hasAsync reports false.
     */
    override suspend fun initAsync() {
        init()
    }

    /**
     * The callback fires before stop tears down the animations.
     */
    override fun release() {
        if (!isInit) return
        onStateChanged?.invoke(false)
        isInit = false
        stop()
    }

    override val hasAsync: Boolean
        get() = false

    override var onStateChanged: ((released: Boolean) -> Unit)? = null

    /**
     * Not supported
     */
    override fun setAlpha(alpha: Int) {
        //nothing
    }

    /**
     * Not supported
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        //nothing
    }

    @Deprecated(
        "Deprecated in Java", ReplaceWith(
            "PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"
        )
    )
    /**
     * Reported translucent, and setAlpha and setColorFilter are ignored.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
