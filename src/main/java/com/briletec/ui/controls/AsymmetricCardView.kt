package com.briletec.ui.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.briletec.ui.R

/**
 * A card whose four corners each have their own radius; the background is filled with
 * cardBackgroundColor and the children are clipped to the same shape.
 */
class AsymmetricCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shape = Path()
    private val rect = RectF()

    var cardBackgroundColor: Int = 0
        private set

    var leftTopRadius = 0f
        set(value) { field = value; invalidateShape() }
    var rightTopRadius = 0f
        set(value) { field = value; invalidateShape() }
    var rightBottomRadius = 0f
        set(value) { field = value; invalidateShape() }
    var leftBottomRadius = 0f
        set(value) { field = value; invalidateShape() }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AsymmetricCardView, defStyleAttr, 0)
        val total = array.getDimension(R.styleable.AsymmetricCardView_totalRadius, 0f)
        leftTopRadius = array.getDimension(R.styleable.AsymmetricCardView_leftTopRadius, total)
        rightTopRadius = array.getDimension(R.styleable.AsymmetricCardView_rightTopRadius, total)
        rightBottomRadius = array.getDimension(R.styleable.AsymmetricCardView_rightBottomRadius, total)
        leftBottomRadius = array.getDimension(R.styleable.AsymmetricCardView_leftBottomRadius, total)
        setCardBackgroundColor(array.getColor(R.styleable.AsymmetricCardView_cardBackgroundColor, 0))
        array.recycle()
        setWillNotDraw(false)
    }

    fun setCardBackgroundColor(color: Int) {
        cardBackgroundColor = color
        paint.color = color
        invalidate()
    }

    private fun invalidateShape() {
        updateShape()
        invalidate()
    }

    private fun updateShape() {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        shape.reset()
        shape.addRoundRect(
            rect,
            floatArrayOf(
                leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius
            ),
            Path.Direction.CW
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShape()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(shape, paint)
        super.onDraw(canvas)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(shape)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
