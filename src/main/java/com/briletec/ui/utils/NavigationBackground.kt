/*
 * Keeps one empty FrameLayout, marked with a tag, inside the window's decor view and resizes it to
 * cover the edge where the navigation bar sits. Construction looks the view up by tag first, so
 * several instances for the same window share one child view instead of each adding a view. Until
 * applyInsets runs with the current insets, a newly added view has a size of 0×0 and takes no
 * space.
 */
package com.briletec.ui.utils

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import com.briletec.utils.Utils

internal class NavigationBackground(window: Window) {
    companion object {
        private const val TAG_V_BOTTOM = "com.briletec.artquiz.utils.TAG_V_BOTTOM"
    }

    private val decor: ViewGroup = window.decorView as ViewGroup

    /**
     * A new view is added with 0×0 FrameLayout params. applyInsets later casts those params back
     * to FrameLayout.LayoutParams, so they must keep that type.
     */
    val vBottom: View = decor.children.firstOrNull { it.tag == TAG_V_BOTTOM } ?: FrameLayout(Utils.context).apply {
        tag = TAG_V_BOTTOM
        decor.addView(this, FrameLayout.LayoutParams(0, 0))
    }

    fun applyInsets(insets: WindowInsetsCompat) {
        val params = (vBottom.layoutParams as FrameLayout.LayoutParams)

        // The checks run in the order bottom, right, left, top, and the first non-zero side wins.
        // For example, bottom 48 and right 0 gives a full-width strip 48 px high at the bottom.
        // Bottom 0 and right 96 gives a full-height column 96 px wide on the right.
        if (insets.navigationBars().bottom > 0) {
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = insets.navigationBars().bottom
        } else if (insets.navigationBars().right > 0) {
            params.gravity = Gravity.RIGHT
            params.width = insets.navigationBars().right
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (insets.navigationBars().left > 0) {
            params.gravity = Gravity.LEFT
            params.width = insets.navigationBars().left
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (insets.navigationBars().top > 0) {
            params.gravity = Gravity.TOP
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = insets.navigationBars().top
        } else {
            // If there are no navigation-bar insets, the height is set to 0, which collapses the
            // view but keeps it attached.
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = 0
        }

        // The params object is changed in place, so it has to be assigned back for the view to
        // request a new layout with the new size.
        vBottom.layoutParams = params
    }
}
