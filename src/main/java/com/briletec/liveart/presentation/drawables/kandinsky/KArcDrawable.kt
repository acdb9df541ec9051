/*
 * Draws one animated cubic Bezier stroke from start to end that bows sideways by curveSize, shaded
 * by a radial gradient fading out from the curve's midpoint. Because start and end are mutable
 * PointF objects, draw compares them and curveSize with cached copies and rebuilds path and shader
 * on any change. start runs a one-second animation, after startDelay, that writes its progress
 * into drawPercent and rebuilds the path each frame; reset puts progress back to zero.
 */
package com.briletec.liveart.presentation.drawables.kandinsky

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import com.briletec.liveart.presentation.utils.math.Bezier
import com.briletec.liveart.presentation.utils.math.addBezier
import com.briletec.utils.getDp
import com.briletec.utils.minus
import com.briletec.utils.normalize
import com.briletec.utils.ortho
import com.briletec.utils.plus
import com.briletec.utils.times

import kotlin.math.abs

class KArcDrawable(val start: PointF = PointF(),
                   val end: PointF = PointF(),
                   var curveSize: Float = 0f,
                   val startDelay: Long = 0): Drawable(), Animatable {

	private val path = Path()
	private val paint = Paint()

	/**
	 * Last values seen by draw; a mismatch with start, end or curveSize triggers onPathChanged.
	 */
	private val preStart = PointF()
	private val preEnd = PointF()
	private var preCurveSize = curveSize

	private var anim: ValueAnimator? = null

	val width get() = abs(end.x - start.x)
	val height get() = abs(end.y - start.y)

	private var drawPercent = 0f

	private var bezier = Bezier(start, start, end, end)

	init {
		paint.color = 0xff080000.toInt()
		paint.isAntiAlias = true
		paint.style = Paint.Style.STROKE
		paint.strokeWidth = getDp(2f)
		updatePath()
	}

	fun reset(){
		drawPercent = 0f
		updatePath()
	}

	private fun updatePath(){
		path.rewind()

		val dir = end - start
		val length = dir.length()
		// Control points sit at one and two thirds of the chord, pushed along ortho by -curveSize;
		// for start (0,0) and end (300,0), corner is 100, so they start from (100,0) and (200,0).
		val corner = length/3f

		val dirN = (end - start).normalize()
		val ortho = dir.ortho()

		val tmp = start + dirN*corner
		val p1 = tmp + ortho*-curveSize
		val p2 = start + dirN*corner*2f + ortho*-curveSize

		bezier = Bezier(start, p1, p2, end)

		path.addBezier(bezier, 100, drawPercent)
	}

	private fun onPathChanged(){
		updatePath()
		val pos = bezier.interpolate(0.5f)
		val rad = (pos - start).length()
		// RadialGradient rejects a non-positive radius, so coincident start and end keep the
		// previous shader.
		if(rad > 0f) paint.shader = RadialGradient(pos.x, pos.y, rad, 0xff080000.toInt(),  0x080000, Shader.TileMode.CLAMP)
	}

	override fun draw(canvas: Canvas) {
		if(start != preStart || end != preEnd || curveSize != preCurveSize) {
			onPathChanged()
			preStart.set(start)
			preEnd.set(end)
			preCurveSize = curveSize
		}

		canvas.drawPath(path, paint)
	}

	override fun start() {
		anim?.cancel()

		anim = ValueAnimator.ofFloat(0f, 1f).apply {
			duration = 1000
			startDelay = this@KArcDrawable.startDelay
			addUpdateListener{
				drawPercent = it.animatedValue as Float
				updatePath()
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
