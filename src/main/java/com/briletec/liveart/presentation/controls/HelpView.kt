/*
 * Draws a help bubble under a target view: a rounded rectangle with wrapped text and a small
 * pointer on top, placed from the target's totalTop and totalLeft. It is clipped by a circle that
 * grows to reveal the bubble and shrinks to hide it. Each text change and layout pass rebuilds the
 * StaticLayout and recomputes the position, and the first build starts the reveal. A click
 * anywhere runs animateDismiss, which hides the bubble, calls onDismiss and removes the view
 * through target.dismissHelp().
 */
package com.briletec.liveart.presentation.controls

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
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.staticLayout
import com.briletec.ui.utils.totalLeft
import com.briletec.ui.utils.totalTop
import com.briletec.utils.dp
import com.briletec.utils.farDist
import com.briletec.utils.launchUI
import com.briletec.utils.sp
import com.briletec.utils.viewScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HelpView(
    context: Context,
    val target: View,
    val leftOffset: Float? = null,
    val extraTopOffset: Float = 0f,
    text: CharSequence? = null,
) : View(context) {

    /**
     * Setting text rebuilds the layout right away, which also repositions and redraws the bubble.
     */
    var text: CharSequence? = text
        set(value) {
            field = value
            updateLayout()
        }

    private val textPaint = TextPaint().apply {
        color = context.cAttrColor(R.attr.text_primary)
        textSize = 14f.sp
    }
    private val backPaint = Paint().apply {
        color = context.cAttrColor(R.attr.control_tertiary)
    }
    private var layout: StaticLayout? = null

    private val clipPath = Path()
    private val pipka = Path()

    private val margin = 16f.dp
    private val padding = 12f.dp
    private val pipkaWidth = 20f.dp
    private val pipkaHeight = pipkaWidth * 0.5f
    private val pipkaRound = pipkaWidth * 0.1f
    private val round = 10f.dp

    private var topOffset: Float = 0f
    private var pipkaLeftOffset: Float = 0f
    /**
     * Horizontal inset from the view edge to the text: with a 16dp margin and 12dp padding that is
     * 28dp per side.
     */
    private val totalOffset: Float get() = margin + padding

    /**
     * Current clip circle radius, kept between animations so a new one starts from where the last
     * one stopped.
     */
    private var radius: Float = 0f
    private var anim: ValueAnimator? = null

    init {
        // Keeps the bubble and pointer in step whenever the target is laid out again.
        target.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateLocation() }
        setOnClickListener { animateDismiss() }

        // Triangle with a rounded tip pointing up at the target
        pipka.apply {
            moveTo(pipkaWidth * 0.5f - pipkaRound, pipkaRound)
            arcTo(
                pipkaWidth * 0.5f - pipkaRound, pipkaRound * 0.5f,
                pipkaWidth * 0.5f + pipkaRound, pipkaRound * 2f,
                -135f, 90f, false
            )
            lineTo(pipkaWidth, pipkaHeight)
            lineTo(0f, pipkaHeight)
            close()
        }
    }

    var onDismiss: (() -> Unit)? = null

    override fun onDraw(canvas: Canvas): Unit = with(canvas) {
        super.onDraw(this)

        val layout = layout ?: return

        // clipPath stays empty until the first animation frame adds a circle, so nothing shows
        // before the reveal starts.
        clipPath(clipPath)

        withTranslation(pipkaLeftOffset, topOffset + extraTopOffset) {
            drawPath(pipka, backPaint)
        }
        // The rect begins just below the pointer and is raised one pixel so it overlaps the
        // pointer's base.
        withTranslation(margin, topOffset + pipkaHeight + extraTopOffset - 1) {
            drawRoundRect(
                0f, 0f,
                layout.width + padding * 2f, layout.height + padding * 2f,
                round, round, backPaint
            )

            withTranslation(padding, padding) {
                layout.draw(this)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateLayout()
    }

    fun animateDismiss(): Job = viewScope.launchUI {
        revealOrHide(false)
        // Waits out the 400ms hide animation before onDismiss runs and the view is removed.
        delay(400)
        onDismiss?.invoke()
        target.dismissHelp()
    }

    private fun updateLayout() {
        // Only the first layout build triggers the reveal; later rebuilds from text or layout
        // changes just redraw.
        val isEmpty = layout == null
        layout = staticLayout(
            text = text ?: "",
            paint = textPaint,
            width = (width - totalOffset * 2f).toInt(),
            align = Layout.Alignment.ALIGN_NORMAL,
            includePad = true,
            spacingMult = 1f,
            spacingAdd = 6f.dp,
        )
        updateLocation()
        if (isEmpty)
            revealOrHide(true)
        invalidate()
    }

    private fun updateLocation() {
        topOffset = target.totalTop().toFloat() + target.height
        // Centers the pointer on leftOffset or, by default, the target's middle: totalLeft 100px,
        // width 60px and a 20px pointer give 100 + 30 - 10 = 120px.
        pipkaLeftOffset = target.totalLeft() + (leftOffset ?: target.width * 0.5f) - pipkaWidth * 0.5f
        invalidate()
    }

    private fun revealOrHide(isOpening: Boolean) {
        val layout = layout ?: return

        val rect = RectF(
            margin,
            topOffset + extraTopOffset,
            margin + layout.width + padding * 2f,
            topOffset + extraTopOffset + pipkaHeight + layout.height + padding * 2f,
        )
        // The circle grows from the pointer's top center, right at the target's bottom edge.
        val point = PointF(pipkaLeftOffset + pipkaWidth / 2f, topOffset)

        // Cancelling first stops an earlier animator from still writing radius while this one
        // runs.
        anim?.cancel()
        anim = ValueAnimator
            .ofFloat(radius, if (isOpening) rect.farDist(point) else 0f)
            .apply {
                duration = 400
                addUpdateListener {
                    radius = it.animatedValue as Float
                    clipPath.rewind()
                    clipPath.addCircle(point.x, point.y, radius, Path.Direction.CW)
                    invalidate()
                }
                start()
            }
    }
}
