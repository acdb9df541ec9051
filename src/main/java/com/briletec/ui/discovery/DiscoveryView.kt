/*
 * Builds a full-screen overlay added straight to the activity's decor view. show waits one post
 * for the toolbar to be laid out, stores the target's centre and circle radius in decor
 * coordinates, then adds the view; onDraw and onTouchEvent read those three fields. Only one hint
 * can be on screen, checked by searching the decor tree.
 */
package com.briletec.ui.discovery

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.FontRes
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import com.briletec.ui.utils.cFontOrNull
import com.briletec.ui.utils.findView
import com.briletec.ui.utils.staticLayout
import kotlin.math.hypot
import kotlin.math.max

/**
 * A one-time hint over the whole screen: the screen is dimmed with backgroundColor (at dimAlpha)
 * except for a circle around the target, and the hint is written below it in foregroundColor,
 * textSize sp, font style. A tap in the circle runs clickableContent; any tap closes the hint.
 * targetPadding (px) widens the circle beyond the target's own size.
 */
@SuppressLint("ViewConstructor")
class DiscoveryView(
    private val activity: Activity,
    private val targetPadding: Int,
    private val hint: CharSequence,
    private val dimAlpha: Float = 0.9f,
    private val backgroundColor: Int = Color.BLACK,
    private val foregroundColor: Int = Color.WHITE,
    private val textSize: Int = 16,
    @FontRes private val style: Int = 0,
    private val clickableContent: (() -> Unit)? = null
) : FrameLayout(activity) {

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // dimAlpha is clamped first: 0.9 gives alpha 229, and 1.5 gives 255.
        color = ColorUtils.setAlphaComponent(backgroundColor, (dimAlpha.coerceIn(0f, 1f) * 255).toInt())
    }
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR wipes the pixels under the circle, leaving a hole; the hardware layer set in init
        // keeps the wipe inside this view's own layer.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = foregroundColor
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this@DiscoveryView.textSize.toFloat(), resources.displayMetrics)
        // Style 0, or a font that isn't found, keeps the default typeface.
        if (this@DiscoveryView.style != 0) context.cFontOrNull(this@DiscoveryView.style)?.let { typeface = it }
    }

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Shows the hint around the toolbar's menu item menuItemId, once the toolbar is laid out.
     */
    fun show(toolbar: Toolbar, menuItemId: Int) {
        val decor = activity.window.decorView as? ViewGroup ?: return
        toolbar.post {
            val target = toolbar.findViewById<View>(menuItemId) ?: return@post
            // Checked when the posted block runs, so a second show queued in the same frame finds
            // the first hint already added.
            if (isDisplayedNow(activity)) return@post
            val targetLocation = IntArray(2).also { target.getLocationInWindow(it) }
            val decorLocation = IntArray(2).also { decor.getLocationInWindow(it) }
            // Relative to the decor view: a 96 px wide target at window x 900 with the decor at 0
            // gives centerX 948.
            centerX = (targetLocation[0] - decorLocation[0] + target.width / 2).toFloat()
            centerY = (targetLocation[1] - decorLocation[1] + target.height / 2).toFloat()
            // A 96 by 96 target with targetPadding 8 gives radius 56.
            radius = max(target.width, target.height) / 2f + targetPadding
            decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawCircle(centerX, centerY, radius, holePaint)
        val margin = radius
        // Text width is the view width less the radius on each side, e.g. 1080 - 112 = 968, kept
        // at least 1.
        val layout = staticLayout(hint, textPaint, (width - 2 * margin).toInt().coerceAtLeast(1), Layout.Alignment.ALIGN_CENTER)
        canvas.save()
        // Text starts half a radius below the circle: centerY 100 and radius 56 put its top at
        // 184.
        canvas.translate(margin, centerY + radius + margin / 2)
        layout.draw(canvas)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val inCircle = hypot(event.x - centerX, event.y - centerY) <= radius
            // Removed before the callback, so the callback can show another hint without
            // isDisplayedNow finding this one.
            dismiss()
            if (inCircle) clickableContent?.invoke()
        }
        // Consuming every event, ACTION_DOWN included, keeps the gesture coming here and away from
        // the views beneath.
        return true
    }

    companion object {
        fun isDisplayedNow(activity: Activity): Boolean =
            activity.window.decorView.findView { it is DiscoveryView } != null
    }
}
