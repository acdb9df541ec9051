/*
 * A ring that shows determinate progress, built on CircularProgressDrawable by trimming its arc.
 */
package com.briletec.ui.controls

import android.view.View
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * A ring showing progress in percent (0 to 100) in the first of colors; it fills its bounds.
 */
class ProgressDrawable(view: View) : CircularProgressDrawable(view.context) {

    var colors: IntArray = intArrayOf()
        set(value) {
            field = value
            setColorSchemeColors(*value)
        }

    var progress: Float = 0f
        set(value) {
            // Values are clamped: 150 shows a full ring, -5 an empty one.
            field = value.coerceIn(0f, 100f)
            // Setting progress stops any spinning, so the fixed arc shows.
            if (isRunning) stop()
            setStartEndTrim(0f, field / 100f)
            invalidateSelf()
        }

    init {
        // A stroke 2 dp wide: 6 px at density 3.
        strokeWidth = 2f * view.resources.displayMetrics.density
        setStartEndTrim(0f, 0f)
    }
}
