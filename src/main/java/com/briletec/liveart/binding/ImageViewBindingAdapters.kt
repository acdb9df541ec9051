/*
 * Animates a ProgressDrawable toward the bound percent linearly over 200 ms. The target and the
 * running animator are kept in view tags, so rebinding the same value does nothing and a new value
 * cancels the previous animation.
 */
package com.briletec.liveart.binding

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.briletec.liveart.R
import com.briletec.ui.controls.ProgressDrawable

@BindingAdapter("bind:progressPercent")
fun setViewProgressPercent(imageView: ImageView, percent: Float) {
    // Views whose drawable is not a ProgressDrawable are ignored.
    val progress = imageView.drawable as? ProgressDrawable ?: return
    if (imageView.getTag(R.string.animator_target_progress_percent) as? Float == percent) return

    (imageView.getTag(R.string.animator_progress_percent) as? ValueAnimator)?.cancel()

    imageView.setTag(R.string.animator_target_progress_percent, percent)

    // Starting from the drawable's current progress lets a cancelled animation continue smoothly
    // from where it stopped.
    val animator = ValueAnimator.ofFloat(progress.progress, percent)
    animator.duration = 200
    animator.addUpdateListener { progress.progress = it.animatedValue as Float }
    animator.interpolator = LinearInterpolator()
    animator.start()

    imageView.setTag(R.string.animator_progress_percent, animator)
}
