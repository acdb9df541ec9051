/*
 * A full-screen overlay that draws a CircularProgressDrawable itself in onDraw, centred in the
 * area left after padding, and blocks touches to the views beneath. show and dismiss switch
 * visibility, background and the animation together, and mode tells callers which state is up. The
 * padding comes from window insets: on each insets pass the view reads a Set of
 * ProgressViewInsetsType from a tag on its root view and pads by the matching bars.
 */
package com.briletec.ui.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.briletec.ui.R
import com.google.android.material.color.MaterialColors

/**
 * A layer over the screen that shows a spinning indicator and takes all touches while shown:
 * opaque (backgroundLoadingColor) in LOADING mode, see-through (backgroundActionColor) in ACTION
 * mode. The indicator stays clear of the system bars listed by setupEdgeToEdge on the window.
 */
class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backgroundActionColor: Int
    private val backgroundLoadingColor: Int
    private val indicator = CircularProgressDrawable(context)

    var mode: ProgressMode? = null
        private set

    init {
        val surface = MaterialColors.getColor(this, android.R.attr.colorBackground, Color.WHITE)
        val primary = MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary, Color.GRAY)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, 0)
        backgroundActionColor = array.getColor(R.styleable.ProgressView_backgroundActionColor, 0x66000000)
        backgroundLoadingColor = array.getColor(R.styleable.ProgressView_backgroundLoadingColor, surface)
        indicator.setColorSchemeColors(array.getColor(R.styleable.ProgressView_progressColor, primary))
        array.recycle()
        indicator.setStyle(CircularProgressDrawable.LARGE)
        // With this view as callback, the drawable's animation frames invalidate the view;
        // verifyDrawable must accept it too or those requests are ignored.
        indicator.callback = this
        // FrameLayout skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false)
        // A clickable view consumes every touch, so nothing under the overlay can be tapped while
        // it is shown.
        isClickable = true
        isFocusable = true
        visibility = GONE

        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            @Suppress("UNCHECKED_CAST")
            val types = rootView.getTag(R.string.list_of_progress_view_insets) as? Set<ProgressViewInsetsType>
            // With no tag on the root view the mask stays 0 and the padding drops to zero.
            var mask = 0
            types?.forEach {
                mask = mask or when (it) {
                    ProgressViewInsetsType.STATUS_BARS -> WindowInsetsCompat.Type.statusBars()
                    ProgressViewInsetsType.NAVIGATION_BARS -> WindowInsetsCompat.Type.navigationBars()
                    ProgressViewInsetsType.IME -> WindowInsetsCompat.Type.ime()
                }
            }
            // Each side gets the largest inset among the chosen types, e.g. the status bar on top
            // and the keyboard at the bottom.
            val bars = insets.getInsets(mask)
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
    }

    fun show(mode: ProgressMode) {
        this.mode = mode
        setBackgroundColor(if (mode == ProgressMode.LOADING) backgroundLoadingColor else backgroundActionColor)
        visibility = VISIBLE
        // Moves the overlay to the top of its parent's drawing and touch order, over siblings
        // added later.
        bringToFront()
        indicator.start()
    }

    fun dismiss() {
        mode = null
        indicator.stop()
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // toInt truncates before doubling: a radius of 20.6 and a stroke of 4 give 24, so a 48 px
        // square.
        val size = (indicator.centerRadius + indicator.strokeWidth).toInt() * 2
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        indicator.setBounds(left, top, left + size, top + size)
        indicator.draw(canvas)
    }

    override fun verifyDrawable(who: android.graphics.drawable.Drawable): Boolean =
        who === indicator || super.verifyDrawable(who)
}
