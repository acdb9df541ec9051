/*
 * Shows and hides a view by animating its scale, driven by a group of optional binding attributes.
 * setScaleVisibility applies the change at once when nothing needs animating. Otherwise it hands
 * an animator factory to applyAnimateAttr, which keeps two view tags: the last target value and
 * the running animator. A repeated target is ignored, and a new one cancels the running animator
 * first. Hidden views end INVISIBLE, never GONE, so they keep their layout space.
 */
package com.briletec.liveart.presentation.binding

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.annotation.IdRes
import androidx.databinding.BindingAdapter
import com.briletec.liveart.R
import com.briletec.ui.utils.getScale
import com.briletec.ui.utils.setScale

/**
 * True when the current visibility already matches the request, with INVISIBLE and GONE both
 * counting as hidden.
 */
private fun View.sameVisibilityState(isVisible: Boolean) =
    (visibility == View.VISIBLE && isVisible) ||
            (visibility == View.INVISIBLE && !isVisible) ||
            (visibility == View.GONE && !isVisible)

/**
 * Special binding for sync only visibility changes with safe animate
 */
@BindingAdapter(
    "bind:scaleVisibility2",
    "bind:enableVisibilityAnim2",
    "bind:visibilityAnimDurationMillis2",
    "bind:visibilityAnimVisibleDelayMillis2",
    "bind:visibilityAnimInvisibleDelayMillis2",
    requireAll = false
)
fun setScaleVisibility(
    view: View,
    visible: Boolean?,
    enableAnim: Boolean?,
    durationMillis: Long?,
    visibleDelayMillis: Long?,
    invisibleDelayMillis: Long?
) {
    // Defaults are shown, animated and 400 ms; missing delays become zero further down.
    val isVisible = visible ?: true
    val enableAnim = enableAnim ?: true
    val durationMillis = durationMillis ?: 400L

    fun updateWithoutAnimation() {
        // Cancels any running scale animator so that it cannot overwrite the scale and visibility
        // set below.
        view.getTag(R.string.animator_visibility)?.let { if (it is Animator) it.cancel() }

        // Records the target so that a later call with the same value is skipped by
        // applyAnimateAttr.
        view.setTag(R.string.animator_value_visibility, isVisible)
        view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE

        view.setScale(if (isVisible) 1f else 0f)
    }

    // True when the scale already sits at the requested end point, for example scale 1 on both
    // axes when asking for visible.
    val noChange =
        (view.scaleX == 1f && view.scaleY == 1f && isVisible) ||
                (view.scaleX == 0f && view.scaleY == 0f && !isVisible)

    // The state is forced without animation here. A visible view midway through a hide animation
    // that is asked to show again jumps straight to full scale.
    if (view.sameVisibilityState(isVisible) || noChange) {
        updateWithoutAnimation()

        return
    }

    applyAnimateAttr(view, isVisible, R.string.animator_value_visibility, R.string.animator_visibility) {
        // applyAnimateAttr has already stored the target, so returning null only skips starting an
        // animator.
        if (!enableAnim) {
            updateWithoutAnimation()

            return@applyAnimateAttr null
        }

        // Set by the cancel listener so that an interrupted hide does not set INVISIBLE in
        // onAnimationEnd, which Animator also calls after a cancel.
        var cancelled = false
        // Starts from the current scaleX, so an interrupted animation resumes where it stopped,
        // for example 0.4 toward 1.
        val newAnimator = ValueAnimator.ofFloat(view.scaleX, if (isVisible) 1f else 0f)
            .apply {
                duration = durationMillis
                interpolator =
                    if (isVisible) OvershootInterpolator() else DecelerateInterpolator()

                // Only the delay for the chosen direction applies; null means no delay.
                startDelay = (if (isVisible) visibleDelayMillis else invisibleDelayMillis) ?: 0

                addUpdateListener {
                    view.setScale(it.animatedValue as Float)

                    // Keeps the view visible while it animates, including during a hide until the
                    // animation ends.
                    if (view.visibility != View.VISIBLE)
                        view.visibility = View.VISIBLE
                }

                // Attached only when the scale is above zero; it sets VISIBLE once the animator
                // reports its start.
                if (view.getScale() > 0f) {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            view.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) = Unit

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationRepeat(animation: Animator) = Unit
                })

                // Only hide animations change visibility at the end, and only when they were not
                // cancelled.
                if (!isVisible) {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (!cancelled)
                                view.visibility = View.INVISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }
            }

        newAnimator
    }
}

/**
 * Compares the new value with the stored target using equals, stores the value and cancels the
 * previous ValueAnimator. It then starts whatever the initializer returns, or only records the
 * target when the initializer returns null.
 */
private fun applyAnimateAttr(
    view: View,
    valueToAnimate: Any?,
    @IdRes tagValueKey: Int,
    @IdRes tagAnimatorKey: Int,
    animatorInitializer: () -> Animator?
) {
    // if target value equal new value do nothing
    val targetValue = view.getTag(tagValueKey)

    if (targetValue == valueToAnimate)
        return

    view.setTag(tagValueKey, valueToAnimate)

    // cancel animation
    @Suppress("DEPRECATION")
    val animator = view.getTag(tagAnimatorKey) as? ValueAnimator
    // Cancelling fires the old animator's cancel listener, which stops its pending switch to
    // INVISIBLE.
    animator?.cancel()

    // create and set animator to view
    val newAnimator = animatorInitializer() ?: return

    // Stored before start so that the next call can cancel it even while it is still waiting out
    // its start delay.
    view.setTag(tagAnimatorKey, newAnimator)
    newAnimator.start()
}
