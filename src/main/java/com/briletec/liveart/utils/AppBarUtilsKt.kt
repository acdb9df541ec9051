/*
 * Makes an AppBarLayout float over a scrolling view. The scroll view's top padding follows the
 * bar's height plus extraPadding. Once content passes under the bar, the bar gets a translucent
 * background and, on API 33 and later, a blur of the scroll frame clipped to the bar's rectangle.
 * The shader is stored in the bar's tag under tag_blur, which is where liftOnScroll finds it.
 */
package com.briletec.liveart.utils

import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.briletec.liveart.R
import com.briletec.liveart.presentation.shaders.BlurShader
import com.briletec.ui.utils.addOnSizeChangedCallback
import com.briletec.ui.utils.color
import com.briletec.ui.utils.setPaddingTopCompat
import com.briletec.utils.dp

/**
 * Blur radius applied while the bar is lifted.
 */
private val LIFT_RADIUS = 40f.dp

fun AppBarLayout.setupBlurBackground(scrollFrame: View, scrollView: ViewGroup, extraPadding: Int = 0) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val shader = BlurShader()
        shader.bind(scrollFrame)
        shader.radius = 0f.dp

        setTag(R.string.tag_blur, shader)

        // Lets content scroll up into the padded top area, where the bar covers it.
        scrollView.clipToPadding = false;

        addOnSizeChangedCallback { _, _, width, height ->
            shader.rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            scrollView.setPaddingTopCompat(height + extraPadding)
        }
    } else {
        addOnSizeChangedCallback { _, _, _, height ->
            scrollView.setPaddingTopCompat(height + extraPadding)
        }
    }

    // Starts in the unlifted state, with no blur and a transparent background.
    liftOnScroll(false)

    if (scrollView is NestedScrollView) {
        scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            liftOnScroll(scrollView.scrollY > 0)
        }
    } else if (scrollView is ScrollView) {
        scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            liftOnScroll(scrollView.scrollY > 0)
        }
    } else if (scrollView is RecyclerView) {
        scrollView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Lifted while the first item's top is above the bar's bottom edge; if position 0
                // is not laid out, Int.MIN_VALUE makes the bar count as lifted.
                liftOnScroll((scrollView.findViewHolderForAdapterPosition(0)?.itemView?.top ?: Int.MIN_VALUE) < this@setupBlurBackground.height)
            }
        })
    }
}

private fun AppBarLayout.liftOnScroll(inScroll: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Finds the shader that setupBlurBackground stored; below API 33 none exists, and only the
        // color changes.
        val shader = (getTag(R.string.tag_blur) as? BlurShader)
        shader?.radius = (if (inScroll) LIFT_RADIUS else 0f)
    }

    setBackgroundColor(color(if (inScroll) R.color.charade_90 else R.color.charade_00))
}
