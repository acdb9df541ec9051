/*
 * Binding adapters that let layouts drive a view's activated flag two-way, route touches and long
 * clicks to bound callbacks, run an endless breathing scale animation, and animate scaleX and
 * scaleY toward bound values. Each animated feature keeps its state in view tags keyed by string
 * resources. The breathing animator sits under one key. Each scale axis keeps its last target and
 * running animator under two keys, which applyAnimateAttr reads and writes.
 */
package com.briletec.liveart.binding

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.briletec.liveart.R
import com.briletec.liveart.drawables.Touchable
import com.briletec.ui.utils.navigationBars
import com.briletec.ui.utils.rootInsets
import com.briletec.ui.utils.setOnGroupSingleTap
import com.briletec.ui.utils.totalLeft
import com.briletec.ui.utils.totalTop

@InverseBindingAdapter(attribute = "bind:activated")
fun View.getActivated() = isActivated

/**
 * Each single tap flips isActivated and then notifies the binding, which reads the new value back
 * through getActivated.
 */
@BindingAdapter("bind:activatedAttrChanged")
fun View.setActivatedChangeListener(attrChange: InverseBindingListener) {
    setOnGroupSingleTap {
        isActivated = !isActivated
        attrChange.onChange()
    }
}

@BindingAdapter("bind:touchable", requireAll = false)
fun View.setTouchable(touchable: Touchable?) {
    if (touchable == null) {
        setOnTouchListener(null)
    } else {
        // Offsets are recomputed on every event from the view's position and the navigation bars'
        // top inset, which counts as 0 when insets are missing. The event is always consumed, so
        // the view keeps the rest of the gesture.
        setOnTouchListener { _, event ->
            touchable.apply {
                offsetX = -totalLeft().toFloat()
                offsetY = -totalTop().toFloat() - (rootInsets()?.navigationBars()?.top ?: 0).toFloat()
            }
            touchable.onTouchEvent(event)
            return@setOnTouchListener true
        }
    }
}

@BindingAdapter("bind:onTouch")
fun View.setOnTouchCallback(onTouch: ((MotionEvent) -> Boolean)?) {
    // The callback's result decides whether the event is consumed.
    if (onTouch == null)
        setOnTouchListener(null)
    else
        setOnTouchListener { _, event -> onTouch(event) }
}

@BindingAdapter("bind:onLongClick")
fun View.setOnLongClickCallback(onLongClick: (() -> Unit)?) {
    if (onLongClick == null)
        setOnLongClickListener(null)
    else
        setOnLongClickListener {
            onLongClick()
            // Returning true marks the long click as consumed, so no click follows it.
            return@setOnLongClickListener true
        }
}

@BindingAdapter("bind:breatheEnabled")
fun View.setBreatheAnimEnabled(enabled: Boolean) {
    val oldAnimator =
        getTag(R.string.animator_breathe) as? ValueAnimator
    // A running animator is kept. One left in the tag but stopped, such as after a detach, is
    // replaced by a fresh one.
    if (enabled && oldAnimator?.isRunning != true) {
        // Linear keyframes 1, 1.1, 0.9, 1 over 2000 ms, about 667 ms per segment, repeating
        // forever.
        val animator = ValueAnimator.ofFloat(1F, 1.1F, 0.9F, 1F).apply {
            duration = 2000
            addUpdateListener {
                val value = it.animatedValue as Float
                scaleX = value
                scaleY = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}

                // Cancelling resets the scale, so a stopped breath does not leave the view
                // enlarged or shrunk.
                override fun onAnimationCancel(animation: Animator) {
                    scaleY = 1F
                    scaleX = 1f
                }

                override fun onAnimationRepeat(animation: Animator) {}

            })
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        // Detaching from the window cancels the animator, so it cannot keep the view alive;
        // attaching again restarts it while it is still the one in the tag.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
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
        // A detached view is started later by the attach listener instead.
        if (isAttachedToWindow) animator.start()
        setTag(R.string.animator_breathe, animator)
    } else if (!enabled && oldAnimator != null) {
        oldAnimator.cancel()
        setTag(R.string.animator_breathe, null)
    }
}

@BindingAdapter(
    "bind:animateScaleX",
    "bind:scaleXAnimEnabled",
    "bind:scaleXAnimDuration",
    requireAll = false
)
fun View.setAnimateScaleX(scaleX: Float?, enableAnim: Boolean?, durationMillis: Long?) {
    // A null value takes the current scale as its target.
    val scale = scaleX ?: this.scaleX
    val duration = durationMillis ?: 400
    val enabled = enableAnim ?: true
    applyAnimateAttr(
        scale,
        R.string.view_scale_x_animation_target,
        R.string.view_scale_x_animation
    ) {
        // This is read after applyAnimateAttr has cancelled the previous animator, so a new
        // animation continues from wherever the old one stopped.
        val currentScale = this.scaleX
        if (!enabled) {
            this.scaleX = scale
            return@applyAnimateAttr null
        }
        val animator = ValueAnimator.ofFloat(currentScale, scale).apply {
            this.duration = duration
            interpolator = OvershootInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                this@setAnimateScaleX.scaleX = value
            }
        }
        animator
    }
}

@BindingAdapter(
    "bind:animateScaleY",
    "bind:scaleYAnimEnabled",
    "bind:scaleYAnimDuration",
    requireAll = false
)
fun View.setAnimateScaleY(scaleY: Float?, enableAnim: Boolean?, durationMillis: Long?) {
    val scale = scaleY ?: this.scaleY
    val duration = durationMillis ?: 400
    val enabled = enableAnim ?: true
    applyAnimateAttr(
        scale,
        R.string.view_scale_y_animation_target,
        R.string.view_scale_y_animation
    ) {
        // As for X, this is read after the old Y animator is cancelled, so the new one starts
        // where that one stopped.
        val currentScale = this.scaleY
        if (!enabled) {
            this.scaleY = scale
            return@applyAnimateAttr null
        }
        val animator = ValueAnimator.ofFloat(currentScale, scale).apply {
            this.duration = duration
            interpolator = OvershootInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                this@setAnimateScaleY.scaleY = value
            }
        }
        animator
    }
}

@BindingAdapter(
    "bind:animateScale",
    "bind:scaleAnimEnabled",
    "bind:scaleAnimDuration", requireAll = false
)
fun View.setAnimateScale(scale: Float?, enableAnim: Boolean?, durationMillis: Long?) {
    // X and Y use separate tag keys, so each axis skips or restarts on its own.
    setAnimateScaleX(scale, enableAnim, durationMillis)
    setAnimateScaleY(scale, enableAnim, durationMillis)
}

// Does nothing if the target is unchanged; otherwise cancels the running animation and starts a new one
private fun View.applyAnimateAttr(
    target: Any?,
    targetId: Int,
    animId: Int,
    lazyAnimator: () -> Animator?
) {
    // The target is stored before the factory runs, so a disabled update that returns null still
    // counts as applied.
    if (getTag(targetId) == target) return
    setTag(targetId, target)
    (getTag(animId) as? ValueAnimator)?.cancel()
    val animator = lazyAnimator() ?: return
    setTag(animId, animator)
    animator.start()
}
