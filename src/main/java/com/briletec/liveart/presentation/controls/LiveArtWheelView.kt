/*
 * Renders a vertical, endlessly wrapping picker of strings three rows tall, with the selected item
 * in the middle row between two dividers and an optional label to its right. Touch events feed a
 * GestureDetector whose scroll and fling callbacks move scrollY, a pixel offset within the current
 * row. processScroll folds any overflow of scrollY into currentPositionInternal and reports each
 * step through onValueChanged. Crossing half a row, lifting the finger or the end of a fast fling
 * starts a snap animation that drives scrollY to zero or one full row. draw derives each row's
 * position, color, scale and alpha from scrollY.
 */
package com.briletec.liveart.presentation.controls

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.graphics.withSave

import com.briletec.liveart.R
import com.briletec.liveart.presentation.utils.HackySimpleOnGestureListener
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.cFont
import com.briletec.ui.utils.hasNoSize
import com.briletec.ui.utils.paddingEndCompat
import com.briletec.ui.utils.paddingStartCompat
import com.briletec.utils.getDp
import com.briletec.utils.getSp

import kotlin.math.abs
import kotlin.math.sign

class LiveArtWheelView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Setting the position jumps without animation, leaves scrollY as it is and reports with
     * programaticallySelected false; the value must index into items, since items[value] is read.
     */
    var currentPosition: Int
        get() = currentPositionInternal
        set(value) {
            currentPositionInternal = value
            onValueChanged?.invoke(value, items[currentPositionInternal], false)
            invalidate()
        }

    /**
     * The label adds to the measured width, so a new value requests layout.
     */
    var label: String? = null
        set(value) {
            field = value
            if (!hasNoSize) requestLayout()
        }

    /**
     * Item widths set the measured width, so a new list requests layout.
     */
    var items: List<String> = listOf()
        set(value) {
            field = value
            if (!hasNoSize) requestLayout()
        }

    /**
     * Receives the index, its string, and true when the change comes from processScroll during
     * scrolling or snapping, false when currentPosition is set.
     */
    var onValueChanged: ((position: Int, value: String, programaticallySelected: Boolean) -> Unit)? = null

    private val primaryColor = cAttrColor(context, R.attr.text_primary)
    private val secondaryColor = cAttrColor(context, R.attr.text_secondary)
    private val itemTextPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = getSp(20f)
        typeface = cFont(context, R.font.roboto_bold)
        color = primaryColor
    }
    private val labelTextPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = getSp(12f)
        typeface = cFont(context, R.font.roboto_medium)
        color = primaryColor
    }
    private val dividerSize = getDp(1f)
    private val dividerPaint = Paint().apply {
        color = cAttrColor(context, R.attr.control_primary)
        style = Paint.Style.STROKE
        strokeWidth = dividerSize
    }
    private val space = " "
    private val verticalOffset = getDp(13f)
    private val argbEvaluator = ArgbEvaluator()

    private val gesture = GestureDetector(context, object : HackySimpleOnGestureListener() {
        // distanceY is positive when the finger moves up, which raises scrollY toward the next
        // item.
        override fun hackyOnScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            onScrollY(distanceY)
            return true
        }
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            flingAnim?.cancel()
            // Slower flings are left to snapToNearest, which runs on the same ACTION_UP.
            if (abs(velocityY) < 1000f) return false
            var lastTime = System.currentTimeMillis()
            var isCancelled = false
            // The animated value is a speed in pixels per millisecond, decaying from velocityY /
            // 1000 to zero over 400 ms; each frame scrolls by that speed times the elapsed
            // milliseconds, negated so a downward fling lowers scrollY. For example velocityY
            // -3000 gives 3 px/ms, so a 16 ms frame raises scrollY by 48 px.
            flingAnim = ValueAnimator.ofFloat(velocityY / 1000f, 0f).apply {
                duration = 400
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    val time = System.currentTimeMillis() - lastTime
                    onScrollY(-(it.animatedValue as Float) * time)
                    lastTime = System.currentTimeMillis()
                }
                // Cancelling an animator also delivers onAnimationEnd, so this flag lets the end
                // listener tell a cancel from a natural finish.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {
                        isCancelled = true
                    }
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isCancelled) {
                            // At exactly zero or a full row the wheel already rests on an item;
                            // otherwise it snaps in the fling's direction.
                            if (scrollY <= 0f || scrollY >= sectionHeight) return
                            snap(-sign(velocityY).toInt(), 200)
                        }
                    }
                })
            }
            flingAnim?.start()
            return true
        }
    })
    /**
     * Scroll within the current item, in pixels; processScroll brings it back into the range from
     * zero up to, but not including, sectionHeight.
     */
    internal var scrollY = 0f

    private var currentPositionInternal = 0
    private var flingAnim: ValueAnimator? = null
    private var snapAnim: ValueAnimator? = null

    private val textSectionOffsetY: Float
        get() = sectionHeight * 0.5f - (itemTextPaint.textSize * 0.5f)

    private val totalWidth
        get() = maxItemWidth() + (label?.let(::labelTextWidth) ?: 0f) + paddingStartCompat + paddingEndCompat
    private val totalHeight
        get() = sectionHeight * 3f
    internal val sectionHeight
        get() = itemTextPaint.textSize + verticalOffset * 2f

    init {
        paddingStartCompat = getDp(6)
        paddingEndCompat = getDp(6)

        if (isInEditMode) {
            currentPositionInternal = 1
            items = listOf("1", "2", "3")
            label = "day"
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Parent constraints are ignored: the size is always the widest item plus label plus
        // padding, by three rows.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(totalWidth.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(totalHeight.toInt(), MeasureSpec.EXACTLY)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // Any new touch stops a running fling so the finger takes over at once.
        flingAnim?.cancel()
        gesture.onTouchEvent(event)
        if (event.action in arrayOf(MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL))
            // When a pointer lifts or the gesture is cancelled, the wheel settles on the nearest
            // item.
            snapToNearest()
        return true
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        canvas.withSave {
            canvas.clipRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
            // Shifting the whole item layer by scrollY moves all rows together; at scrollY equal
            // to sectionHeight the next item reaches the middle row, where processScroll
            // renumbers.
            translate(0f, -scrollY)

            // The current item with two neighbours on each side, wrapping around the list
            (0 until 5).forEach {
                withSave {
                    val offset = it - 2
                    // Offsets -2 to 2 land at -1, 0, 1, 2 and 3 row heights, so offset 0 sits in
                    // the middle row and the outer rows scroll into view.
                    translate(0f, sectionHeight * (it - 1) + textSectionOffsetY)

                    // With three items and position 0, offsets -2 to 2 map to indices 1, 2, 0, 1,
                    // 2.
                    var itemPosition = currentPositionInternal + offset
                    itemPosition = when  {
                        itemPosition < 0 -> items.size + itemPosition
                        itemPosition >= items.size -> itemPosition - items.size
                        else -> itemPosition
                    }
                    val item = items[itemPosition]

                    // Color moves from primary to secondary with distance in rows from the middle;
                    // at half a row of scroll, offsets 0 and 1 both sit at 0.5.
                    val alphaOffset = abs(offset - scrollY / sectionHeight).coerceIn(0f, 1f)
                    itemTextPaint.color = argbEvaluator.evaluate(alphaOffset, primaryColor, secondaryColor) as Int

                    // The row entering from below grows from zero height as scrollY rises, rows
                    // above shrink toward their bottom edge through pivot pv, and the others stay
                    // full size.
                    val scale = when (offset) {
                        2 -> abs(scrollY) / sectionHeight
                        -1, -2 -> 1f - abs(scrollY) / sectionHeight
                        else -> 1f
                    }
                    val pv = if (offset in arrayOf(-1, -2)) sectionHeight else 0f

                    // Alpha is set after color because assigning a color replaces the paint's
                    // alpha.
                    itemTextPaint.alpha = (scale * 255f).toInt()
                    withSave {
                        canvas.scale(1f, scale, 0f, pv)
                        drawText(item, paddingStartCompat.toFloat(), verticalOffset + getDp(3f), itemTextPaint)
                    }
                }
            }
        }

        label?.let {
            // The label stays fixed in the middle row, just past the widest item and its trailing
            // space.
            val offset = textSectionOffsetY + sectionHeight
            canvas.withSave {
                translate(0f, offset)
                drawText(it, paddingStartCompat + maxItemWidth(), verticalOffset, labelTextPaint)
            }
        }

        // Dividers bound the middle row at one and two row heights.
        canvas.withSave {
            translate(0f, sectionHeight)
            drawDivider()
            translate(0f, sectionHeight)
            drawDivider()
        }
    }
    
    private fun onScrollY(dy: Float) {
        val lastPosition = currentPositionInternal
        val lastScrollY = scrollY
        scrollY += dy
        val half = sectionHeight * 0.5f
        // Crossing the middle of a section snaps towards the next or previous item
        if (scrollY >= half && lastScrollY < half) snap(+1)
        else if (scrollY < half && lastScrollY >= half) snap(-1)
        processScroll()
        // A position change during the drag cancels the snap just started, so the finger keeps
        // control.
        if (lastPosition != currentPositionInternal) {
            snapAnim?.cancel()
        }
    }

    /**
     * Upper half through a full row snaps to the next item, the lower half snaps back, and exactly
     * zero needs no move.
     */
    private fun snapToNearest() {
        val half = sectionHeight * 0.5f
        val full = sectionHeight
        when {
            scrollY in half..full -> snap(1, 200)
            scrollY > 0f && scrollY < half -> snap(-1, 200)
            else -> {
            }
        }
    }

    private fun processScroll() {
        if (scrollY < 0f) {
            scrollY = sectionHeight - abs(scrollY)
            currentPositionInternal--
            if (currentPositionInternal < 0) currentPositionInternal = items.lastIndex
            onValueChanged?.invoke(currentPositionInternal, items[currentPositionInternal], true)
        } else if (scrollY >= sectionHeight) {
            scrollY -= sectionHeight
            currentPositionInternal++
            if (currentPositionInternal >= items.size) currentPositionInternal = 0
            onValueChanged?.invoke(currentPositionInternal, items[currentPositionInternal], true)
        }
        invalidate()
    }

    /**
     * Animates scrollY toward sectionHeight for a positive direction, else toward zero, with a
     * keyboard-tap haptic; each frame blends the current scrollY with that target by the animated
     * fraction, reaching it at fraction 1. For example a 50 px row, scrollY 30 and fraction 0.5
     * give 15 + 25 = 40. Reaching sectionHeight lets processScroll wrap scrollY to zero and
     * advance.
     */
    internal fun snap(direction: Int, duration: Long = 50) {
        performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        snapAnim?.cancel()
        val snapFrom = if (direction > 0) sectionHeight else 0f
        snapAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                scrollY = scrollY * (1f - value) + snapFrom * value
                processScroll()
            }
        }
        snapAnim?.start()
    }

    private fun itemTextWidth(text: String) = itemTextPaint.measureText(text)
    private fun labelTextWidth(text: String) = labelTextPaint.measureText(text)

    /**
     * Widest item plus one space, which separates the items from the label.
     */
    private fun maxItemWidth() = items.maxOf(::itemTextWidth) + itemTextWidth(space)

    /**
     * Raised by half the stroke so the line sits just above the row boundary.
     */
    private fun Canvas.drawDivider() =
        drawLine(0f, -dividerSize * 0.5f, width.toFloat(), -dividerSize * 0.5f, dividerPaint)
}
