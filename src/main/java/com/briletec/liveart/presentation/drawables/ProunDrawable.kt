/*
 * Paints an abstract composition of concentric arcs, triangles, two diagonal bands, a circle and a
 * square around one center, and keeps it moving with sensors, touch and property animators.
 * start() starts the sensors, a UI coroutine that invalidates once per frame delay, and a
 * staggered reveal. stop() cancels all of that and restores full geometry. draw() re-lays out
 * every shape through onCanvasChanged whenever the size changes, blends gyroscope and gravity into
 * one rotation, then paints three groups, each offset by its own Rotator3D. All shapes share one
 * Paint and one Random, and each keeps a single animator that reveal replaces and idle animation
 * restarts.
 */
package com.briletec.liveart.presentation.drawables

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.graphics.withRotation
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import com.briletec.liveart.domain.models.settings.Fps
import com.briletec.liveart.presentation.sensors.GravitySensor
import com.briletec.liveart.presentation.sensors.GyroscopeSensor
import com.briletec.liveart.presentation.utils.HackySimpleOnGestureListener
import com.briletec.liveart.presentation.utils.ScreenLock
import com.briletec.liveart.presentation.utils.math.nextFloat
import com.briletec.liveart.presentation.utils.wallpapers.Rotator3D
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.utils.Circle
import com.briletec.utils.Utils
import com.briletec.utils.crossZ
import com.briletec.utils.dot
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.briletec.utils.normalizeSelf
import com.briletec.utils.toDegrees
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.min
import kotlin.math.sign
import kotlin.random.Random
import kotlin.random.nextLong
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ProunDrawable : WallpaperDrawable() {

    private val prefsDrawable = PrefsDrawable { settings }

    /**
     * Long.MAX_VALUE makes "now minus this" negative, which draw() clamps to zero.
     */
    private var lastDrawTime: Long = Long.MAX_VALUE
    /**
     * Background fill, painted over the full actual size at the start of every frame so that
     * nothing from the previous frame remains.
     */
    private val whitePaint = Paint().apply {
        color = 0xFFF1EDE2.toInt()
    }

    /**
     * Single shared Paint: every shape sets color, style and, for arcs, stroke width on it right
     * before drawing, so no shape may rely on values another shape left behind.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Shapes are fields so that onCanvasChanged can size each one relative to the others. All
     * sizes stay at their zero defaults until the first layout.
     */
    private val centralCircle = ProunCircle(color = 0xFFCF603C.toInt())
    private val centralRect = ProunRect(color = 0xFF3D4A59.toInt())
    private val timeBlackRect = ProunRect(color = 0xFF121621.toInt())
    private val timeGrayRect = ProunRect(color = 0xFFCBD1D5.toInt())
    private val redArc1 = ProunArc(color = 0xFFC76D6D.toInt())
    private val redArc2 = ProunArc(color = 0xFFAF453B.toInt())
    private val redArc3 = ProunArc(color = 0xFFD2795A.toInt())
    private val whiteArc1 = ProunArc(color = 0xFFE5E1E4.toInt())
    private val blackArc1 = ProunArc(color = 0xFF121B26.toInt())
    private val redTriangle1 = ProunTriangle(color = 0xFFA84D41.toInt())
    private val blackArc2 = ProunArc(color = 0xFF0F171E.toInt())
    private val whiteArc2 = ProunArc(color = 0xFFD9D5C6.toInt())
    private val grayArc1 = ProunArc(color = 0xFF8D9598.toInt())
    private val redArc4 = ProunArc(color = 0xFF9D5045.toInt())
    private val blackArc3 = ProunArc(color = 0xFF192025.toInt())
    private val redTriangle2 = ProunTriangle(color = 0xFFB44333.toInt())
    private val blackTriangle1 = ProunTriangle(color = 0xFF27373C.toInt())
    private val redArc5 = ProunArc(color = 0xFF984C50.toInt())
    private val grayArc2 = ProunArc(color = 0xFF8C909E.toInt())
    private val redArc6 = ProunArc(color = 0xFFCA7550.toInt())
    private val whiteArc3 = ProunArc(color = 0xFFE4DDD5.toInt())
    private val blackArc4 = ProunArc(color = 0xFF243138.toInt())
    private val redArc7 = ProunArc(color = 0xFFB55B47.toInt())
    private val redArc8 = ProunArc(color = 0xFFAD4031.toInt())
    private val whiteArc4 = ProunArc(color = 0xFFDCD5D2.toInt())
    private val redArc9 = ProunArc(color = 0xFFAC5249.toInt())
    private val whiteArc5 = ProunArc(color = 0xFFCDCCC4.toInt())
    private val redArc10 = ProunArc(color = 0xFFCA766E.toInt())
    private val whiteArc6 = ProunArc(color = 0xFFF0EDD9.toInt())
    private val blackArc5 = ProunArc(color = 0xFF161E25.toInt())
    private val grayArc3 = ProunArc(color = 0xFFBAB9B8.toInt())
    private val redArc11 = ProunArc(color = 0xFFC6716D.toInt())
    private val blackArc6 = ProunArc(color = 0xFF3A3A43.toInt())
    private val blackArc7 = ProunArc(color = 0xFF6F6F70.toInt())
    private val blackArc8 = ProunArc(color = 0xFF6F6F70.toInt())

    /**
     * Every shape, used to start and cancel reveal and idle animations together. When stopped,
     * draw() paints them in this order, so the last four (bands, circle, square) land on top.
     * While running, draw() uses its own grouping and order instead.
     */
    internal val allObjects = listOf<ProunShape>(
        redArc1, redArc2, redArc3, redArc4,
        blackArc3,
        blackArc2, whiteArc2, grayArc1,
        whiteArc1, blackArc1,
        redTriangle1, redTriangle2, blackTriangle1,
        redArc5, redArc6, grayArc2,
        whiteArc3, blackArc4,
        redArc7,
        whiteArc4, redArc9, whiteArc5, redArc8, redArc10, whiteArc6, blackArc5, grayArc3,
        redArc11,
        blackArc6, blackArc7, blackArc8,

        timeBlackRect, timeGrayRect, centralCircle, centralRect
    )

    /**
     * One rotator per parallax group. The three differ only in the eighth argument (1.5, 1.6,
     * 1.3). draw() hands each one its group's gyroscope input and reads back rotationX/rotationY
     * to shift shapes.
     */
    private val group1Rotator = Rotator3D(
        -5f, 5f,
        -5f, 5f,
        0f, 0f,
        0f, 1.5f, false
    )
    private val group2Rotator = Rotator3D(
        -5f, 5f,
        -5f, 5f,
        0f, 0f,
        0f, 1.6f, false
    )
    private val group3Rotator = Rotator3D(
        -5f, 5f,
        -5f, 5f,
        0f, 0f,
        0f, 1.3f, false
    )
    /**
     * Screen-space down, where y grows downward. This is the reference that the gravity direction
     * is measured against in draw().
     */
    private val downNorm = PointF(0f, 1f)
    /**
     * Reused every frame to hold the normalized gravity x/y instead of allocating a new point.
     */
    private val gravityNorm = PointF()

    /**
     * Both sensors are built with the frame delay as their rate argument. start() inits and starts
     * them, and stop() stops and releases them, so they are live only while running.
     */
    private val gyroscope = GyroscopeSensor(Fps.globalSettingsFrameDelay.toInt())
    private val gravity = GravitySensor(Fps.globalSettingsFrameDelay.toInt())
    /**
     * Waits for the longest reveal to end, then launches idle animations. It is cancelled when a
     * new reveal starts or on stop().
     */
    private var scenarioJob: Job? = null
    /**
     * Seeded from the clock, so reveal order, delays and idle motions differ from run to run.
     */
    private val random = Random(System.currentTimeMillis())
    /**
     * The per-frame invalidate loop. Whether it is active is exactly what isRunning() reports, so
     * cancelling it is how the rest of the class sees that it is stopped.
     */
    private var invalidateJob: Job? = null
    /**
     * Uniform scale around the screen center, applied to the running scene; 1 is rest. start()
     * sets 1.2 while locked, the lock callback or a touch release animates it back to 1, and
     * vertical drags set it directly.
     */
    private var globalScale = 1f
    private var lastWidth = 0
    private var lastHeight = 0
    /**
     * Runs playUnlockAnim only when the callback reports false while the picture is still zoomed
     * above 1, so a settled picture is not re-animated.
     */
    private val screenLock = ScreenLock {
        if (!it && globalScale > 1f) playUnlockAnim()

    }
    /**
     * Vertical drag state: dir is the direction latched on the first move, and totalMoveY is the
     * signed distance since then. onTouchEvent clears totalMoveY on release.
     */
    private var dir = true
    private var totalMoveY = 0f
    private var unlockAnim: ValueAnimator? = null
    /**
     * Null until the first scroll of a gesture picks horizontal (rotator impact) or vertical
     * (zoom). It is reset on release.
     */
    private var touchVertical: Boolean? = null
    /**
     * Set in draw() when LiveArtWallpaper.getActualWidth differs from the canvas width. It picks
     * which rotator impact axis horizontal scrolls feed.
     */
    private var isLandscape = false
    /**
     * Accumulated rotation, in degrees, of the three arc groups around the central circle center.
     * Gyroscope z adds to it, and gravity pulls it toward the tilt angle.
     */
    private var numbersTotalAngle = 0f
    private var hashCode =0

    /**
     * Does nothing while already running. Sensors and lock listening come first, then the
     * invalidate loop, which makes isRunning() true. The reveal starts here only if a size is
     * already known; otherwise the first draw() calls onCanvasChanged, which sees isRunning() and
     * starts it.
     */
    override fun start() {

        if (this.isRunning)
            return

        lastDrawTime = Long.MAX_VALUE
        gyroscope.init()
        gyroscope.start()
        gravity.init()
        gravity.start()
        screenLock.startListen()
        // Starting while locked begins zoomed to 1.2, which the lock callback later eases back to
        // 1.
        if (screenLock.isLockNow())
            globalScale = 1.2f
        // Any previous loop is cancelled, so only one loop invalidates at a time.
        invalidateJob?.cancel()
        invalidateJob = launchUI(GlobalScope) {
            while (isActive) {
                invalidateSelf()
                delay(Fps.globalSettingsFrameDelay)
            }
        }

        if (lastWidth > 0 && lastHeight > 0)
            startRevealScenario()
    }

    /**
     * Returns early if not running. Cancels the scenario, every shape animator, the sensors, the
     * loop and the unlock animation, then lays the shapes out again for a static frame.
     */
    override fun stop() {
        if (!this.isRunning)
            return

        scenarioJob?.cancel()
        allObjects.forEach { it.clearAllAnimations() }
        gyroscope.stop()
        gravity.stop()
        invalidateJob?.cancel()
        invalidateJob = null
        screenLock.stopListen()
        unlockAnim?.cancel()
        unlockAnim = null
        gyroscope.release()
        gravity.release()
        // Reveal and idle animators leave strokes, radii, heights and offsets at partial values,
        // and this call puts every one back to full size. invalidateJob was cancelled and nulled
        // above, so isRunning() is already false here and onCanvasChanged does not restart the
        // reveal.
        onCanvasChanged(lastWidth, lastHeight)
        invalidateSelf()
    }

    /**
     * Running is defined purely by the invalidate loop. Before start() or after stop() there is no
     * active job, so this is false.
     */
    override fun isRunning(): Boolean = invalidateJob?.isActive ?: false

    /**
     * Each reveal takes the shape's current size as its target, so this must only run while sizes
     * are at full value. That holds right after onCanvasChanged, or after stop() has restored
     * them.
     */
    private fun startRevealScenario() {
        scenarioJob?.cancel()
        allObjects.forEach { it.clearAllAnimations() }
        var totalDuration = 0L
        // Shuffled so that the stagger order differs each time.
        allObjects.shuffled().forEach {
            // The delay is 200..1000 ms, and the duration grows linearly with it from 400 to 2000
            // ms. For a delay of 600: (600 - 200) / 800 = 0.5, times 1600 plus 400 gives 1200 ms,
            // ending at 1800 ms. totalDuration keeps the largest such end.
            val startDelay = random.nextLong(200L..1000L)
            val maxDuration = 2000L
            val minDuration = 400L
            val aPart = ((startDelay - 200).toFloat() / 800f) * (maxDuration - minDuration) + minDuration
            val duration = aPart.toLong()
            totalDuration = Math.max(totalDuration, startDelay + duration)
            it.reveal(startDelay, duration)
        }
        // Idle animations begin once every shape has been revealed
        scenarioJob = launchHere(GlobalScope) {
            delay(totalDuration)
            allObjects.forEach { it.startIdleAnim() }
        }
    }

    /**
     * Animates globalScale from its current value to 1 over 500 ms. The overshoot interpolator
     * runs briefly past 1 before settling. Any unlock animation already running is cancelled
     * first, so two never write globalScale at once.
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
     * Recomputes every shape's absolute geometry from the size, chained shape to shape. The
     * central circle sets the scale, and each later shape takes its radius, stroke or angles from
     * one laid out before it, so the order of these blocks matters. Arcs share the central
     * circle's center, and a stroke straddles its radius, so radius plus or minus half a stroke
     * gives an edge. Angles follow Canvas.drawArc: degrees clockwise from 3 o'clock.
     */
    private fun onCanvasChanged(w: Int, h: Int) {

        centralCircle.data.center.x = w * 0.5f
        centralCircle.data.center.y = h * 0.5f
        // The radius is 30% of the shorter side. At 1080x1920 the center is (540, 960) and the
        // radius is 324.
        centralCircle.data.radius = min(w, h) * 3f / 10f

        val radius = centralCircle.data.radius
        // A rect one radius wide and one radius tall, placed mostly above center. At radius 324 it
        // spans x 378..702 and y 733.2..1057.2.
        centralRect.data.set(
            centralCircle.data.center.x - radius * 0.5f,
            centralCircle.data.center.y - radius * 0.7f,
            centralCircle.data.center.x + radius * 0.5f,
            centralCircle.data.center.y + radius * 0.3f
        )

        // A full-width horizontal band radius/2.5 tall through the center (129.6 px at radius
        // 324), rotated -45 degrees about the center into a diagonal.
        val ppg = centralCircle.data.radius / 2.5f
        timeBlackRect.data.set(
            0f,
            centralCircle.data.center.y - ppg * 0.5f,
            w.toFloat(),
            centralCircle.data.center.y + ppg * 0.5f
        )
        timeBlackRect.angle = -45f
        timeBlackRect.pivot.x = centralCircle.data.center.x
        timeBlackRect.pivot.y = centralCircle.data.center.y

        // The gray band is thinner (radius/3, so 108) and pushed down by twice the black height
        // minus its own: 129.6 + 21.6 = 151.2. Its pivot is the middle of its own top edge, so it
        // turns -45 degrees parallel to the black band but offset from it.
        val ppg2 = centralCircle.data.radius / 3f

        val shiftGray = timeBlackRect.data.height() + (timeBlackRect.data.height() - ppg2)
        timeGrayRect.data.set(
            0f,
            centralCircle.data.center.y - ppg2 * 0.5f + shiftGray,
            w.toFloat(),
            centralCircle.data.center.y + ppg2 * 0.5f + shiftGray
        )
        timeGrayRect.angle = -45f
        timeGrayRect.pivot.x = centralCircle.data.center.x
        timeGrayRect.pivot.y = centralCircle.data.center.y + shiftGray - ppg2 * 0.5f


        // The stroke is half the gray band's height, and the radius is half the width plus half
        // the stroke, so the inner edge sits exactly at half the width. At w 1080: stroke 54,
        // radius 567, inner edge 540.
        val ppg0 = timeGrayRect.data.height() * 0.5f
        redArc1.circle.center.x = centralCircle.data.center.x
        redArc1.circle.center.y = centralCircle.data.center.y
        redArc1.circle.radius = w * 0.5f + ppg0 * 0.5f
        redArc1.strokeWidth = ppg0
        redArc1.startAngle = 140f
        redArc1.sweepAngle = 90f

        // The stroke is 2.5 times redArc1's (135 px), again with the inner edge at half width. The
        // start is redArc1's start minus its own sweep minus a 6-degree gap, placing it just
        // counterclockwise: 140 - 30 - 6 = 104.
        val ppg01 = redArc1.strokeWidth * 2.5f
        redArc2.circle.center.x = centralCircle.data.center.x
        redArc2.circle.center.y = centralCircle.data.center.y
        redArc2.circle.radius = w * 0.5f + ppg01 * 0.5f
        redArc2.strokeWidth = ppg01
        redArc2.sweepAngle = 30f
        redArc2.startAngle = redArc1.startAngle - redArc2.sweepAngle - 6f

        val ppg1 = redArc1.strokeWidth * 0.25f
        redArc3.circle.center.x = centralCircle.data.center.x
        redArc3.circle.center.y = centralCircle.data.center.y
        // The radius sits 62% of the way from the circle's edge to half the width: 324 + 216 x
        // 0.62 = 457.92 at 1080 wide.
        redArc3.circle.radius =
            centralCircle.data.radius + (w * 0.5f - centralCircle.data.radius) * 0.62f
        redArc3.strokeWidth = ppg1
        redArc3.sweepAngle = 20f
        redArc3.startAngle = redArc2.startAngle - redArc3.sweepAngle - 3f

        val ppg2w = redArc2.strokeWidth
        whiteArc1.circle.center.x = centralCircle.data.center.x
        whiteArc1.circle.center.y = centralCircle.data.center.y
        // Same stroke as redArc2 but a quarter stroke further in, so the two overlap. The start is
        // 104 - 50 + 7 = 61 degrees.
        whiteArc1.circle.radius = redArc2.circle.radius - ppg2w * 0.25f
        whiteArc1.strokeWidth = ppg2w
        whiteArc1.sweepAngle = 50f
        whiteArc1.startAngle = redArc2.startAngle - whiteArc1.sweepAngle + 7f

        val ppg3 = whiteArc1.strokeWidth * 0.5f
        blackArc1.circle.center.x = centralCircle.data.center.x
        blackArc1.circle.center.y = centralCircle.data.center.y
        // Hugs the inner edge of whiteArc1 (its radius minus half its stroke) and covers two
        // thirds of its sweep.
        blackArc1.circle.radius =
            whiteArc1.circle.radius - whiteArc1.strokeWidth * 0.5f - ppg3 * 0.1f
        blackArc1.strokeWidth = ppg3
        blackArc1.sweepAngle = whiteArc1.sweepAngle * 2f / 3f
        blackArc1.startAngle = whiteArc1.startAngle - 5f

        // Tied to blackArc1: width and height come from that arc's stroke, and centerOffset from
        // its radius, so at 50 degrees the triangle sits on that ring.
        redTriangle1.baseWidth = blackArc1.strokeWidth * 2f
        redTriangle1.baseHeight = blackArc1.strokeWidth * 3f
        redTriangle1.pivot.x = centralCircle.data.center.x
        redTriangle1.pivot.y = centralCircle.data.center.y
        redTriangle1.angle = 50f
        redTriangle1.centerOffset = blackArc1.circle.radius

        val ppg4 = whiteArc1.strokeWidth * 1.5f
        blackArc2.circle.center.x = centralCircle.data.center.x
        blackArc2.circle.center.y = centralCircle.data.center.y
        // Outside whiteArc1's outer edge, with a gap of 40% of its own stroke. whiteArc2,
        // grayArc1, redArc4 and blackArc3 below are all placed from it.
        blackArc2.circle.radius =
            whiteArc1.circle.radius + whiteArc1.strokeWidth * 0.5f + ppg4 * 0.4f
        blackArc2.strokeWidth = ppg4
        blackArc2.sweepAngle = 16f
        blackArc2.startAngle = whiteArc1.startAngle - blackArc2.sweepAngle + 1f

        val ppg5 = blackArc2.strokeWidth * 0.5f
        whiteArc2.circle.center.x = centralCircle.data.center.x
        whiteArc2.circle.center.y = centralCircle.data.center.y
        whiteArc2.circle.radius = blackArc2.circle.radius
        whiteArc2.strokeWidth = ppg5
        whiteArc2.sweepAngle = 3f
        whiteArc2.startAngle =
            blackArc2.startAngle + blackArc2.sweepAngle * 0.5f - whiteArc2.sweepAngle * 0.5f

        val ppg6 = blackArc2.strokeWidth * 0.5f
        grayArc1.circle.center.x = centralCircle.data.center.x
        grayArc1.circle.center.y = centralCircle.data.center.y
        grayArc1.circle.radius = blackArc2.circle.radius + whiteArc2.strokeWidth * 0.5f
        grayArc1.strokeWidth = ppg6
        grayArc1.sweepAngle = 1f
        grayArc1.startAngle = whiteArc2.startAngle - 1f - grayArc1.sweepAngle

        val ppg7 = blackArc2.strokeWidth
        redArc4.circle.center.x = centralCircle.data.center.x
        redArc4.circle.center.y = centralCircle.data.center.y
        // 5% larger radius than blackArc2, with the start moved back by 60% of the shared sweep,
        // so it only partly overlaps blackArc2.
        redArc4.circle.radius = blackArc2.circle.radius * 1.05f
        redArc4.strokeWidth = ppg7
        redArc4.sweepAngle = blackArc2.sweepAngle
        redArc4.startAngle = blackArc2.startAngle - redArc4.sweepAngle * 0.6f

        val ppg8 = blackArc2.strokeWidth * 0.8f
        blackArc3.circle.center.x = centralCircle.data.center.x
        blackArc3.circle.center.y = centralCircle.data.center.y
        blackArc3.circle.radius = blackArc2.circle.radius - blackArc2.strokeWidth * 0.5f
        blackArc3.strokeWidth = ppg8
        blackArc3.sweepAngle = 5f
        blackArc3.startAngle = redArc4.startAngle

        // Wider and flatter than redTriangle1 (x1.5 and /1.5), turned 20 degrees back, and moved
        // inward by half its own height.
        redTriangle2.baseWidth = redTriangle1.baseWidth * 1.5f
        redTriangle2.baseHeight = redTriangle1.baseHeight / 1.5f
        redTriangle2.pivot.x = centralCircle.data.center.x
        redTriangle2.pivot.y = centralCircle.data.center.y
        redTriangle2.angle = redTriangle1.angle - 20f
        redTriangle2.centerOffset = redTriangle1.centerOffset - redTriangle2.baseHeight * 0.5f

        blackTriangle1.baseWidth = redTriangle2.baseWidth * 0.1f
        blackTriangle1.baseHeight = redTriangle2.baseHeight * 0.3f
        blackTriangle1.pivot.x = centralCircle.data.center.x
        blackTriangle1.pivot.y = centralCircle.data.center.y
        blackTriangle1.angle = redTriangle2.angle - 5f
        // Offset so that its inner tip meets redTriangle2's outer base: redTriangle2's offset plus
        // both half heights.
        blackTriangle1.centerOffset =
            redTriangle2.centerOffset + redTriangle2.baseHeight * 0.5f + blackTriangle1.baseHeight * 0.5f

        val ppgx = redArc3.strokeWidth * 0.5f
        redArc5.circle.center.x = centralCircle.data.center.x
        redArc5.circle.center.y = centralCircle.data.center.y
        // The radius lies just past blackTriangle1's outer base plus half this stroke, so the ring
        // begins where the triangle ends. It starts at 0 degrees (3 o'clock).
        redArc5.circle.radius =
            blackTriangle1.centerOffset + blackTriangle1.baseHeight * 0.5f + ppgx * 0.5f
        redArc5.strokeWidth = ppgx
        redArc5.sweepAngle = 30f
        redArc5.startAngle = 0f

        val ppgx2 = redArc5.strokeWidth
        grayArc2.circle.center.x = centralCircle.data.center.x
        grayArc2.circle.center.y = centralCircle.data.center.y
        // Built like redArc5 but from redTriangle2's outer base, with half redArc5's sweep.
        grayArc2.circle.radius =
            redTriangle2.centerOffset + redTriangle2.baseHeight * 0.5f + ppgx2 * 0.5f
        grayArc2.strokeWidth = ppgx2
        grayArc2.sweepAngle = redArc5.sweepAngle * 0.5f
        grayArc2.startAngle = 1f


        val ppgx3 = blackArc1.strokeWidth * 1.1f
        redArc6.circle.center.x = centralCircle.data.center.x
        redArc6.circle.center.y = centralCircle.data.center.y
        redArc6.circle.radius = blackArc1.circle.radius
        redArc6.strokeWidth = ppgx3
        redArc6.sweepAngle = blackArc1.sweepAngle
        // Same ring and sweep as blackArc1 on the other side. With a sweep of 33.3, starting at
        // -0.9 x sweep (-30) ends at about 3.3 degrees.
        redArc6.startAngle = -blackArc1.sweepAngle * 0.9f

        val ppgx4 = redArc6.strokeWidth * 0.5f
        whiteArc3.circle.center.x = centralCircle.data.center.x
        whiteArc3.circle.center.y = centralCircle.data.center.y
        whiteArc3.circle.radius = redArc6.circle.radius + redArc6.strokeWidth * 0.5f
        whiteArc3.strokeWidth = ppgx4
        whiteArc3.sweepAngle = redArc6.sweepAngle * 0.333f
        // A third of redArc6's sweep, centered on redArc6's angular midpoint.
        whiteArc3.startAngle =
            redArc6.startAngle + redArc6.sweepAngle * 0.5f - whiteArc3.sweepAngle * 0.5f

        val ppgx5 = whiteArc3.strokeWidth * 0.7f
        blackArc4.circle.center.x = centralCircle.data.center.x
        blackArc4.circle.center.y = centralCircle.data.center.y
        // The radius is one full stroke beyond whiteArc3's outer edge while the stroke is that
        // same width, leaving a gap of half a stroke.
        blackArc4.circle.radius = whiteArc3.circle.radius + whiteArc3.strokeWidth * 0.5f + ppgx5
        blackArc4.strokeWidth = ppgx5
        blackArc4.sweepAngle = whiteArc3.sweepAngle * 0.9f
        blackArc4.startAngle = redArc6.startAngle - blackArc4.sweepAngle * 0.5f


        val ppgx6 = redArc6.strokeWidth * 2f
        redArc7.circle.center.x = centralCircle.data.center.x
        redArc7.circle.center.y = centralCircle.data.center.y
        // Outer neighbour of blackArc4 with touching edges. It ends exactly where redArc6 starts.
        redArc7.circle.radius = blackArc4.circle.radius + blackArc4.strokeWidth * 0.5f + ppgx6 * 0.5f
        redArc7.strokeWidth = ppgx6
        redArc7.sweepAngle = 30f
        redArc7.startAngle = redArc6.startAngle - redArc7.sweepAngle


        val ppgx7 = redArc6.strokeWidth
        redArc8.circle.center.x = centralCircle.data.center.x
        redArc8.circle.center.y = centralCircle.data.center.y
        // Same stroke as redArc6, with the radius shifted out by half a stroke, so its inner edge
        // lies on redArc6's centerline. Fixed at -90 degrees (12 o'clock) with a 43-degree sweep.
        redArc8.circle.radius = redArc6.circle.radius + ppgx7 * 0.5f
        redArc8.strokeWidth = ppgx7
        redArc8.sweepAngle = 43f
        redArc8.startAngle = -90f

        val ppgx8 = redArc1.strokeWidth * 1.5f
        whiteArc4.circle.center.x = centralCircle.data.center.x
        whiteArc4.circle.center.y = centralCircle.data.center.y
        // Group 3's arcs mostly hang off this one: fixed at -130 degrees, a 49-degree sweep, and
        // 1.5 times redArc1's stroke.
        whiteArc4.circle.radius = redArc1.circle.radius - redArc1.strokeWidth * 0.25f
        whiteArc4.strokeWidth = ppgx8
        whiteArc4.sweepAngle = 49f
        whiteArc4.startAngle = -130f

        val ppgx9 = whiteArc4.strokeWidth
        redArc9.circle.center.x = centralCircle.data.center.x
        redArc9.circle.center.y = centralCircle.data.center.y
        redArc9.circle.radius = whiteArc4.circle.radius + whiteArc4.strokeWidth * 0.5f + ppgx9 * 0.5f
        redArc9.strokeWidth = ppgx9
        redArc9.sweepAngle = 50f
        redArc9.startAngle = whiteArc4.startAngle - 10f

        val ppgx10 = blackArc4.strokeWidth * 0.8f
        whiteArc5.circle.center.x = centralCircle.data.center.x
        whiteArc5.circle.center.y = centralCircle.data.center.y
        whiteArc5.circle.radius = redArc9.circle.radius
        whiteArc5.strokeWidth = ppgx10
        whiteArc5.sweepAngle = 20f
        whiteArc5.startAngle = whiteArc4.startAngle + 5f

        val ppgx11 = whiteArc4.strokeWidth * 0.8f
        redArc10.circle.center.x = centralCircle.data.center.x
        redArc10.circle.center.y = centralCircle.data.center.y
        // Centered on whiteArc4's inner edge. whiteArc6 and blackArc5 follow it in angle, each
        // starting where the previous one ends.
        redArc10.circle.radius = whiteArc4.circle.radius - whiteArc4.strokeWidth * 0.5f
        redArc10.strokeWidth = ppgx11
        redArc10.sweepAngle = 3f
        redArc10.startAngle = whiteArc5.startAngle + 3f

        val ppgx12 = whiteArc4.strokeWidth * 1.5f
        whiteArc6.circle.center.x = centralCircle.data.center.x
        whiteArc6.circle.center.y = centralCircle.data.center.y
        whiteArc6.circle.radius = whiteArc4.circle.radius - whiteArc4.strokeWidth * 0.5f
        whiteArc6.strokeWidth = ppgx12
        whiteArc6.sweepAngle = 1.5f
        whiteArc6.startAngle = redArc10.startAngle + redArc10.sweepAngle

        val ppgx13 = redArc10.strokeWidth * 0.7f
        blackArc5.circle.center.x = centralCircle.data.center.x
        blackArc5.circle.center.y = centralCircle.data.center.y
        blackArc5.circle.radius =
            whiteArc4.circle.radius - whiteArc4.strokeWidth * 0.5f + ppgx13 * 0.5f
        blackArc5.strokeWidth = ppgx13
        blackArc5.sweepAngle = redArc10.sweepAngle * 1.2f
        blackArc5.startAngle = whiteArc6.startAngle + whiteArc6.sweepAngle

        val ppgx14 = whiteArc5.strokeWidth * 0.5f
        grayArc3.circle.center.x = centralCircle.data.center.x
        grayArc3.circle.center.y = centralCircle.data.center.y
        // One and a half strokes in from whiteArc4's radius, so it sits inside whiteArc4's inner
        // edge, centered on whiteArc4's angular midpoint.
        grayArc3.circle.radius =
            whiteArc4.circle.radius - whiteArc4.strokeWidth * 1.5f + ppgx14 * 0.5f
        grayArc3.strokeWidth = ppgx14
        grayArc3.sweepAngle = 20f
        grayArc3.startAngle = whiteArc4.startAngle + whiteArc4.sweepAngle * 0.5f - grayArc3.sweepAngle * 0.5f

        val ppgx15 = grayArc3.strokeWidth * 1.4f
        redArc11.circle.center.x = centralCircle.data.center.x
        redArc11.circle.center.y = centralCircle.data.center.y
        redArc11.circle.radius = grayArc3.circle.radius + grayArc3.strokeWidth * 0.5f + ppgx15 * 0.5f
        redArc11.strokeWidth = ppgx15
        redArc11.sweepAngle = 2f
        // Starts 2 degrees (its own sweep) after grayArc3's start, one stroke outside it.
        redArc11.startAngle = grayArc3.startAngle + redArc11.sweepAngle


        val ppgx16 = grayArc3.strokeWidth * 0.7f
        blackArc6.circle.center.x = centralCircle.data.center.x
        blackArc6.circle.center.y = centralCircle.data.center.y
        // Just inside redArc1's inner edge, ending 4 degrees before redArc1 ends.
        blackArc6.circle.radius = redArc1.circle.radius - redArc1.strokeWidth * 0.5f - ppgx16 * 0.5f
        blackArc6.strokeWidth = ppgx16
        blackArc6.sweepAngle = redArc1.sweepAngle * 2f / 3f
        blackArc6.startAngle = redArc1.startAngle + redArc1.sweepAngle - blackArc6.sweepAngle - 4f

        val ppgx17 = blackArc6.strokeWidth * 0.9f
        blackArc7.circle.center.x = centralCircle.data.center.x
        blackArc7.circle.center.y = centralCircle.data.center.y
        // The inner edge is at redArc1's radius plus 0.75 stroke, while redArc1's outer edge is at
        // plus 0.5 stroke, leaving a quarter-stroke gap.
        blackArc7.circle.radius =
            redArc1.circle.radius + redArc1.strokeWidth * 0.75f + ppgx17 * 0.5f
        blackArc7.strokeWidth = ppgx17
        blackArc7.sweepAngle = 20f
        blackArc7.startAngle = redArc1.startAngle - 2f

        val ppgx18 = blackArc7.strokeWidth
        blackArc8.circle.center.x = centralCircle.data.center.x
        blackArc8.circle.center.y = centralCircle.data.center.y
        // Half a redArc1 stroke further out than blackArc7, with the same sweep, starting 2
        // degrees earlier.
        blackArc8.circle.radius = blackArc7.circle.radius + redArc1.strokeWidth * 0.5f
        blackArc8.strokeWidth = ppgx18
        blackArc8.sweepAngle = blackArc7.sweepAngle
        blackArc8.startAngle = blackArc7.startAngle - 2f

        // Restarts the reveal only while running; when stopped, the fresh sizes are simply drawn
        // as they are.
        if (this.isRunning)
            startRevealScenario()
    }

    /**
     * Each frame measures dt, re-lays out on a size change, clears, then paints either the static
     * or the animated composition. Running frames nest a scale about the screen center, a rotation
     * about the central circle by numbersTotalAngle, and per-group translations. Bands, circle and
     * square are painted after the rotation closes, so they only scale and stay on top.
     */
    override fun draw(canvas: Canvas) {

        val time = System.currentTimeMillis() - lastDrawTime
        val deltaMs = if (time < 0L) 0L else time
        isLandscape = LiveArtWallpaper.getActualWidth(canvas) != canvas.width

        if (this.isRunning)
            // The timestamp only moves while running. start() resets it, so the first running frame
            // after a stop gets a dt of 0.
            lastDrawTime = System.currentTimeMillis()

        // The size comes from LiveArtWallpaper rather than the canvas. Any change re-lays out
        // every shape and, while running, restarts the reveal.
        if (LiveArtWallpaper.getActualWidth(canvas) != lastWidth || LiveArtWallpaper.getActionHeight(
                canvas
            ) != lastHeight
        ) {
            lastWidth = LiveArtWallpaper.getActualWidth(canvas)
            lastHeight = LiveArtWallpaper.getActionHeight(canvas)
            onCanvasChanged(lastWidth, lastHeight)
        }

        canvas.drawRect(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat(), whitePaint)

        // Stopped: no transforms and no sensor reads, just allObjects in list order.
        if (!this.isRunning) {
            allObjects.forEach { it.draw(canvas) }
            return
        }

        val s = globalScale
        val pivotX = lastWidth * 0.5f
        val pivotY = lastHeight * 0.5f
        canvas.withScale(s, s, pivotX, pivotY) {

            val dt = deltaMs

            // This dt's gyroscope z rotation is added first. The gravity blend below then pulls
            // the sum toward the tilt.
            numbersTotalAngle += gyroscope.zRot(dt)

            gravityNorm.set(gravity.getX(), gravity.getY())
            gravityNorm.normalizeSelf()
            // The unsigned angle between down and gravity comes from acos of their dot product. It
            // is signed by the z of their cross product, with 0 treated as positive. Gravity
            // pointing straight down gives 0, and gravity pointing sideways gives plus or minus 90
            // degrees.
            val alpha = acos(downNorm.dot(gravityNorm)).toDegrees() * (gravityNorm.crossZ(downNorm).sign.takeIf { it != 0f } ?: 1f)
            // An exponential blend weighted dt/1000. At 16 ms, 1.6% of the gap to alpha closes per
            // frame, so a 30-degree gap shrinks by 0.48 degrees.
            val w = dt / 1000f
            val nextAngle = numbersTotalAngle * (1f - w) + w * alpha
            // acos returns NaN when its argument falls outside [-1, 1]. A NaN result is dropped,
            // so the accumulated rotation keeps its last value.
            if (!nextAngle.isNaN())
                numbersTotalAngle = nextAngle

            withRotation(
                numbersTotalAngle,
                centralCircle.data.center.x,
                centralCircle.data.center.y
            ) {
                //Group1----------------------------------------------------------------------------------------------------

                //local
                withTranslation(group1Rotator.rotationY * 4f, group1Rotator.rotationX * 4f) {
                    // Group 1 is shifted by 4 times its rotator's rotationY/rotationX. apply then
                    // receives the canvas, dt, the gyroscope x/y rotation negated and scaled by
                    // 1.1, and the central circle center. Shapes inside add nested translations
                    // with other factors and rotators, which gives each ring its own parallax
                    // depth.
                    group1Rotator.apply(
                        this@withRotation,
                        dt,
                        -gyroscope.xRot(dt) * 1.1f,
                        -gyroscope.yRot(dt) * 1.1f,
                        0f,
                        centralCircle.data.center.x,
                        centralCircle.data.center.y,
                        0f
                    )

                    // this@withRotation is the same Canvas as this, so the enclosing translations
                    // still apply: they live in the canvas matrix, not in the receiver.
                    redArc1.draw(this@withRotation)
                    redArc2.draw(this@withRotation)
                    redArc3.draw(this@withRotation)
                    redArc4.draw(this@withRotation)

                    blackArc3.draw(this@withRotation)

                    //global
                    withTranslation(group2Rotator.rotationY * 2f, group2Rotator.rotationX * 2f) {
                        // Nested offsets stack on the group's own: blackArc2 moves by 4 times
                        // group1's offset plus 2 times group2's.
                        blackArc2.draw(this@withRotation)
                    }
                    withTranslation(group2Rotator.rotationY, group2Rotator.rotationX) {
                        whiteArc2.draw(this@withRotation)
                    }
                    withTranslation(group2Rotator.rotationY * 2f, group2Rotator.rotationX * 2f) {
                        grayArc1.draw(this@withRotation)
                    }
                    withTranslation(group1Rotator.rotationY * 4f, group1Rotator.rotationX * 4f) {
                        whiteArc1.draw(this@withRotation)
                    }
                    withTranslation(group2Rotator.rotationY * 4f, group2Rotator.rotationX * 4f) {
                        blackArc1.draw(this@withRotation)
                    }
                }

                //Group2------------------------------------------------------------------------------
                withTranslation(group2Rotator.rotationY * 8f, group2Rotator.rotationX * 8f) {
                    // Group 2 is offset by 8 times its own rotator, and its gyroscope input is
                    // scaled by 1.2.
                    group2Rotator.apply(
                        this@withRotation,
                        dt,
                        -gyroscope.xRot(dt) * 1.2f,
                        -gyroscope.yRot(dt) * 1.2f,
                        0f,
                        centralCircle.data.center.x,
                        centralCircle.data.center.y,
                        0f
                    )

                    //local
                    withTranslation(group1Rotator.rotationY * 2f, group1Rotator.rotationX * 2f) {
                        redTriangle1.draw(this@withRotation)
                    }

                    redTriangle2.draw(this@withRotation)
                    blackTriangle1.draw(this@withRotation)
                    redArc5.draw(this@withRotation)

                    withTranslation(group1Rotator.rotationY * 2f, group1Rotator.rotationX * 2f) {
                        redArc6.draw(this@withRotation)
                    }
                    withTranslation(group1Rotator.rotationY * 4f, group1Rotator.rotationX * 4f) {
                        grayArc2.draw(this@withRotation)
                    }

                    whiteArc3.draw(this@withRotation)
                    blackArc4.draw(this@withRotation)
                    redArc7.draw(this@withRotation)
                    whiteArc4.draw(this@withRotation)
                }


                //Group 3----------------------------------------------------------------------------
                withTranslation(group3Rotator.rotationY * 2f, group3Rotator.rotationX * 2f) {
                    // Group 3 is offset by 2 times its own rotator, with gyroscope input scaled by
                    // 0.8.
                    group3Rotator.apply(
                        this@withRotation,
                        dt,
                        -gyroscope.xRot(dt) * 0.8f,
                        -gyroscope.yRot(dt) * 0.8f,
                        0f, centralCircle.data.center.x, centralCircle.data.center.y, 0f
                    )

                    redArc9.draw(this@withRotation)
                    whiteArc5.draw(this@withRotation)
                    redArc8.draw(this@withRotation)

                    withTranslation(group3Rotator.rotationY * 2f, group3Rotator.rotationX * 2f) {
                        // redArc10, whiteArc6 and blackArc5 add 2, 3 and 4 times group3's offset
                        // on top of the group's own, so these adjacent slivers separate when that
                        // rotator moves.
                        redArc10.draw(this@withRotation)
                    }
                    withTranslation(group3Rotator.rotationY * 3f, group3Rotator.rotationX * 3f) {
                        whiteArc6.draw(this@withRotation)
                    }
                    withTranslation(group3Rotator.rotationY * 4f, group3Rotator.rotationX * 4f) {
                        blackArc5.draw(this@withRotation)
                    }

                    grayArc3.draw(this@withRotation)
                    redArc11.draw(this@withRotation)
                    blackArc6.draw(this@withRotation)
                    blackArc7.draw(this@withRotation)
                    blackArc8.draw(this@withRotation)
                }
            }// end withRotation

            // Outside the rotation but inside the scale: bands, circle and square keep their
            // screen orientation while the groups turn behind them.
            timeBlackRect.draw(this)
            timeGrayRect.draw(this)
            centralCircle.draw(this)
            centralRect.draw(this)

        }// end wrap scaling

        // Drawn on the canvas after the scale is restored, so it is neither zoomed nor rotated and
        // lies over everything.
        prefsDrawable.draw(canvas)
    }

    /**
     * Only scroll is handled. The first scroll of a gesture picks an axis; horizontal adds to
     * every rotator's impact, and vertical zooms.
     */
    private val gestureDetector = GestureDetector(
        Utils.context,
        object : HackySimpleOnGestureListener() {
            override fun hackyOnScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {

                if (touchVertical == null)
                    touchVertical = abs(distanceY) > abs(distanceX)

                if (touchVertical == false) {
                    // GestureDetector gives distanceX as previous x minus current x, so a
                    // full-width drag to the right sums to -width and adds 2 pi here. Landscape
                    // feeds impactX, portrait feeds impactY, on all three rotators equally.
                    val scrollValue = distanceX / lastWidth * PI.toFloat() * -2f
                    if (isLandscape) {
                        group1Rotator.impactX += scrollValue
                        group2Rotator.impactX += scrollValue
                        group3Rotator.impactX += scrollValue
                    } else {
                        group1Rotator.impactY += scrollValue
                        group2Rotator.impactY += scrollValue
                        group3Rotator.impactY += scrollValue
                    }
                } else {
                    if (totalMoveY == 0f)
                        // The direction is latched on the first vertical move. Later moves are
                        // measured against it, so zoom shrinks in either starting direction.
                        dir = distanceY > 0
                    totalMoveY += if (dir) -distanceY else distanceY
                    // Drag distance maps to scale. A full-height drag takes 0.4 off, for 0.6, and
                    // dragging back past the start goes above 1.
                    globalScale = 1f + totalMoveY / lastHeight * 0.4f
                    // A drag takes over the scale, so a running unlock animation is cancelled
                    // rather than left overwriting it.
                    unlockAnim?.cancel()
                }

                return true
            }
        }
    )

    /**
     * The detector sees every event first. A finger lift or cancel ends the gesture: the axis and
     * distance reset, and the scale eases back to 1 through playUnlockAnim.
     */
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

    /**
     * Contract used through allObjects. draw paints the current geometry; reveal grows the shape
     * from zero to its current size after a delay; startIdleAnim begins a self-repeating wobble;
     * clearAllAnimations cancels whichever of those is held.
     */
    interface ProunShape {

        fun draw(canvas: Canvas)
        fun clearAllAnimations()
        var color: Int
        fun reveal(startDelayMillis: Long, durationMillis: Long)
        fun startIdleAnim()

    }

    /**
     * Stroked arc on circle. It is inner so it can use the outer paint and random. The stroke
     * straddles the radius, so the ring covers radius plus or minus strokeWidth/2.
     */
    inner class ProunArc(
        val circle: Circle = Circle(PointF(), 0f),
        var strokeWidth: Float = 0f,
        var startAngle: Float = 0f,
        var sweepAngle: Float = 0f,
        override var color: Int
    ) : ProunShape {

        /**
         * Only the latest animator is kept: reveal and idle each overwrite it, and
         * clearAllAnimations cancels just that one.
         */
        private var anim: Animator? = null

        init {
            hashCode = hashCode()
        }

        /**
         * drawArc receives the circle's bounding square with useCenter false, so only the stroked
         * curve is painted, with no wedge to the center.
         */
        override fun draw(canvas: Canvas) = canvas.run {
            paint.color = color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            drawArc(
                circle.center.x - circle.radius, circle.center.y - circle.radius,
                circle.center.x + circle.radius, circle.center.y + circle.radius,
                startAngle, sweepAngle, false, paint
            )
        }

        override fun clearAllAnimations() {
            anim?.cancel()
        }


        /**
         * Uses the current strokeWidth as the target, sets the stroke to 0, and animates it back
         * up with deceleration after the given delay.
         */
        override fun reveal(startDelayMillis: Long, durationMillis: Long) {
            clearAllAnimations()
            val oldStrokeWidth = strokeWidth
            strokeWidth = 0f

            val animX = ValueAnimator.ofFloat(0f, oldStrokeWidth).apply {
                this.startDelay = startDelayMillis
                this.duration = durationMillis
                interpolator = DecelerateInterpolator()

                addUpdateListener {
                    strokeWidth = it.animatedValue as Float
                }
            }
            anim = animX
            animX.start()
        }

        /**
         * Swings startAngle to a random point within 10 degrees either way and back, over 2 to 6 s
         * after a 0 to 2 s wait. Animator also calls onEnd after a cancel, so the flag set in
         * doOnCancel is what stops the loop; a natural end starts a new swing with fresh random
         * values.
         */
        override fun startIdleAnim() {
            val from = startAngle
            val to = from + random.nextFloat(-10f, 10f)
            var canceled = false
            val anim1 = ValueAnimator.ofFloat(from, to, from).apply {
                duration = random.nextLong(2000L..6000L)
                interpolator = DecelerateInterpolator()

                addUpdateListener {
                    startAngle = it.animatedValue as Float
                }

                startDelay = random.nextLong(0L..2000L)
            }
            anim1.doOnCancel { canceled = true }
            anim1.doOnEnd { if (!canceled) startIdleAnim() }
            anim = anim1

            anim1.start()
        }
    }

    /**
     * Filled circle; only its radius is animated.
     */
    inner class ProunCircle(
        val data: Circle = Circle(PointF(), 0f),
        override var color: Int
    ) : ProunShape {

        private var anim: ValueAnimator? = null

        override fun draw(canvas: Canvas) {
            canvas.run {
                paint.color = color
                paint.style = Paint.Style.FILL
                drawCircle(data.center.x, data.center.y, data.radius, paint)
            }
        }

        override fun clearAllAnimations() {
            anim?.cancel()
        }

        /**
         * Grows the radius from 0 to its current value after the delay.
         */
        override fun reveal(startDelayMillis: Long, durationMillis: Long) {
            clearAllAnimations()
            val oldRadius = data.radius
            data.radius = 0f

            val animX = ValueAnimator.ofFloat(0f, oldRadius).apply {
                this.startDelay = startDelayMillis
                this.duration = durationMillis
                interpolator = DecelerateInterpolator()

                addUpdateListener {
                    data.radius = it.animatedValue as Float
                }
            }
            anim = animX
            animX.start()
        }

        /**
         * Pulses the radius within plus or minus 10% of its current value and back. At 324, the
         * turning point lies in 291.6..356.4. It repeats on its own until cancelled, using the
         * same cancel flag as ProunArc.
         */
        override fun startIdleAnim() {
            val fromRadius = data.radius
            val toRadius = fromRadius + random.nextFloat(-fromRadius * 0.1f, fromRadius * 0.1f)

            var canceled = false
            val anim1 = ValueAnimator.ofFloat(fromRadius, toRadius, fromRadius).apply {
                duration = random.nextLong(2000L..6000L)
                interpolator = DecelerateInterpolator()

                addUpdateListener {
                    data.radius = it.animatedValue as Float
                }

                startDelay = random.nextLong(0L..2000L)
            }
            anim1.doOnCancel { canceled = true }
            anim1.doOnEnd { if (!canceled) startIdleAnim() }
            anim = anim1

            anim1.start()
        }

    }

    /**
     * Filled rect, rotated by angle about pivot only at draw time; data itself stays axis-aligned.
     */
    inner class ProunRect(
        val data: RectF = RectF(),
        var angle: Float = 0f,
        val pivot: PointF = PointF(),
        override var color: Int
    ) : ProunShape {

        private var anim: ValueAnimator? = null

        override fun draw(canvas: Canvas) = canvas.run {
            paint.color = color
            paint.style = Paint.Style.FILL
            withRotation(angle, pivot.x, pivot.y) {
                drawRect(data, paint)
            }
        }

        override fun clearAllAnimations() {
            anim?.cancel()
        }

        /**
         * Collapses the rect to a line at its vertical center and grows it back symmetrically. The
         * animated value is the half-height, so the edges are center plus or minus that value; for
         * the 129.6-tall band it runs 0 to 64.8.
         */
        override fun reveal(startDelayMillis: Long, durationMillis: Long) {
            clearAllAnimations()
            val oldHeight = data.height()
            val ppgY = data.centerY()
            data.set(data.left, data.centerY(), data.right, data.centerY())

            val animX = ValueAnimator.ofFloat(0f, oldHeight * 0.5f).apply {
                this.startDelay = startDelayMillis
                this.duration = durationMillis
                interpolator = DecelerateInterpolator()

                addUpdateListener {
                    val newHeight = it.animatedValue as Float
                    data.set(data.left, ppgY - newHeight, data.right, ppgY + newHeight)
                }
            }
            anim = animX
            animX.start()
        }

        /**
         * Slides the rect sideways: fromY and toY hold the left edge, which moves within plus or
         * minus 10% of the height and back. The width stays fixed, and top and bottom are
         * untouched.
         */
        override fun startIdleAnim() {
            val fromY = data.left
            val toY = fromY + random.nextFloat(data.height() * -0.1f, data.height() * 0.1f)
            val w = data.width()

            var canceled = false
            val anim1 = ValueAnimator.ofFloat(fromY, toY, fromY).apply {
                duration = random.nextLong(2000L..6000L)
                interpolator = DecelerateInterpolator()

                addUpdateListener {
                    val newY = it.animatedValue as Float
                    data.set(newY, data.top, newY + w, data.bottom)
                }

                startDelay = random.nextLong(0L..2000L)
            }
            anim1.doOnCancel { canceled = true }
            anim1.doOnEnd { if (!canceled) startIdleAnim() }
            anim = anim1

            anim1.start()
        }
    }

    /**
     * Isosceles triangle built along +x from pivot. The tip is centerOffset - baseHeight/2 out and
     * the base, baseWidth wide, is centerOffset + baseHeight/2 out, so it points at the pivot. The
     * whole path is then rotated by angle about the pivot.
     */
    inner class ProunTriangle(
        var baseWidth: Float = 0f,
        var baseHeight: Float = 0f,
        var centerOffset: Float = 0f,
        var angle: Float = 0f,
        val pivot: PointF = PointF(),
        override var color: Int,

        val path: Path = Path()

    ) : ProunShape {

        private var anim: Animator? = null

        override fun draw(canvas: Canvas) = canvas.run {
            paint.color = color
            paint.style = Paint.Style.FILL

            // The path is rebuilt on every draw, so animated offset and height show at once;
            // rewind clears it while keeping its storage.
            path.rewind()
            path.moveTo(pivot.x + centerOffset - baseHeight * 0.5f, pivot.y)
            path.lineTo(
                pivot.x + centerOffset + baseHeight * 0.5f, pivot.y - baseWidth * 0.5f
            )
            path.lineTo(
                pivot.x + centerOffset + baseHeight * 0.5f, pivot.y + baseWidth * 0.5f
            )
            path.close()

            withRotation(angle, pivot.x, pivot.y) {
                drawPath(path, paint)
            }
        }

        override fun clearAllAnimations() {
            anim?.cancel()
        }

        /**
         * Grows baseHeight from 0 to its current value. At 0, tip and base both lie at
         * centerOffset, so the triangle opens out from a flat line.
         */
        override fun reveal(startDelayMillis: Long, durationMillis: Long) {
            clearAllAnimations()
            val oldHeight = baseHeight
            baseHeight = 0f

            anim = ValueAnimator.ofFloat(0f, oldHeight).apply {
                this.startDelay = startDelayMillis
                this.duration = durationMillis
                interpolator = DecelerateInterpolator()

                addUpdateListener {
                    baseHeight = it.animatedValue as Float
                }
                start()
            }
        }

        /**
         * Cancels the previous animator, then pushes the triangle out to 1.1 times centerOffset
         * and back, over 2 to 6 s after a 0 to 6 s wait. At offset 200 the turning point is 220.
         * It loops until cancelled.
         */
        override fun startIdleAnim() {
            clearAllAnimations()
            var canceled = false

            val old = centerOffset
            val to = old * 1.1f
            anim = ValueAnimator.ofFloat(centerOffset, to, old).apply {
                duration = random.nextLong(2000L..6000L)
                interpolator = DecelerateInterpolator()

                addUpdateListener {
                    centerOffset = it.animatedValue as Float
                }

                startDelay = random.nextLong(0L..6000L)
                doOnCancel { canceled = true }
                doOnEnd { if (!canceled) startIdleAnim() }
                start()
            }
        }

    }
}
