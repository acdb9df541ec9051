/*
 * Moves a KCircle endlessly along chained cubic Bezier segments built from short random steps,
 * optionally pulled back toward where the circle started. init must run first to record that home
 * point and seed the random source. start animates one segment at a time, and each segment's
 * natural end builds the next one from the previous third control point so the path stays smooth.
 * stop cancels the animator, which ends the chain.
 */
package com.briletec.liveart.presentation.drawables.severalcircles

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import com.briletec.liveart.presentation.utils.math.Bezier
import com.briletec.liveart.presentation.utils.math.nextFloat
import com.briletec.utils.getDp
import com.briletec.utils.minus
import com.briletec.utils.normalize
import com.briletec.utils.plus
import com.briletec.utils.times
import kotlin.math.abs
import kotlin.random.Random

class FreeKCircleBehavior(val walkingAreaSize: Float? = null): KCircleBehavior() {

    private var anim: ValueAnimator? = null

    override fun isRunning(): Boolean {
        return anim != null && anim?.isRunning == true
    }

    override fun init(circle: KCircle) {
        // Adding the circle's hash code keeps circles initialised in the same millisecond from
        // sharing a random sequence.
        random = Random(System.currentTimeMillis() + circle.hashCode())
        homePoint.x = circle.x
        homePoint.y = circle.y
    }

    override fun start(circle: KCircle) {
        // Skipping while running avoids two chains writing the same circle.
        if(!isRunning()) {
            goToRandomPoint(circle)
        }
    }

    override fun stop() {
        if(!isRunning()) return
        anim?.cancel()
        anim = null
    }

    private var random: Random = Random(System.currentTimeMillis())

    private var homePoint: PointF = PointF()

    private fun goToRandomPoint(circle: KCircle, preP2: PointF? = null) {
        val bezierData = generatePath(circle, preP2)

        val bezier = Bezier(bezierData[0], bezierData[1], bezierData[2], bezierData[3])

        var isCanceled = false
        anim = ValueAnimator.ofFloat(0f, 1f).apply {
            // The upper bound is exclusive, so each segment lasts 500 to 999 ms.
            duration = random.nextLong(500, 1000)
            interpolator = LinearInterpolator()
            addUpdateListener {
                val p = bezier.interpolate(it.animatedValue as Float)
                circle.apply {
                    x = p.x
                    y = p.y
                }
            }
            // cancel also triggers the end callback, and this flag stops that callback from
            // generating another segment.
            doOnCancel {
                isCanceled = true
            }
            doOnEnd {
                if(!isCanceled) {
                    // Passing the third control point lets the next segment mirror it for a
                    // continuous tangent.
                    goToRandomPoint(circle, bezierData[2])
                }
            }
        }
        anim?.start()
    }

    private fun generatePath(circle: KCircle, preP2: PointF?): Array<PointF> {
        val bezierData = Array<PointF>(4) {
            PointF()
        }

        bezierData[0].x = circle.x
        bezierData[0].y = circle.y

        var i = 1

        // Mirror the previous control point to keep the path smooth
        if (preP2 != null) {
            val v = (PointF(circle.x, circle.y) - preP2)
            // This reflects preP2 through the current position. With preP2 at (10, 0) and the
            // circle at (12, 0), v is (2, 0) and p1 is (14, 0).
            val p1 = preP2 + (v * 2f)
            bezierData[i].x = p1.x
            bezierData[i].y = p1.y
            i++
        }
        while (i < bezierData.size) {
            // The farther from home, the more likely the step heads back home
            var randomVector =
                (if (walkingAreaSize != null && walkingAreaSize != 0f) {
                    homePoint.let { hp ->
                        val a = PointF(circle.x, circle.y)
                        // The chance grows with the circle's distance from home. With
                        // walkingAreaSize 100 and a distance of 25 it is 0.25, and from a distance
                        // of 100 on it is 1.
                        val triesChance = ((hp - a).length() / abs(
                                walkingAreaSize
                            ))
                            .coerceAtMost(1f)

                        if (random.nextFloat() <= triesChance) {
                            (hp - a).normalize()
                        } else null
                    }
                } else null)
                    ?: PointF(
                        random.nextFloat(-1f, 1f),
                        random.nextFloat(-1f, 1f)
                    ).normalize()
            // The step length lies between getDp(3f) and getDp(5f), so each control point sits
            // only a few dp from the previous one.
            randomVector *= random.nextFloat(getDp(3f), getDp(5f))

            bezierData[i].x = bezierData[i - 1].x + randomVector.x
            bezierData[i].y = bezierData[i - 1].y + randomVector.y
            i++
        }

        return bezierData
    }
}
