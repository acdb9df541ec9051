/*
 * Draws a blue disc with an outline over a larger glow whose radial gradient is rebuilt on every
 * animation frame. Radius comes from the smaller side of the bounds, and the glow reaches 1.8
 * times that, past the bounds. The animator runs from 0 to 2 forever; its first half moves one
 * ring outward and its second half a second ring.
 */
package com.briletec.liveart.presentation.drawables.kandinsky

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import com.briletec.utils.getDp

import kotlin.math.min

class KBlueCircleDrawable: Drawable(), Animatable {

	private val bluePaint = Paint().apply {
		color = 0xff152352.toInt()
		isAntiAlias = true
	}

	private val strokePaint = Paint().apply {
		color = 0xff1f151e.toInt()
		isAntiAlias = true
		style = Paint.Style.STROKE
		strokeWidth = getDp(2f)
	}

	private val firePaint = Paint().apply {
		isAntiAlias
	}

	private val radius get() = min(bounds.width(), bounds.height())/2f
	private val fireRadius get() = radius*1.8f

	private var anim: ValueAnimator? = null

	fun setBoundsByWidth(width: Float){
		setBounds(0, 0, width.toInt(), width.toInt())
	}

	/**
	 * Glow first so the disc and its outline paint over its centre.
	 */
	override fun draw(canvas: Canvas) {
		canvas.drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), fireRadius, firePaint)
		canvas.drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), radius, bluePaint)
		canvas.drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), radius, strokePaint)
	}

	override fun start() {
		anim?.cancel()
		anim = ArgbEvaluator().let { evaluator ->
			ValueAnimator.ofFloat(0f, 2f).apply {
				duration = 5000
				repeatCount = ValueAnimator.INFINITE
				addUpdateListener {
					// Skips frames while the bounds are empty, which would otherwise give NaN
					// gradient stops below.
					if(fireRadius == 0f) return@addUpdateListener
					val v = it.animatedValue as Float
					// Example: at v = 1.5, fire1 is 1 and fire2 is 0.5.
					val fire1 = v.coerceAtMost(1f)
					val fire2 = (v - 1f).coerceAtLeast(0f)
					// The disc edge as a gradient stop, about 0.556 since fireRadius is 1.8 times
					// radius.
					val ringWidth = radius/fireRadius
					val ringColor1 = evaluator.evaluate(fire1, 0xffcfb39e.toInt(), 0xcfb39e) as Int
					val ringColor2 = evaluator.evaluate(fire2, 0xffddc973.toInt(), 0xcfb39e) as Int
					val cl4 = evaluator.evaluate(fire2, 0xffddc973.toInt(), 0xffcfb39e.toInt()) as Int

					if(fireRadius > 0f) {
						// Stops run 0, the disc edge, then each ring moving from the disc edge out
						// to 1; at v = 0.5 they are 0, 0.556, 0.556, 0.778, 1.
						firePaint.shader = RadialGradient(
							bounds.exactCenterX(),
							bounds.exactCenterY(),
							fireRadius,
							intArrayOf(0xffddc973.toInt(), cl4, ringColor2, ringColor1, 0xddc973),
							floatArrayOf(
								0f,
								ringWidth,
								fire2 + ringWidth*(1f - fire2),
								fire1 + ringWidth*(1f - fire1),
								1f
							),
							Shader.TileMode.CLAMP
						)
					}

				}
			}
		}
		anim?.start()
	}

	override fun stop() {
		anim?.cancel()
	}

	override fun isRunning(): Boolean = anim != null && anim!!.isRunning

	override fun setAlpha(alpha: Int) {

	}

	override fun setColorFilter(colorFilter: ColorFilter?) {

	}

	@Deprecated("Deprecated in Java")
	override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
