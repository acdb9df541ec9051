/*
 * Data binding adapters that move a TextView's compound-drawable tint or text colour to a target
 * colour, either at once or by fading with an ArgbEvaluator over a ValueAnimator. Each adapter
 * resolves its defaults and then calls applyAnimateAttr with the view, the target colour, two
 * resource-id keys and a block. The block either applies the colour and returns null, or returns
 * the animator it built without starting it.
 */
package com.briletec.databinding

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.briletec.binding.R
import com.briletec.ui.utils.getDrawableTintCompat
import com.briletec.ui.utils.setDrawableTintCompat

@BindingAdapter(
    "bind:fadeDrawableTint",
    "bind:enableDrawableTintAnim",
    "bind:drawableTintAnimDurationMillis",
    requireAll = false
)
fun setFadeDrawableTint(
    view: TextView, tint: Int?,
    enableAnim: Boolean?,
    durationMillis: Long?
) {
    // A missing tint falls back to the current drawable tint and then to white. The duration
    // defaults to 400 ms, and animation is on by default.
    val drawableTint = tint ?: view.getDrawableTintCompat()?.defaultColor ?: Color.WHITE
    val duration = durationMillis ?: 400L
    val animate = enableAnim ?: true

    applyAnimateAttr(
        view,
        drawableTint,
        R.string.drawable_tint_animation_target,
        R.string.drawable_tint_animation
    ) {
        // This is read when the block runs, so the fade starts from whatever tint is showing at
        // that moment.
        val currentColor = view.getDrawableTintCompat()?.defaultColor

        // With no current tint there is no start colour to fade from, so the target is set
        // directly.
        if (!animate || currentColor == null) {
            view.setDrawableTintCompat(ColorStateList.valueOf(drawableTint))
            view.invalidate()

            return@applyAnimateAttr null
        }

        val evaluator = ArgbEvaluator()

        // The animator runs a 0 to 1 fraction that ArgbEvaluator maps between the two colours. For
        // example, 0.5 between black and white gives a mid grey.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()

        animator.addUpdateListener {
            val newColor =
                evaluator.evaluate(it.animatedValue as Float, currentColor, drawableTint) as Int

            view.setDrawableTintCompat(ColorStateList.valueOf(newColor))
            view.invalidate()
        }

        animator
    }
}

@BindingAdapter(
    "bind:fadeTextColor",
    "bind:enableTextColorAnim",
    "bind:textColorAnimDurationMillis",
    requireAll = false
)
fun setFadeTextColor(
    textView: TextView,
    color: Int?,
    enableAnim: Boolean?,
    durationMillis: Long?
) {
    // This uses the same fallback chain as the drawable tint, starting from the text's default
    // colour.
    val textColor = color ?: textView.textColors?.defaultColor ?: Color.WHITE
    val duration = durationMillis ?: 400L
    val animate = enableAnim ?: true

    applyAnimateAttr(
        textView,
        textColor,
        R.string.text_color_animation_target,
        R.string.text_color_animation
    ) {
        // Unlike the tint adapter, this skips the fade only when animation is disabled, not when
        // the current colour is unknown.
        if (!animate) {
            textView.setTextColor(textColor)

            return@applyAnimateAttr null
        }

        val evaluator = ArgbEvaluator()
        // This is captured once, and every frame interpolates from it to textColor.
        val startColor = textView.textColors?.defaultColor

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()

        animator.addUpdateListener {
            val newColor =
                evaluator.evaluate(it.animatedValue as Float, startColor, textColor) as Int

            textView.setTextColor(newColor)
        }

        animator
    }
}
