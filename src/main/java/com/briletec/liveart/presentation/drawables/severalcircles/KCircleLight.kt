/*
 * Holds a path of the grown circles and their mean centre, both computed by calculateBasePoints,
 * and scales the path around that centre by a breathing factor between 1 and 1.05.
 * calculateBasePoints must run before draw; until it does, the path is empty and nothing shows.
 */
package com.briletec.liveart.presentation.drawables.severalcircles

import android.animation.ValueAnimator
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

import androidx.core.graphics.withScale

/**
 * A soft light behind a group of circles: every circle, grown by scale, is filled once with the
 * light's colour through a blur of blurRadius pixels. The light is laid out by
 * calculateBasePoints from where the circles stand then, so the lit circles are expected to keep
 * their place. While started it breathes around the middle of the group.
 */
class KCircleLight(
    val circles: List<KCircle>,
    color: Int,
    private val scale: Float,
    blurRadius: Float
) {

    private val paint = Paint().apply {
        this.color = color
        isAntiAlias = true
        maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
    }

    private val path = Path()

    private val middle = PointF()

    private var breath = 1f

    private var anim: ValueAnimator? = null

    fun calculateBasePoints() {
        path.rewind()
        middle.set(0f, 0f)
        circles.forEach {
            // Circles drawn in one direction into one path are filled once where they overlap.
            path.addCircle(it.x, it.y, it.radius * scale, Path.Direction.CW)
            // Adding each position divided by the count gives the mean: circles at (0, 0), (100,
            // 0) and (50, 90) give (50, 30). With no circles the loop never runs and middle stays
            // at (0, 0).
            middle.offset(it.x / circles.size, it.y / circles.size)
        }
    }

    fun draw(canvas: Canvas) {
        canvas.withScale(breath, breath, middle.x, middle.y) {
            drawPath(path, paint)
        }
    }

    fun start() {
        anim?.cancel()
        // Each pass takes 3 s up and 3 s back.
        anim = ValueAnimator.ofFloat(1f, 1.05f).apply {
            duration = 3000
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                breath = it.animatedValue as Float
            }
        }
        anim?.start()
    }

    fun cancel() {
        anim?.cancel()
        // With the animator dropped and breath reset, a cancelled light draws at its base size.
        anim = null
        breath = 1f
    }
}
