/*
 * Data binding adapters for any View: a grouped single-tap click handler, background tint and tint
 * mode, activated state, two visibility mappings, and layout parameter fields. The layout adapters
 * share one pattern. They read the current value, treating missing or unsuitable params as 0 or
 * null, and write back through view.layoutParams only when it differs, so an unchanged bind
 * doesn't trigger a new layout pass.
 */
package com.briletec.databinding

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.databinding.BindingAdapter

import com.briletec.ui.utils.setOnGroupSingleTap

@BindingAdapter("bind:onGroupSingleTap", "bind:groupTapDelay", requireAll = false)
fun setOnGroupSingleTap(view: View, callback: (() -> Unit)?, groupTapDelay: Long?) {
    // A null callback clears the click listener. When groupTapDelay is given, the listener uses
    // that delay; otherwise the overload without a delay is used.
    when {
        callback == null -> view.setOnClickListener(null)
        groupTapDelay != null -> view.setOnGroupSingleTap(groupTapDelay) { callback() }
        else -> view.setOnGroupSingleTap { callback() }
    }
}

@BindingAdapter("bind:backgroundTintCompat")
fun setBackgroundTint(view: View, color: Any?) {
    // An Int is treated as one color for every state; any other type, including null, clears the
    // background tint.
    view.backgroundTintList = when (color) {
        is ColorStateList -> color
        is Int -> ColorStateList.valueOf(color)
        else -> null
    }

    view.invalidate()
}

@BindingAdapter("bind:backgroundTintModeCompat")
fun setBackgroundTintMode(view: View, mode: PorterDuff.Mode?) {
    view.backgroundTintMode = mode
    view.invalidate()
}

@BindingAdapter("bind:activated")
fun setActivated(view: View, activated: Boolean) {
    view.isActivated = activated
}

@BindingAdapter("bind:visibilityCompat")
fun setVisibility(view: View, visible: Boolean) {
    // INVISIBLE keeps the view's space in the layout, unlike bind:presence below, which uses GONE.
    view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("bind:presence")
fun setPresence(view: View, presence: Boolean) {
    view.visibility = if (presence) View.VISIBLE else View.GONE
}

//region Layout attributes

@BindingAdapter("bind:layout_widthCompat")
fun setLayoutWidth(view: View, width: Int) {
    // Compares against lp.width, not the measured width, so lp is updated even before layout.
    if (view.layoutParams?.width != width) {
        val lp = view.layoutParams as ViewGroup.LayoutParams
        lp.width = width
        view.layoutParams = lp
    }
}

@BindingAdapter("bind:layout_heightCompat")
fun setLayoutHeight(view: View, height: Int) {
    // This uses the same change check as width: the layout params are reassigned only when the
    // stored height differs from the bound one.
    if (view.layoutParams?.height != height) {
        val lp = view.layoutParams as ViewGroup.LayoutParams
        lp.height = height
        view.layoutParams = lp
    }
}

@BindingAdapter("bind:layout_marginStartCompat")
fun setLayoutMarginStart(view: View, margin: Int) {
    // The start margin is read through MarginLayoutParamsCompat. Params that aren't
    // MarginLayoutParams count as 0, so binding a margin of 0 to such a view makes no change.
    val startValue = (view.layoutParams as? ViewGroup.MarginLayoutParams)
        ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0
    if (startValue != margin) {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginStart = margin
        view.layoutParams = lp
    }
}

@BindingAdapter("bind:layout_marginTopCompat")
fun setLayoutMarginTop(view: View, margin: Int) {
    // Missing or non-margin params count as a top margin of 0; the inner lp re-reads the params
    // with a hard cast for the write.
    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
    if ((lp?.topMargin ?: 0) != margin) {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = margin
        view.layoutParams = lp
    }
}

@BindingAdapter("bind:layout_marginEndCompat")
fun setLayoutMarginEnd(view: View, margin: Int) {
    val endValue = (view.layoutParams as? ViewGroup.MarginLayoutParams)
        ?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0
    if (endValue != margin) {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginEnd = margin
        view.layoutParams = lp
    }
}

@BindingAdapter("bind:layout_marginBottomCompat")
fun setLayoutMarginBottom(view: View, margin: Int) {
    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
    if ((lp?.bottomMargin ?: 0) != margin) {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = margin
        view.layoutParams = lp
    }
}

@BindingAdapter("bind:layout_dimensionRatioCompat")
fun setConstraintLayoutParams(view: View, ratio: String?) {
    val lp = view.layoutParams as? ConstraintLayout.LayoutParams
    // A null ratio against a view without ConstraintLayout params compares equal (null == null),
    // so nothing is written.
    if (lp?.dimensionRatio != ratio) {
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = ratio
        view.layoutParams = lp
    }
}

//endregion
