/*
 * Data binding adapters that change a view's visibility, background tint, background colour or
 * elevation, either at once or through a ValueAnimator. Each adapter fills in defaults for unset
 * attributes and then passes its target value and a builder lambda to applyAnimateAttr.
 * applyAnimateAttr keeps the last target and the running animator in view tags, keyed by R.string
 * ids. Each target/animator pair of ids belongs to one adapter, except that the scale and fade
 * visibility adapters share one pair.
 */
package com.briletec.databinding

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.databinding.BindingAdapter
import com.briletec.binding.R
import com.briletec.ui.utils.getElevationCompat
import com.briletec.ui.utils.setElevationCompat
import com.briletec.ui.utils.setScale

/**
 * True when the view already shows the wanted state: VISIBLE for visible, and INVISIBLE or GONE
 * for hidden. A GONE view asked to become visible gives false.
 */
private fun View.sameVisibilityState(isVisible: Boolean): Boolean = when {
    visibility == VISIBLE && isVisible -> true
    visibility == INVISIBLE && !isVisible -> true
    visibility == GONE && !isVisible -> true
    else -> false
}

/**
 * With requireAll = false the adapter runs when any subset of these attributes is set, and the
 * unset ones arrive as null.
 */
@BindingAdapter(
    value = [
        "bind:scaleVisibility",
        "bind:enableVisibilityAnim",
        "bind:visibilityAnimDurationMillis",
        "bind:visibilityAnimVisibleDurationMillis",
        "bind:visibilityAnimInvisibleDurationMillis",
        "bind:visibilityAnimVisibleDelayMillis",
        "bind:visibilityAnimInvisibleDelayMillis"
    ],
    requireAll = false
)
/**
 * Shows or hides the view by scaling it between 0 and 1. Hiding sets INVISIBLE, never GONE, so the
 * view keeps its layout space.
 */
fun setScaleVisibility(
    view: View,
    visible: Boolean?,
    enableAnim: Boolean?,
    durationMillis: Long?,
    durationVisibleMillis: Long?,
    durationInvisibleMillis: Long?,
    visibleDelayMillis: Long?,
    invisibleDelayMillis: Long?
) {
    // A null binding counts as visible.
    val isVisible = visible ?: true
    // The direction-specific duration wins, then the shared one, then 400 ms. For example, showing
    // with only durationMillis = 250 set gives 250, and with nothing set gives 400.
    val duration = (if (isVisible) durationVisibleMillis else durationInvisibleMillis) ?: durationMillis ?: 400L

    val enable = enableAnim ?: true
    // Cancels any running animator, records the target so a later call with the same value is
    // skipped, and applies visibility and scale at once.
    val updateWithoutAnimation = {
        (view.getTag(R.string.visible_animation) as? Animator)?.cancel()
        view.setTag(R.string.visible_animation_target, isVisible)
        view.visibility = if (isVisible) VISIBLE else INVISIBLE
        view.setScale(if (isVisible) 1f else 0f)
    }

    // Animate only when neither the visibility nor the scale already match the target state
    if (view.sameVisibilityState(isVisible).not() && (view.scaleX != 1f || view.scaleY != 1f || !isVisible) && (view.scaleX != 0f || view.scaleY != 0f || isVisible)) {
        // setFadeVisibility uses the same tag keys, so on one view each of the two adapters
        // cancels the other's animator and they share one stored target.
        applyAnimateAttr(
            view = view,
            target = isVisible,
            tagTarget = R.string.visible_animation_target,
            tagAnim = R.string.visible_animation,
            startAnim = {
                if (!enable) {
                    // Returning null tells applyAnimateAttr there is nothing to store or start;
                    // the previous animator was already cancelled there.
                    updateWithoutAnimation()
                    null
                } else {
                    // Shared by the listeners below, and local to this one animator, so a later
                    // animator on the same view gets its own flag.
                    var isCancelled = false
                    // Starts from the current scaleX, so a reversed animation continues from
                    // wherever the cancelled one stopped rather than jumping.
                    val animator = ValueAnimator.ofFloat(view.scaleX, if (isVisible) 1f else 0f)
                    animator.duration = duration
                    // When showing, the overshoot interpolator passes scale 1 briefly before
                    // settling on it.
                    animator.interpolator = if (isVisible) OvershootInterpolator() else DecelerateInterpolator()
                    animator.startDelay = (if (isVisible) visibleDelayMillis else invisibleDelayMillis) ?: 0L
                    // Sets VISIBLE on any frame where the view is not visible. A view that started
                    // INVISIBLE or GONE then appears as it grows, and a shrinking view stays
                    // visible until the end listener hides it.
                    animator.addUpdateListener {
                        view.setScale(it.animatedValue as Float)
                        if (view.visibility != VISIBLE) {
                            view.visibility = VISIBLE
                        }
                    }

                    // A view that already has some scale is made visible when the animation
                    // starts. One at scale 0 is left to the update listener.
                    if (view.scaleX > 0f) {
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {
                                view.visibility = VISIBLE
                            }
                        })
                    }
                    // Animator.cancel() also calls onAnimationEnd. This flag lets the end listener
                    // tell a cancel from a finish.
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {
                            isCancelled = true
                        }

                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                    })
                    // Only a hide that runs to completion sets INVISIBLE. Without the isCancelled
                    // check, a hide cut short by a new show would hide the view again.
                    if (isVisible.not()) {
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                if (isCancelled.not()) {
                                    view.visibility = INVISIBLE
                                }
                            }

                            override fun onAnimationRepeat(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}
                        })
                    }

                    // applyAnimateAttr stores this animator under the animation tag and starts it.
                    animator
                }
            }
        )
    } else {
        // Taken when the view already matches the target, for example a VISIBLE view at scale 1
        // asked to be visible. It still records the target and resets scale and visibility.
        updateWithoutAnimation()
    }
}

@BindingAdapter(
    value = [
        "bind:fadeVisibility",
        "bind:enableVisibilityAnim",
        "bind:visibilityAnimDurationMillis",
        "bind:visibilityAnimVisibleDurationMillis",
        "bind:visibilityAnimInvisibleDurationMillis",
        "bind:visibilityAnimVisibleDelayMillis",
        "bind:visibilityAnimInvisibleDelayMillis"
    ],
    requireAll = false
)
/**
 * Same flow as setScaleVisibility, but it animates alpha instead of scale.
 */
fun setFadeVisibility(
    view: View,
    visible: Boolean?,
    enableAnim: Boolean?,
    durationMillis: Long?,
    durationVisibleMillis: Long?,
    durationInvisibleMillis: Long?,
    visibleDelayMillis: Long?,
    invisibleDelayMillis: Long?
) {
    val isVisible = visible ?: true
    val duration = (if (isVisible) durationVisibleMillis else durationInvisibleMillis) ?: durationMillis ?: 400L

    val enable = enableAnim ?: true
    val updateWithoutAnimation = {
        (view.getTag(R.string.visible_animation) as? Animator)?.cancel()
        view.setTag(R.string.visible_animation_target, isVisible)
        view.visibility = if (isVisible) VISIBLE else INVISIBLE
        view.alpha = if (isVisible) 1f else 0f
    }

    // Animate only when neither the visibility nor the alpha already match the target state
    if (view.sameVisibilityState(isVisible).not() && (view.alpha != 1f || !isVisible) && (view.alpha != 0f || isVisible)) {
        applyAnimateAttr(
            view = view,
            target = isVisible,
            tagTarget = R.string.visible_animation_target,
            tagAnim = R.string.visible_animation,
            startAnim = {
                if (!enable) {
                    updateWithoutAnimation()
                    null
                } else {
                    var isCancelled = false
                    // Starts from the current alpha, so an interrupted fade resumes from its
                    // partial value.
                    val animator = ValueAnimator.ofFloat(view.alpha, if (isVisible) 1f else 0f)
                    animator.duration = duration
                    // Unlike the scale variant, showing and hiding use the same interpolator.
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.startDelay = (if (isVisible) visibleDelayMillis else invisibleDelayMillis) ?: 0L
                    animator.addUpdateListener {
                        view.alpha = it.animatedValue as Float
                        if (view.visibility != VISIBLE) {
                            view.visibility = VISIBLE
                        }
                    }

                    // Only a view that is already partly opaque is made visible on start.
                    if (view.alpha > 0f) {
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {
                                view.visibility = VISIBLE
                            }
                        })
                    }
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {
                            isCancelled = true
                        }

                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                    })
                    // As in the scale variant, a cancelled fade-out leaves visibility as the next
                    // animation sets it.
                    if (isVisible.not()) {
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                if (isCancelled.not()) {
                                    view.visibility = INVISIBLE
                                }
                            }

                            override fun onAnimationRepeat(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}
                        })
                    }

                    animator
                }
            }
        )
    } else {
        updateWithoutAnimation()
    }
}

@BindingAdapter(
    value = [
        "bind:fadeBackgroundTint",
        "bind:enableBackgroundTintAnim",
        "bind:backgroundTintAnimDurationMillis"
    ],
    requireAll = false
)
fun setFadeBackgroundTint(
    view: View,
    tint: Int?,
    enableAnim: Boolean?,
    durationMillis: Long?
) {
    // Falls back to the current tint's default colour, then to white. With no tint bound, the
    // target usually equals the current colour.
    val targetColor = tint ?: view.backgroundTintList?.defaultColor ?: Color.WHITE
    val duration = durationMillis ?: 400L
    val enable = enableAnim ?: true
    applyAnimateAttr(
        view = view,
        target = targetColor,
        tagTarget = R.string.back_tint_animation_target,
        tagAnim = R.string.back_tint_animation,
        startAnim = {
            val startColor = view.backgroundTintList?.defaultColor
            if (!enable || startColor == null) {
                // Applied at once when animation is off or the view has no tint list to start
                // from.
                view.backgroundTintList = ColorStateList.valueOf(targetColor)
                view.invalidate()
                null
            } else {
                // startColor is read inside startAnim, after the previous animator was cancelled,
                // so a new fade begins from the colour that animator reached.
                val colorEvaluator = ArgbEvaluator()
                // The animator only produces a fraction from 0 to 1, and ArgbEvaluator blends the
                // two colours per channel. At fraction 0.5 the colour is halfway between start and
                // target.
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = duration
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener {
                    // A new ColorStateList is built on every frame, and invalidate() requests a
                    // redraw.
                    view.backgroundTintList =
                        ColorStateList.valueOf(
                            colorEvaluator.evaluate(it.animatedValue as Float, startColor, targetColor) as Int
                        )
                    view.invalidate()
                }
                animator
            }
        }
    )
}

@BindingAdapter(
    value = [
        "bind:fadeBackgroundColor",
        "bind:enableBackgroundColorAnim",
        "bind:backgroundColorAnimDurationMillis"
    ],
    requireAll = false
)
fun setFadeBackgroundColor(
    view: View,
    color: Int?,
    enableAnim: Boolean?,
    durationMillis: Long?
) {
    // Uses the bound colour, else the current ColorDrawable colour, else white.
    val targetColor = color ?: (view.background as? ColorDrawable)?.color ?: Color.WHITE
    val duration = durationMillis ?: 400L
    val enable = enableAnim ?: true
    applyAnimateAttr(
        view = view,
        target = targetColor,
        tagTarget = R.string.back_color_animation_target,
        tagAnim = R.string.back_color_animation,
        startAnim = {
            if (!enable) {
                // When disabled, the background is replaced by a fresh ColorDrawable instead of
                // recolouring the existing one.
                view.background = ColorDrawable(targetColor)
                null
            } else {
                // mutate() gives this drawable its own state, so setColor below does not recolour
                // other drawables that share that state.
                val backgroundDrawable = (view.background as? ColorDrawable)?.mutate() as? ColorDrawable
                // A background that is not a ColorDrawable, or no background at all, is replaced
                // at once because there is no start colour to blend from.
                if (backgroundDrawable == null) {
                    view.background = ColorDrawable(targetColor)
                    null
                } else {
                    val colorEvaluator = ArgbEvaluator()
                    val startColor = backgroundDrawable.color
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.duration = duration
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.addUpdateListener {
                        // Recolours the existing drawable in place rather than allocating one per
                        // frame.
                        backgroundDrawable.setColor(
                            colorEvaluator.evaluate(it.animatedValue as Float, startColor, targetColor) as Int
                        )
                        view.invalidate()
                    }
                    animator
                }
            }
        }
    )
}

@BindingAdapter(
    value = [
        "bind:animateElevation",
        "bind:enableElevationAnim",
        "bind:elevationAnimDurationMillis"
    ],
    requireAll = false
)
fun setElevationAnimate(
    view: View,
    elevation: Float?,
    enableAnim: Boolean?,
    durationMillis: Long?
) {
    // A null binding uses the current elevation, so applyAnimateAttr only records it.
    val endElevation = elevation ?: view.getElevationCompat()
    val duration = durationMillis ?: 400L
    val enable = enableAnim ?: true
    applyAnimateAttr(
        view = view,
        target = endElevation,
        tagTarget = R.string.elevation_animation_target,
        tagAnim = R.string.elevation_animation,
        startAnim = {
            if (!enable) {
                view.setElevationCompat(endElevation)
                null
            } else {
                // Starts from the view's present elevation, which after a cancel is the value the
                // previous animation reached.
                val animator = ValueAnimator.ofFloat(view.getElevationCompat(), endElevation)
                animator.duration = duration
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener {
                    view.setElevationCompat(it.animatedValue as Float)
                }
                animator
            }
        }
    )
}

/**
 * Does nothing when target is the value last stored under tagTarget, so rebinding it never
 * restarts or cancels a running animation. Otherwise stores it, cancels the animator stored under
 * tagAnim and starts the one startAnim builds; startAnim returns null when it applied the value at
 * once.
 */
internal fun applyAnimateAttr(view: View, target: Any?, tagTarget: Int, tagAnim: Int, startAnim: () -> Animator?) {
    // The comparison uses equals, so boxed Boolean, Int and Float targets compare by value. On the
    // first call the tag is null, so any non-null target goes on.
    if (view.getTag(tagTarget) == target) return
    view.setTag(tagTarget, target)
    (view.getTag(tagAnim) as? Animator)?.cancel()
    // startAnim runs only after the earlier animator is cancelled, so the start values it reads
    // are already settled.
    val animator = startAnim() ?: return
    // Kept so the next call with a different target can cancel it.
    view.setTag(tagAnim, animator)
    animator.start()
}
