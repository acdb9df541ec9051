/*
 * Data binding adapters for View: a two-way activated flag toggled by a tap, a nullable long-click
 * callback, an endless breathing scale pulse, overshooting scale animations and a width clamp for
 * card previews. Animators and listeners are kept in view tags keyed by string resource ids, so
 * each rebinding finds what the previous binding installed and cancels or removes it instead of
 * stacking a new one. The scale adapters share applyAnimateAttr, which skips repeated targets and
 * cancels the running animator before starting the next.
 */
package com.briletec.liveart.presentation.binding

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.MarginLayoutParamsCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.briletec.liveart.R
import com.briletec.ui.utils.setOnGroupSingleTap

@InverseBindingAdapter(attribute = "bind:activated")
fun getActivated(view: View) = view.isActivated

/**
 * Flips the activated state itself, then calls onChange so the binding reads the new value back
 * through getActivated.
 */
@BindingAdapter("bind:activatedAttrChanged")
fun setActivatedChangeListener(view: View, attrChange: InverseBindingListener) {
    view.setOnGroupSingleTap {
        view.isActivated = !view.isActivated
        attrChange.onChange()
    }
}

@BindingAdapter("bind:onLongClick")
fun setOnLongClickCallback(view: View, onLongClick: (() -> Unit)?) {
    if (onLongClick == null) {
        view.setOnLongClickListener(null)
        return
    }
    view.setOnLongClickListener {
        onLongClick()
        // Returning true consumes the long press so no click follows it.
        true
    }
}

@BindingAdapter("bind:breatheEnabled")
fun setBreatheAnimEnabled(view: View, enabled: Boolean) {
    val anim = view.getTag(R.string.animator_breathe) as? ValueAnimator
    // A stored animator that is no longer running, such as one cancelled on detach, is replaced by
    // a fresh one rather than restarted here.
    if (enabled && (anim == null || !anim.isRunning)) {
        val animator = ValueAnimator
            .ofFloat(1f, 1.1f, 0.9f, 1f)
            .apply {
                // One cycle of 2000 ms passes through 1, 1.1, 0.9 and back to 1, so each loop ends
                // at the scale it began with.
                duration = 2000
                addUpdateListener {
                    val value: Float = it. animatedValue as Float
                    view.scaleX = value
                    view.scaleY = value
                }
                addListener(object : Animator.AnimatorListener {
                    // Cancelling resets the scale to 1 so the view is not left frozen mid-pulse.
                    override fun onAnimationCancel(animation: Animator) {
                        view.scaleY = 1f
                        view.scaleX = 1f
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                // Repeats forever; binding false or detaching from the window cancels it.
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Only the animator still stored in the tag restarts on reattach; a listener whose
                // animator was replaced removes itself.
                if (v.getTag(R.string.animator_breathe) === animator) {
                    if (!animator.isStarted) animator.start()
                } else {
                    v.removeOnAttachStateChangeListener(this)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        })
        // A detached view starts pulsing later, from the attach listener.
        if (view.isAttachedToWindow) animator.start()
        view.setTag(R.string.animator_breathe, animator)
    } else if (!enabled && anim != null) {
        anim.cancel()
        view.setTag(R.string.animator_breathe, null)
    }
}

@BindingAdapter(
    "bind:animateScaleX", "bind:scaleXAnimEnabled", "bind:scaleXAnimDuration",
    requireAll = false
)
fun setAnimateScaleX(
    view: View,
    scaleX: Float?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    // With no scale bound, the target is the current scale, so the animator runs from the current
    // value to the same value.
    val targetX = scaleX ?: view.scaleX
    val duration = durationMillis ?: 400
    // Animation is on unless explicitly disabled, with a default duration of 400 ms.
    val animated = enableAnim ?: true

    applyAnimateAttr(
        view = view,
        target = targetX,
        targetTagId = R.string.view_scale_x_animation_target,
        animatorTagId = R.string.view_scale_x_animation,
    ) {
        val startX = view.scaleX
        if (!animated) {
            view.scaleX = targetX
            null
        } else {
            ValueAnimator.ofFloat(startX, targetX).apply {
                this.duration = duration
                // OvershootInterpolator passes the target briefly before settling on it.
                this.interpolator = OvershootInterpolator()
                addUpdateListener { animation ->
                    view.scaleX = animation.animatedValue as Float
                }
            }
        }
    }
}

@BindingAdapter(
    "bind:animateScaleY", "bind:scaleYAnimEnabled", "bind:scaleYAnimDuration",
    requireAll = false
)
fun setAnimateScaleY(
    view: View,
    scaleY: Float?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    val targetY = scaleY ?: view.scaleY
    val duration = durationMillis ?: 400
    val animated = enableAnim ?: true

    applyAnimateAttr(
        view = view,
        target = targetY,
        targetTagId = R.string.view_scale_y_animation_target,
        animatorTagId = R.string.view_scale_y_animation,
    ) {
        val startX = view.scaleY
        if (!animated) {
            view.scaleY = targetY
            null
        } else {
            ValueAnimator.ofFloat(startX, targetY).apply {
                this.duration = duration
                this.interpolator = OvershootInterpolator()
                addUpdateListener { animation ->
                    view.scaleY = animation.animatedValue as Float
                }
            }
        }
    }
}

@BindingAdapter(
    "bind:animateScale", "bind:scaleAnimEnabled", "bind:scaleAnimDuration",
    requireAll = false
)
fun setAnimateScale(
    view: View,
    scale: Float?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    // X and Y use separate tag ids, so each axis keeps and cancels its own animator.
    setAnimateScaleX(view, scale, enableAnim, durationMillis)
    setAnimateScaleY(view, scale, enableAnim, durationMillis)
}

@BindingAdapter("bind:previewSizesEnabled")
fun setViewPreviewSizesEnabled(view: View, enabled: Boolean?) {
    val isEnabled = enabled ?: false
    // The single layout listener lives in a tag, so disabling can find and remove it and enabling
    // twice adds only one.
    var listener = view.getTag(R.string.on_layout_change_listener) as? View.OnLayoutChangeListener
    if (!isEnabled) {
        view.removeOnLayoutChangeListener(listener)
        view.setTag(R.string.on_layout_change_listener, null)
        return
    }
    if (listener != null) return
    // Evaluated at each layout, so the bounds follow the current screen width, margins and height.
    val maxCardWidth = {
        view.context.resources.displayMetrics.widthPixels -
                ((view.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0) -
                ((view.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0)
    }
    // The lower bound is 0.5478 of the height, so a 1000 px tall view may not be narrower than 547
    // px.
    val minCardWidth = { (view.height * 0.5478f).toInt() }
    var requestedWidth = 0
    // Resizes the view once its width falls outside the allowed card width range
    listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        view.post {
            val width = view.width
            val range = minCardWidth()..maxCardWidth()
            // Skipped while the width last requested is already in range, so a pending request
            // does not trigger another one.
            if (width !in range && requestedWidth !in range) {
                requestedWidth = maxCardWidth().coerceAtMost(minCardWidth())
                view.layoutParams.width = requestedWidth
                // Reassigning the same params object is what makes the view apply the new width.
                view.layoutParams = view.layoutParams
            }
        }
    }
    view.addOnLayoutChangeListener(listener)
    view.setTag(R.string.on_layout_change_listener, listener)
}

private fun applyAnimateAttr(
    view: View,
    target: Any,
    targetTagId: Int,
    animatorTagId: Int,
    lazyAnimator: () -> Animator?,
) {
    // A target equal to the one last stored is ignored, so rebinding the same value neither
    // restarts nor interrupts the animation.
    if (view.getTag(targetTagId) == target) {
        return
    }
    view.setTag(targetTagId, target)
    // Cancelling the previous animator first stops two animators from writing the same property at
    // once.
    val animatorOrPrevious = view.getTag(animatorTagId) as? ValueAnimator
    animatorOrPrevious?.cancel()
    // A null animator means the value was already set directly, so nothing is stored or started.
    val animator = lazyAnimator.invoke() ?: return
    view.setTag(animatorTagId, animator)
    animator.start()
}
