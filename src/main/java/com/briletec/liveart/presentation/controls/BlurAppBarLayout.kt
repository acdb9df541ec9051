/*
 * An app bar that, on API 33 and later, blurs the content scrolled beneath it and strengthens the
 * blur as the bar lifts, together with a behavior for that scrolling content. The blur shader
 * tracks the bar's size, and its radius follows the alpha of the lift-on-scroll colour. The bar's
 * own behavior binds the blur to the first FrameLayout that CoordinatorLayout checks as a
 * dependency. ScrollingViewBehavior pads the scrolling view's first child by the bar height and
 * turns off clipping to padding, so the content starts below the bar but can still draw under it.
 */
package com.briletec.liveart.presentation.controls

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.briletec.liveart.presentation.shaders.BindableBlur
import com.briletec.liveart.presentation.shaders.BlurShader
import com.briletec.ui.utils.addOnSizeChangedCallback
import com.briletec.ui.utils.setPaddingTopCompat
import com.briletec.utils.getDp

@SuppressLint("RestrictedApi")
class BlurAppBarLayout(context: Context, attrs: AttributeSet? = null) : com.google.android.material.appbar.AppBarLayout(context, attrs) {

    /**
     * Blur radius at full lift; the lift listener scales it by the colour's alpha.
     */
    private val elevatedBlurRadius = getDp(40f)
    private var blur: BindableBlur? = null

    init {
        // Blur not supported for android versions below 13
        if (Build.VERSION.SDK_INT >= 33) {
            val shader = BlurShader().apply {
                // No blur until the bar lifts.
                radius = getDp(0f)
            }
            addOnSizeChangedCallback { _, _, width, height ->
                shader.rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            }
            blur = shader

            // The second argument is a colour; an alpha of 128 gives 128/255 ≈ 0.5, so the radius
            // becomes about half of elevatedBlurRadius.
            addLiftOnScrollListener { _, elevation ->
                val backgroundAlpha = Color.alpha(elevation) / 255f
                blur?.radius = elevatedBlurRadius * backgroundAlpha
            }

            // A background alpha of 200 out of 255 lets the blurred content show through.
            background?.alpha = 200
        }
    }

    override fun getBehavior() = object : AppBarLayout.Behavior() {
        override fun onLayoutChild(
            parent: CoordinatorLayout,
            abl: AppBarLayout,
            layoutDirection: Int
        ): Boolean {
            // Brought to front so the bar draws above the scrolling sibling that slides under it.
            abl.bringToFront()
            return super.onLayoutChild(parent, abl, layoutDirection)
        }

        override fun layoutDependsOn(
            parent: CoordinatorLayout,
            child: AppBarLayout,
            dependency: View
        ): Boolean {
            // Bind the blur once to the first FrameLayout dependency
            if (dependency is FrameLayout) {
                // isBound == false is also false when blur is null, so below API 33 nothing is
                // bound.
                if (blur?.isBound == false) blur?.bind(dependency)
            }
            return super.layoutDependsOn(parent, child, dependency)
        }
    }

    class ScrollingViewBehavior(context: Context, attrs: AttributeSet? = null)
        : CoordinatorLayout.Behavior<ViewGroup>(context, attrs) {

        override fun onLayoutChild(
            parent: CoordinatorLayout,
            child: ViewGroup,
            layoutDirection: Int
        ): Boolean {
            // We turn off "clipToPadding" to draw scroll views under blur background
            child.clipToPadding = false
            return super.onLayoutChild(parent, child, layoutDirection)
        }

        override fun layoutDependsOn(
            parent: CoordinatorLayout,
            child: ViewGroup,
            dependency: View
        ): Boolean {
            return dependency is BlurAppBarLayout
        }

        override fun onDependentViewChanged(
            parent: CoordinatorLayout,
            child: ViewGroup,
            dependency: View
        ): Boolean {
            // Returning false reports that the child's own position and size were not changed.
            child.getChildAt(0)?.setPaddingTopCompat(dependency.height)
            return false
        }
    }
}
