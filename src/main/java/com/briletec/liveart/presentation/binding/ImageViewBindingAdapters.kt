/*
 * Binds a progress percentage to an ImageView by animating a ProgressDrawable, which it installs
 * on first use. Two view tags keep state between calls: the last requested target and the running
 * ValueAnimator. A repeated target is ignored, and a new one cancels the running animation before
 * the next one starts.
 */
package com.briletec.liveart.presentation.binding

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.briletec.liveart.R
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.utils.cAttrColor

@BindingAdapter("bind:progressPercent")
fun setViewProgressPercent(imageView: ImageView, percent: Float) {
    var progressDrawable = imageView.drawable as? ProgressDrawable

    if (progressDrawable == null) {
        progressDrawable = ProgressDrawable(imageView)

        progressDrawable.colors = intArrayOf(imageView.context.cAttrColor(R.attr.control_primary))

        imageView.setImageDrawable(progressDrawable)
    }
    val d = progressDrawable

    // if target progress equal new value do nothing
    val targetPercent = imageView.getTag(R.string.animator_target_progress_percent)
    // The tag holds a boxed Float, so == compares values. A view that never had a target returns
    // null here and never matches.
    if (targetPercent == percent) return

    // cancel animation
    @Suppress("DEPRECATION")
    val animator = imageView.getTag(R.string.animator_progress_percent) as? ValueAnimator
    animator?.cancel()


    imageView.setTag(R.string.animator_target_progress_percent, percent)

    // Starting from d.progress rather than the old target keeps the motion smooth. For example, 30
    // toward 80 cut off at 55 and then asked for 20 animates from 55 to 20.
    val newAnimator = ValueAnimator.ofFloat(d.progress, percent)


    newAnimator.duration = 200
    newAnimator.addUpdateListener { value ->
        val animatedValue = value.animatedValue as Float
        d.progress = animatedValue
    }

    newAnimator.interpolator = LinearInterpolator()
    newAnimator.start()

    @Suppress("DEPRECATION")
    imageView.setTag(R.string.animator_progress_percent, newAnimator)
}
