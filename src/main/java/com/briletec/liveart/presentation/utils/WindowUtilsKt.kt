/*
 * Adds a vertical gradient view to the window's decor view and returns it, giving a shadow at the
 * top.
 */
package com.briletec.liveart.presentation.utils

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.briletec.utils.getDp

fun Window.createTopShadow(color: Int): View {
    val gradient = View(decorView.context)
    gradient.background = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(
            color, color and 0x33FFFFFF, color and 0x00FFFFFF
        )
    )
    gradient.elevation = getDp(20f)
    (decorView as? ViewGroup)?.addView(gradient)
    // These are the layout params that addView attached to the gradient; the view is then sized
    // full-width and 25 dp tall.
    val params = gradient.layoutParams
    params.width = ViewGroup.LayoutParams.MATCH_PARENT
    params.height = getDp(25)
    gradient.layoutParams = params
    return gradient
}
