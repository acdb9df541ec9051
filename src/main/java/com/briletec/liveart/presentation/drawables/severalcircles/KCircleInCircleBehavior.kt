/*
 * Moves a circle back and forth along a curve inside its parent circle, from a loop running in a
 * UI coroutine. Each pass builds a Bezier from the parent's current position and size, then drives
 * it with an 8-second decelerating ValueAnimator. After each pass the loop waits, then flips
 * direction. Cancelling the job also cancels the current animator. start and stop are guarded by
 * isRunning, so repeated calls do nothing.
 */
package com.briletec.liveart.presentation.drawables.severalcircles

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.animation.DecelerateInterpolator

import com.briletec.liveart.presentation.utils.math.Bezier
import com.briletec.utils.launchUI

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class KCircleInCircleBehavior(val parent: KCircle) : KCircleBehavior() {

    private var job: Job? = null
    override fun isRunning() = job != null && job!!.isActive

    override fun start(circle: KCircle) {
        if (isRunning()) return
        // If launchUI gives null, job stays null and isRunning keeps reporting false.
        job = GlobalScope.launchUI {
            var forward = true
            val totalDuration = 8_000L
            while (isActive) {
                playAnim(circle, totalDuration, forward)
                // The wait is 9000 ms against an 8000 ms animation, which leaves about a 1-second
                // rest before the reverse pass.
                delay(totalDuration + 1_000L)
                forward = !forward
            }
        }?.also { job ->
            job.invokeOnCompletion {
                // Without this cancel, the last animator would keep moving the circle after the
                // job had ended.
                anim?.cancel()
                anim = null
            }
        }
    }

    override fun stop() {
        if (!isRunning()) return
        job?.cancel()
        job = null
    }

    override fun init(circle: KCircle) {
    }

    /**
     * Holds only the latest animator, because playAnim replaces it on each pass.
     */
    private var anim: ValueAnimator? = null

    private fun playAnim(circle: KCircle, totalDuration: Long, forward: Boolean) {
        // For example, with the parent at (100, 100) radius 50 and the circle radius 10, the
        // points are (60, 60), (50, 150), (150, 150) and (140, 60).
        val bezier = Bezier(
                PointF(parent.x - parent.radius + circle.radius, parent.y - parent.radius + circle.radius),
                PointF(parent.x - parent.radius, parent.y + parent.radius),
                PointF(parent.x + parent.radius, parent.y + parent.radius),
                PointF(parent.x + parent.radius - circle.radius, parent.y - parent.radius + circle.radius)
        )
        // A reverse pass runs from 1 to 0, so the circle retraces the same curve.
        anim = ValueAnimator.ofFloat(
                if (forward) 0f else 1f,
                if (forward) 1f else 0f
        ).also { anim ->
            anim.duration = totalDuration
            anim.interpolator = DecelerateInterpolator()
            anim.addUpdateListener {
                val value = it.animatedValue as Float
                bezier.interpolate(value).also { point ->
                    circle.x = point.x
                    circle.y = point.y
                }
            }
            anim.start()
        }
    }

}
