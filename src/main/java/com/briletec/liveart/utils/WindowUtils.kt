/*
 * Adds a full-width shadow view with a gradient background along the top of the window's decor
 * view, and returns it.
 */
package com.briletec.liveart.utils

import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.briletec.liveart.R
import com.briletec.ui.utils.drawable
import com.briletec.utils.getDp

fun Window.createTopShadow(): View {
    return View(this.decorView.context).apply {
        background = drawable(R.drawable.gradient_ebony_top)
        elevation = getDp(20f)

        (this@createTopShadow.decorView as? ViewGroup)?.addView(this)
        // The non-null cast relies on addView having given the view default layout params.
        // Reassigning them makes the new width and height take effect.
        layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = getDp(25)
        }
    }
}
