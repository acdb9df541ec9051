/*
 * Data binding adapters that push bound values onto a TextView: error text, one compound drawable
 * slot at a time, drawable tint and tint mode, a progress indicator, and typeface. Each adapter
 * runs whenever its bound expression changes and keeps no state of its own. The drawable adapters
 * read the view's current drawables back, so binding one slot leaves the other three as they were.
 */
package com.briletec.databinding

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.Px
import androidx.databinding.BindingAdapter

import com.briletec.ui.utils.cDrawableOrNull
import com.briletec.ui.utils.dismissProgress
import com.briletec.ui.utils.fontOrNull
import com.briletec.ui.utils.hasProgress
import com.briletec.ui.utils.setDrawableTintCompat
import com.briletec.ui.utils.setDrawableTintModeCompat
import com.briletec.ui.utils.showProgress
import com.briletec.utils.getDp

@BindingAdapter("bind:error")
fun setError(textView: TextView, error: String?) {
    textView.error = error
}

@BindingAdapter("bind:drawableStartCompat")
fun setDrawableStart(textView: TextView, @DrawableRes resource: Int) {
    // A resource id of 0 or below skips the lookup and passes null, which clears this slot;
    // indices 1 to 3 of compoundDrawables are passed back unchanged, so only the first slot is
    // replaced.
    val start = if (resource > 0) cDrawableOrNull(textView.context, resource) else null
    textView.setCompoundDrawablesWithIntrinsicBounds(
        start,
        textView.compoundDrawables[1],
        textView.compoundDrawables[2],
        textView.compoundDrawables[3],
    )
}

@BindingAdapter("bind:drawableTopCompat")
fun setDrawableTop(textView: TextView, @DrawableRes resource: Int) {
    val top = if (resource > 0) cDrawableOrNull(textView.context, resource) else null
    textView.setCompoundDrawablesWithIntrinsicBounds(
        textView.compoundDrawables[0],
        top,
        textView.compoundDrawables[2],
        textView.compoundDrawables[3],
    )
}

@BindingAdapter("bind:drawableEndCompat")
fun setDrawableEnd(textView: TextView, @DrawableRes resource: Int) {
    val end = if (resource > 0) cDrawableOrNull(textView.context, resource) else null
    textView.setCompoundDrawablesWithIntrinsicBounds(
        textView.compoundDrawables[0],
        textView.compoundDrawables[1],
        end,
        textView.compoundDrawables[3],
    )
}

@BindingAdapter("bind:drawableBottomCompat")
fun setDrawableBottom(textView: TextView, @DrawableRes resource: Int) {
    val bottom = if (resource > 0) cDrawableOrNull(textView.context, resource) else null
    textView.setCompoundDrawablesWithIntrinsicBounds(
        textView.compoundDrawables[0],
        textView.compoundDrawables[1],
        textView.compoundDrawables[2],
        bottom,
    )
}

@BindingAdapter("bind:drawableTintCompat")
fun setDrawableTint(textView: TextView, color: Any?) {
    // Taking Any? lets one attribute accept either a ColorStateList or a single color Int, which
    // valueOf wraps for every state; any other type, null included, removes the tint.
    textView.setDrawableTintCompat(
        when (color) {
            is ColorStateList -> color
            is Int -> ColorStateList.valueOf(color)
            else -> null
        }
    )
    textView.invalidate()
}

@BindingAdapter("bind:drawableTintModeCompat")
fun setDrawableTintMode(textView: TextView, mode: PorterDuff.Mode?) {
    textView.setDrawableTintModeCompat(mode)
    textView.invalidate()
}

@BindingAdapter(
    "bind:progressEnabled",
    "bind:progressPadding",
    "bind:progressStrokeWidth",
    "bind:progressColor",
    requireAll = false,
)
fun setButtonProgress(
    view: TextView,
    progressEnabled: Boolean?,
    @Px padding: Int?,
    @Px strokeWidth: Int?,
    @ColorInt color: Int?,
) {
    // This acts only on changes of state: with progressEnabled true it shows progress unless one
    // is already shown, and with false or an absent value it dismisses an existing one, so
    // repeated binds with the same flag do nothing. Because requireAll is false, any attribute may
    // be missing; padding then defaults to 0, stroke width to getDp(2) and color to the current
    // text color.
    if (progressEnabled == true && !view.hasProgress()) {
        view.showProgress(padding ?: 0, strokeWidth ?: getDp(2), color ?: view.currentTextColor)
    } else if (progressEnabled != true && view.hasProgress()) {
        view.dismissProgress()
    }
}

@BindingAdapter("bind:font")
fun setFont(textView: TextView, @FontRes fontId: Int) {
    // If fontOrNull yields null, the return exits before the assignment and the current typeface
    // stays in place.
    textView.typeface = fontOrNull(fontId) ?: return
}

/**
 * Data binding uses this overload when the bound expression is a Typeface rather than a font
 * resource id; a null value leaves the typeface unchanged.
 */
@BindingAdapter("bind:font")
fun setFont(textView: TextView, typeFace: Typeface?) {
    if (typeFace == null) return
    textView.typeface = typeFace
}
