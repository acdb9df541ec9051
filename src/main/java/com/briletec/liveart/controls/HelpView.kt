/*
 * Draws a full-screen tooltip overlay: a white rounded bubble of wrapped text, with a small
 * pointer aimed at a target view. A circular clip centred on the pointer animates to reveal or
 * hide it. The text layout is rebuilt whenever the text changes or this view is laid out, and each
 * rebuild moves the bubble to the target again. The first rebuild starts the reveal, while target
 * layout changes only move the bubble. A click plays the hide animation, waits for it, runs
 * onDismiss, then asks the target to remove the overlay.
 */
package com.briletec.liveart.controls

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View

import androidx.core.graphics.withTranslation

import com.briletec.liveart.R
import com.briletec.ui.utils.color
import com.briletec.ui.utils.staticLayout
import com.briletec.ui.utils.totalLeft
import com.briletec.ui.utils.totalTop
import com.briletec.utils.farDist
import com.briletec.utils.getDp
import com.briletec.utils.getSp
import com.briletec.utils.getViewScope
import com.briletec.utils.launchUI

import kotlinx.coroutines.delay

class HelpView(context: Context,
               val target: View,
               val leftOffset: Float? = null,
               val extraTopOffset: Float = 0f,
               text: CharSequence? = null) : View(context) {

    /**
     * Text to display.
     */
    var text: CharSequence? = text
        set(value) {
            field = value
            updateLayout()
        }

    var onDismiss: (() -> Unit)? = null

    init {
        // Any change to the target's bounds only repositions the pointer and bubble top; the text
        // is not re-wrapped.
        target.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateLocation()
        }

        setOnClickListener {
            getViewScope().launchUI {
                revealOrHide(false)
                // Waits as long as the 400 ms animation, so the circle has shrunk before the
                // overlay is removed.
                delay(400)
                onDismiss?.invoke()
                target.dismissHelp()
            }
        }
    }

    private val margin = getDp(16f)
    private val padding = getDp(12f)
    private val pipkaWidth = getDp(20f)
    private val pipkaHeight = pipkaWidth * 0.5f
    private val clipPath = Path()
    private val pipka = Path()
    private val pipkaRound = pipkaWidth * 0.1f
    private val round = getDp(10f)

    private val textPaint = TextPaint().apply {
        color = color(R.color.ebony)
        textSize = getSp(14f)
    }

    private var layout: StaticLayout? = null

    private val backPaint = Paint().apply {
        color = color(R.color.white)
    }

    init {
        // The tip is rounded: the path starts left of centre and arcs 90 degrees over the apex. It
        // then drops to the bottom corners. With a 20dp width the tip arc spans 4dp horizontally,
        // from 8dp to 12dp.
        pipka.moveTo(pipkaWidth * 0.5f - pipkaRound, pipkaRound)
        pipka.arcTo(pipkaWidth * 0.5f - pipkaRound, pipkaRound * 0.5f,
                pipkaWidth * 0.5f + pipkaRound, pipkaRound * 2f, -135f, 90f, false)
        pipka.lineTo(pipkaWidth, pipkaHeight)
        pipka.lineTo(0f, pipkaHeight)
        pipka.close()
    }

    private var topOffset = 0f
    private var radius = 0f
    private var anim: ValueAnimator? = null
    private var pipkaLeftOffset = 0f
    /**
     * Horizontal inset of the text on each side: margin 16dp plus padding 12dp gives 28dp.
     */
    private val totalOffset get() = margin + padding

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn until a text layout exists.
        val layout = layout ?: return

        // Draw the circle clip
        canvas.clipPath(clipPath)

        // Draw the pipka (triangle)
        canvas.withTranslation(pipkaLeftOffset, topOffset + extraTopOffset) {
            // The pointer's top sits at the target's bottom edge, and the bubble begins
            // pipkaHeight lower. The bubble is shifted up 1 pixel so it overlaps the pointer with
            // no gap.
            drawPath(pipka, backPaint)
        }

        // Draw the background
        canvas.withTranslation(margin, topOffset + pipkaHeight + extraTopOffset - 1) {

            // Draw the round rect
            drawRoundRect(0f, 0f, padding + layout.width + padding,
                    padding + layout.height + padding, round, round, backPaint)

            // Draw the layout
            canvas.withTranslation(padding, padding) {
                layout.draw(this)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Re-wraps the text, because the available width is only known once this view has a size.
        updateLayout()
    }

    private fun updateLayout() {
        // Only the first build reveals; later rebuilds keep the current clip radius.
        val reveal = layout == null

        // For example, a 360dp-wide view gives 304dp of text. The bubble is then 328dp wide from x
        // = 16dp, which leaves a 16dp margin on the right.
        val width = width - totalOffset * 2
        layout = staticLayout(text.orEmpty(), textPaint, width.toInt(), Layout.Alignment.ALIGN_NORMAL,
                true, spacingMult = 1f, spacingAdd = getDp(6f))

        updateLocation()

        if (reveal) {
            revealOrHide(true)
        }

        invalidate()
    }

    private fun updateLocation() {
        topOffset = target.totalTop().toFloat() + target.height
        // The pointer is centred on leftOffset within the target, or on the target's middle. For
        // example, a target at left 100 and width 48 with no offset puts the tip at 124.
        pipkaLeftOffset = target.totalLeft() + (leftOffset ?: (target.width * 0.5f)) - pipkaWidth * 0.5f

        invalidate()
    }

    /**
     * Reveal or hide the help view with animation.
     */
    internal fun revealOrHide(reveal: Boolean) {
        val layout = layout ?: return

        val rect = RectF(margin, topOffset + extraTopOffset,
                margin + padding + layout.width + padding, topOffset + extraTopOffset + padding + pipkaHeight + layout.height + padding)

        val pipkaLoc = PointF(pipkaLeftOffset + pipkaWidth / 2f, topOffset)

        // Cancels any running animation so two animators never write radius at once.
        anim?.cancel()
        // Starts from the current radius, so a hide that interrupts a reveal shrinks from where it
        // was. A reveal grows to the farDist value for the bubble rectangle and the tip point.
        anim = ValueAnimator.ofFloat(radius, if (reveal) farDist(rect, pipkaLoc) else 0f).apply {
            duration = 400
            addUpdateListener {
                radius = it.animatedValue as Float
                // The clip circle is rebuilt on each frame from the animated radius.
                clipPath.reset()
                clipPath.addCircle(pipkaLoc.x, pipkaLoc.y, radius, Path.Direction.CW)
                invalidate()
            }
        }

        anim?.start()
    }
}
