/*
 * Binds a boolean to a view's visibility with a scale animation. Showing grows the view to full
 * scale with overshoot; hiding shrinks it to zero and then marks it invisible. The adapter fills
 * in defaults and skips animation when the view already matches. Otherwise it hands an animator
 * factory to applyAnimateAttr, which keeps two view tags: the last target and the running
 * animator. Binding the same value again therefore does nothing.
 */
package com.briletec.liveart.binding

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.databinding.BindingAdapter
import com.briletec.liveart.R
import com.briletec.ui.utils.scale

/**
 * GONE and INVISIBLE both count as hidden, so a GONE view asked to hide is already in the
 * requested state.
 */
private fun View.sameVisibilityState(isVisible: Boolean) =
    (visibility == View.VISIBLE && isVisible) ||
            (visibility == View.INVISIBLE && !isVisible) ||
            (visibility == View.GONE && !isVisible)

@BindingAdapter(
    "bind:scaleVisibility2",
    "bind:enableVisibilityAnim2",
    "bind:visibilityAnimDurationMillis2",
    "bind:visibilityAnimVisibleDelayMillis2",
    "bind:visibilityAnimInvisibleDelayMillis2",
    requireAll = false
)
fun View.setScaleVisibility(
    visible: Boolean?,
    enableAnim: Boolean?,
    durationMillis: Long?,
    visibleDelayMillis: Long?,
    invisibleDelayMillis: Long?
) {
    // Null inputs default to visible, 400 ms and animation on.
    val newVisible = visible ?: true
    val duration = durationMillis ?: 400
    val enabled = enableAnim ?: true
    fun implWithoutAnim() {
        (getTag(R.string.view_visibility_animation) as? Animator)?.cancel()
        setTag(R.string.view_visibility_animation_target, newVisible)
        visibility = if (newVisible) View.VISIBLE else View.INVISIBLE
        scale = if (newVisible) 1f else 0F
    }
    // A view at full scale counts as shown even while invisible, so it is made visible at once
    // with no animation.
    val sameScale = (scaleX == 1F && scaleY == 1F && newVisible) ||
            (scaleX == 0F && scaleY == 0F && !newVisible)
    if (sameVisibilityState(newVisible) || sameScale) {
        // View already have same state, ignore
        implWithoutAnim()
        return
    }
    applyAnimateAttr(
        newVisible, R.string.view_visibility_animation_target, R.string.view_visibility_animation
    ) {
        if (!enabled) {
            implWithoutAnim()
            return@applyAnimateAttr null
        }
        // Android still reports the end after a cancel, so this flag stops a cancelled hide from
        // marking the view invisible.
        var canceled = false
        // The animation starts from the current scaleX, so a hide cut short at 0.4 and then
        // reversed grows from 0.4 to 1.
        val animator = ValueAnimator.ofFloat(scaleX, if (newVisible) 1F else 0F).apply {
            this.duration = duration
            interpolator =
                if (newVisible) OvershootInterpolator() else DecelerateInterpolator()
            startDelay = when(newVisible) {
                true -> visibleDelayMillis ?: 0L
                false -> invisibleDelayMillis ?: 0L
            }
            addUpdateListener {
                val value = it.animatedValue as Float
                scale = value
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            if (scale > 0F) {
                doOnStart {
                    visibility = View.VISIBLE
                }
            }
            doOnCancel {
                canceled = true
            }
            if (!newVisible) {
                doOnEnd {
                    if (!canceled) {
                        visibility = View.INVISIBLE
                    }
                }
            }
        }
        animator
    }
}

// Does nothing if the target is unchanged; otherwise cancels the running animation and starts a new one
private fun View.applyAnimateAttr(
    target: Any?,
    targetId: Int,
    animId: Int,
    lazyAnimator: () -> Animator?
) {
    // The comparison uses equals, so binding false twice leaves the running animator untouched.
    if (getTag(targetId) == target) return
    setTag(targetId, target)
    (getTag(animId) as? ValueAnimator)?.cancel()
    val animator = lazyAnimator() ?: return
    setTag(animId, animator)
    animator.start()
}
