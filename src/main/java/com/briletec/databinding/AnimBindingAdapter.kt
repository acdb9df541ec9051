/*
 * Data binding adapters that animate view properties toward a bound target: scale or fade
 * visibility, icon, image, drawable and background tints, background and text colours, image
 * matrix, elevation, corner radii and image swaps. Most adapters turn each missing attribute into
 * a default: 400 ms, animation on, and the current value as the target. They then pass a factory
 * lambda to applyAnimateAttr, which keeps the last target and the running animator in view tags
 * under a pair of string resource ids. The previous animator is cancelled before the factory runs,
 * so each new animator starts from the value where the old one stopped. The two image adapters at
 * the end work outside this scheme: one cross-fades through SmoothTransitionDrawable, the other
 * starts Animatable drawables.
 */
package com.briletec.databinding

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.databinding.BindingAdapter

import com.google.android.material.animation.MatrixEvaluator
import com.google.android.material.button.MaterialButton
import com.briletec.binding.R
import com.briletec.ui.controls.AsymmetricCardView
import com.briletec.ui.drawables.SmoothTransitionDrawable
import com.briletec.ui.utils.drawableOrNull
import com.briletec.ui.utils.drawableTintCompat
import com.briletec.ui.utils.elevationCompat

/**
 * True when the view already shows the wanted state: VISIBLE when visible is wanted, or INVISIBLE
 * or GONE when hidden is wanted. For example, GONE with isVisible false gives true, so the
 * adapters take their no-animation path, and that path then sets INVISIBLE.
 */
private fun View.sameVisibilityState(isVisible: Boolean) =
        visibility == View.VISIBLE && isVisible || visibility == View.INVISIBLE && !isVisible
                || visibility == View.GONE && !isVisible

/**
 * All attributes are optional. With requireAll false the binding passes null for each missing one,
 * so every parameter gets a default below.
 */
@BindingAdapter("bind:scaleVisibility", "bind:enableVisibilityAnim",
        "bind:visibilityAnimDurationMillis", "bind:visibilityAnimVisibleDelayMillis",
        "bind:visibilityAnimInvisibleDelayMillis", requireAll = false)
fun View.setScaleVisibility(
        isVisible: Boolean?, enableAnim: Boolean?, durationMillis: Long?,
        visibleDelayMillis: Long?, invisibleDelayMillis: Long?) {
    // A missing scaleVisibility means visible, so an unset binding shows the view at full scale.
    val visible = isVisible ?: true
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    // Jumps to the end state with no animation. Visible gives VISIBLE at scale 1, and hidden gives
    // INVISIBLE at scale 0, never GONE.
    fun setDefault() {
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
        scaleX = if (visible) 1F else 0F
        scaleY = scaleX
    }

    // The view counts as settled when its visibility already matches or its scale already sits at
    // the target end. In that case the running scale animation is cancelled and the end state is
    // applied directly. The target tag is written too, so the equality check in applyAnimateAttr
    // stays in step and a later opposite value is seen as a change.
    if (sameVisibilityState(visible) || scaleX == 1F && scaleY == 1F && visible
            || scaleX == 0F && scaleY == 0F && !visible) {
        (getTag(R.string.visible_animation) as? ValueAnimator)?.cancel()
        setTag(R.string.visible_animation_target, visible)
        setDefault(); return
    }
    // Uses the same tag ids as setFadeVisibility, so on one view a fade animation and a scale
    // animation cancel each other.
    applyAnimateAttr(visible, R.string.visible_animation_target,
            R.string.visible_animation) {
        if (!animationEnabled) {
            // Returning null gives applyAnimateAttr nothing to start; the target tag has already
            // been stored.
            setDefault(); return@applyAnimateAttr null
        }
        // Starts from the current scaleX rather than from 0 or 1, so a reversal continues from
        // where the scale stopped. For example, hiding at scale 0.6 animates from 0.6 to 0 over
        // the full 400 ms.
        ValueAnimator.ofFloat(scaleX, if (visible) 1F else 0F).also {
            it.duration = duration
            // When shown, Overshoot makes the view grow slightly past 1 before it settles; when
            // hidden, Decelerate slows the shrink as it nears 0.
            it.interpolator =
                    if (visible) OvershootInterpolator() else DecelerateInterpolator()
            // Only the delay for the current direction applies, and a missing delay means none.
            it.startDelay =
                    (if (visible) visibleDelayMillis else invisibleDelayMillis) ?: 0
            it.addUpdateListener { anim ->
                scaleX = anim.animatedValue as Float
                scaleY = scaleX
                // Forces VISIBLE on every frame, because a show animation that starts from scale 0
                // may begin while the view is INVISIBLE or GONE.
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            // scaleX is read when the animator is built. A view that is already partly scaled
            // becomes visible as soon as the start delay ends, before the first frame. A view
            // starting from scale 0 is made visible by the update listener instead.
            if (scaleX > 0F) {
                it.doOnStart { visibility = View.VISIBLE }
            }
            if (!visible) {
                // Hiding ends in INVISIBLE. Animator.cancel also runs end listeners, so a hide
                // that a newer call interrupts still sets INVISIBLE, and the new animator's
                // updates then make the view visible again.
                it.doOnEnd {
                    visibility = View.INVISIBLE
                }
            }
        }
    }
}

@BindingAdapter("bind:fadeVisibility", "bind:enableVisibilityAnim",
        "bind:visibilityAnimDurationMillis", "bind:visibilityAnimVisibleDelayMillis",
        "bind:visibilityAnimInvisibleDelayMillis", requireAll = false)
fun View.setFadeVisibility(
        isVisible: Boolean?, enableAnim: Boolean?, durationMillis: Long?,
        visibleDelayMillis: Long?, invisibleDelayMillis: Long?) {
    // Follows the same rules as setScaleVisibility, with alpha in place of scale; a missing value
    // means visible.
    val visible = isVisible ?: true
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    fun setDefault() {
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
        alpha = if (visible) 1F else 0F
    }

    // The view counts as settled when its visibility matches or its alpha already equals the
    // target. The running animation is then cancelled, the end state is applied, and the target
    // tag is updated for applyAnimateAttr.
    if (sameVisibilityState(visible) || alpha == 1F && visible || alpha == 0F && !visible) {
        (getTag(R.string.visible_animation) as? ValueAnimator)?.cancel()
        setTag(R.string.visible_animation_target, visible)
        setDefault(); return
    }
    applyAnimateAttr(visible, R.string.visible_animation_target,
            R.string.visible_animation) {
        if (!animationEnabled) {
            setDefault(); return@applyAnimateAttr null
        }
        // Fades from the current alpha. For example, showing the view after an interrupted hide
        // runs from 0.3 to 1.
        ValueAnimator.ofFloat(alpha, if (visible) 1F else 0F).also {
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.startDelay =
                    (if (visible) visibleDelayMillis else invisibleDelayMillis) ?: 0
            it.addUpdateListener { anim ->
                alpha = anim.animatedValue as Float
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            // A partly visible view becomes VISIBLE when the animation starts; a view starting
            // from alpha 0 is made visible by the update listener.
            if (alpha > 0F) {
                it.doOnStart { visibility = View.VISIBLE }
            }
            if (!visible) {
                it.doOnEnd {
                    visibility = View.INVISIBLE
                }
            }
        }
    }
}

@BindingAdapter("bind:fadeIconTint", "bind:enableIconTintAnim",
        "bind:iconTintAnimDurationMillis", requireAll = false)
fun MaterialButton.setFadeIconTint(
        color: Int?, enableAnim: Boolean?, durationMillis: Long?) {
    // The target falls back to the current icon tint, so a null binding stores the current colour
    // as the target. White is used only when no tint is set.
    val tint = color ?: iconTint?.defaultColor ?: Color.WHITE
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    applyAnimateAttr(tint, R.string.icon_tint_animation_target,
            R.string.icon_tint_animation) {
        val defaultColor = iconTint?.defaultColor
        // With no current tint there is no start colour to blend from, so the target tint is
        // applied at once.
        if (!animationEnabled || defaultColor == null) {
            iconTint = ColorStateList.valueOf(tint); return@applyAnimateAttr null
        }
        val colorEvaluator = ArgbEvaluator()
        // Animates a fraction from 0 to 1 and maps it to a colour with ArgbEvaluator. The blend
        // runs from the tint captured here, which may be a mid-fade colour because the previous
        // animator was cancelled first, to the target.
        ValueAnimator.ofFloat(0F, 1F).also {
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                iconTint = ColorStateList.valueOf(
                        colorEvaluator.evaluate(anim.animatedValue as Float,
                                defaultColor, tint) as Int)
            }
        }
    }
}

@BindingAdapter("bind:fadeImageTint", "bind:enableImageTintAnim",
        "bind:imageTintAnimDurationMillis", requireAll = false)
fun AppCompatImageView.setFadeImageTint(
        color: Int?, enableAnim: Boolean?, durationMillis: Long?) {
    // Uses the same scheme as setFadeIconTint, applied to imageTintList.
    val tint = color ?: imageTintList?.defaultColor ?: Color.WHITE
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    applyAnimateAttr(tint, R.string.image_tint_animation_target,
            R.string.image_tint_animation) {
        val defaultColor = imageTintList?.defaultColor
        if (!animationEnabled || defaultColor == null) {
            imageTintList = ColorStateList.valueOf(tint); return@applyAnimateAttr null
        }
        val colorEvaluator = ArgbEvaluator()
        ValueAnimator.ofFloat(0F, 1F).also {
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                imageTintList = ColorStateList.valueOf(
                        colorEvaluator.evaluate(anim.animatedValue as Float,
                                defaultColor, tint) as Int)
            }
        }
    }
}

@BindingAdapter("bind:fadeDrawableTint", "bind:enableDrawableTintAnim",
        "bind:drawableTintAnimDurationMillis", requireAll = false)
fun TextView.setFadeDrawableTint(
        color: Int?, enableAnim: Boolean?, durationMillis: Long?) {
    // Uses the same scheme, applied to the compound-drawable tint through drawableTintCompat.
    val tint = color ?: drawableTintCompat?.defaultColor ?: Color.WHITE
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    applyAnimateAttr(tint, R.string.drawable_tint_animation_target,
            R.string.drawable_tint_animation) {
        val defaultColor = drawableTintCompat?.defaultColor
        if (!animationEnabled || defaultColor == null) {
            drawableTintCompat = ColorStateList.valueOf(tint); return@applyAnimateAttr null
        }
        val colorEvaluator = ArgbEvaluator()
        ValueAnimator.ofFloat(0F, 1F).also {
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                drawableTintCompat = ColorStateList.valueOf(
                        colorEvaluator.evaluate(anim.animatedValue as Float,
                                defaultColor, tint) as Int)
            }
        }
    }
}

@BindingAdapter("bind:fadeBackgroundTint", "bind:enableBackgroundTintAnim",
        "bind:backgroundTintAnimDurationMillis", requireAll = false)
fun View.setFadeBackgroundTint(
        color: Int?, enableAnim: Boolean?, durationMillis: Long?) {
    // Uses the same scheme on backgroundTintList. Its tag ids differ from those of the background
    // colour adapters, so a tint animation and a colour animation can run at the same time.
    val tint = color ?: backgroundTintList?.defaultColor ?: Color.WHITE
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    applyAnimateAttr(tint, R.string.back_tint_animation_target,
            R.string.back_tint_animation) {
        val defaultColor = backgroundTintList?.defaultColor
        if (!animationEnabled || defaultColor == null) {
            backgroundTintList = ColorStateList.valueOf(tint); return@applyAnimateAttr null
        }
        val colorEvaluator = ArgbEvaluator()
        ValueAnimator.ofFloat(0F, 1F).also {
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                backgroundTintList = ColorStateList.valueOf(
                        colorEvaluator.evaluate(anim.animatedValue as Float,
                                defaultColor, tint) as Int)
            }
        }
    }
}

@BindingAdapter("bind:fadeBackgroundColor", "bind:enableBackgroundColorAnim",
        "bind:backgroundColorAnimDurationMillis", requireAll = false)
fun View.setFadeBackgroundColor(
        color: Int?, enableAnim: Boolean?, durationMillis: Long?) {
    // Only a ColorDrawable background provides a current colour; with any other background the
    // fallback target is white.
    val bkgrnd = color ?: (background as? ColorDrawable)?.color ?: Color.WHITE
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true
    applyAnimateAttr(bkgrnd, R.string.back_color_animation_target,
            R.string.back_color_animation) {
        if (!animationEnabled) {
            background = ColorDrawable(bkgrnd); return@applyAnimateAttr null
        }
        // mutate gives this view its own drawable state, so changing the colour in place does not
        // affect other drawables that share the same constant state.
        val existing = (background as? ColorDrawable)?.mutate() as? ColorDrawable
        if (existing == null) {
            // A background that is not a colour cannot be blended, so it is replaced at once by a
            // plain colour drawable.
            background = ColorDrawable(bkgrnd); return@applyAnimateAttr null
        }
        val colorEvaluator = ArgbEvaluator()
        ValueAnimator.ofFloat(0F, 1F).also {
            val defaultColor = existing.color
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                val resultColor = colorEvaluator.evaluate(anim.animatedValue as Float,
                        defaultColor, bkgrnd) as Int
                // Changes the colour of the existing drawable in place and calls invalidate to
                // redraw, rather than setting a new background on every frame.
                existing.color = resultColor
                invalidate()
            }
        }
    }
}

@BindingAdapter("bind:fadeBackgroundColor", "bind:enableBackgroundColorAnim",
        "bind:backgroundColorAnimDurationMillis", requireAll = false)
fun AsymmetricCardView.setFadeBackgroundColor(
        color: Int?, enableAnim: Boolean?, durationMillis: Long?) {
    // The target falls back to the current card colour. The start colour is read again when the
    // animator is built, after the previous animator has been cancelled.
    val background = color ?: cardBackgroundColor
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    applyAnimateAttr(background, R.string.back_color_animation_target,
            R.string.back_color_animation) {
        if (!animationEnabled) {
            setCardBackgroundColor(background); return@applyAnimateAttr null
        }
        val colorEvaluator = ArgbEvaluator()
        ValueAnimator.ofFloat(0F, 1F).also {
            val defaultColor = cardBackgroundColor
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                val resultColor = colorEvaluator.evaluate(anim.animatedValue as Float,
                        defaultColor, background) as Int
                setCardBackgroundColor(resultColor)
            }
        }
    }
}

@BindingAdapter("bind:fadeBackgroundColor", "bind:enableBackgroundColorAnim",
        "bind:backgroundColorAnimDurationMillis", requireAll = false)
fun CardView.setFadeBackgroundColor(
        color: Int?, enableAnim: Boolean?, durationMillis: Long?) {
    // CardView stores its colour as a ColorStateList, and only the default colour is read and
    // animated. Each frame sets a single int colour, so colours for specific states are replaced.
    val background = color ?: cardBackgroundColor.defaultColor
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    applyAnimateAttr(background, R.string.back_color_animation_target,
            R.string.back_color_animation) {
        if (!animationEnabled) {
            setCardBackgroundColor(background); return@applyAnimateAttr null
        }
        val colorEvaluator = ArgbEvaluator()
        ValueAnimator.ofFloat(0F, 1F).also {
            val defaultColor = cardBackgroundColor.defaultColor
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                val resultColor = colorEvaluator.evaluate(anim.animatedValue as Float,
                        defaultColor, background) as Int
                setCardBackgroundColor(resultColor)
            }
        }
    }
}

@BindingAdapter("bind:fadeTextColor", "bind:enableTextColorAnim",
        "bind:textColorAnimDurationMillis", requireAll = false)
fun TextView.setFadeTextColor(
        color: Int?, enableAnim: Boolean?, durationMillis: Long?) {
    // Falls back to the current default text colour. setTextColor with an int replaces the whole
    // ColorStateList, so state colours are lost both during and after the fade.
    val bkgrnd = color ?: textColors?.defaultColor ?: Color.WHITE
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true
    applyAnimateAttr(bkgrnd, R.string.text_color_animation_target,
            R.string.text_color_animation) {
        if (!animationEnabled) {
            setTextColor(bkgrnd); return@applyAnimateAttr null
        }
        val colorEvaluator = ArgbEvaluator()
        ValueAnimator.ofFloat(0F, 1F).also {
            val defaultColor = textColors?.defaultColor
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                setTextColor(colorEvaluator.evaluate(anim.animatedValue as Float,
                        defaultColor, bkgrnd) as Int)
            }
        }
    }
}

@BindingAdapter("bind:animateImageMatrix", "bind:enableImageMatrixAnim",
        "bind:imageMatrixAnimDurationMillis", requireAll = false)
fun AppCompatImageView.setAnimateImageMatrix(
        matrix: Matrix?, enableAnim: Boolean?, durationMillis: Long?) {
    // A null binding targets the current image matrix, or the identity matrix when there is none.
    val matrixValue = matrix ?: imageMatrix ?: Matrix()
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    applyAnimateAttr(matrixValue, R.string.matrix_animation_target,
            R.string.matrix_animation) {
        if (!animationEnabled) {
            imageMatrix = matrixValue; return@applyAnimateAttr null
        }
        val matrixEvaluator = MatrixEvaluator()
        // MatrixEvaluator blends the nine matrix values by the fraction, from the matrix read here
        // to the target.
        ValueAnimator.ofFloat(0F, 1F).also {
            val defaultColor = imageMatrix
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                val resultColor = matrixEvaluator.evaluate(anim.animatedValue as Float,
                        defaultColor, matrixValue)
                imageMatrix = resultColor
            }
        }
    }

}

@BindingAdapter("bind:animateElevation", "bind:enableElevationAnim",
        "bind:elevationAnimDurationMillis", requireAll = false)
fun View.setElevationAnimate(elevation: Float?, enableAnim: Boolean?, durationMillis: Long?) {
    // elevationCompat provides both the fallback target and the start value.
    val elevationValue = elevation ?: elevationCompat
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    applyAnimateAttr(elevationValue, R.string.elevation_animation_target,
            R.string.elevation_animation) {
        if (!animationEnabled) {
            elevationCompat = elevationValue; return@applyAnimateAttr null
        }
        // Blends from the current elevation. For example, going from 2 to 8 passes 5 at the
        // halfway fraction, and the AccelerateDecelerate curve shapes the timing.
        ValueAnimator.ofFloat(elevationCompat, elevationValue).also {
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                elevationCompat = anim.animatedValue as Float
            }
        }
    }
}

@BindingAdapter("bind:animateElevation", "bind:enableElevationAnim",
        "bind:elevationAnimDurationMillis", requireAll = false)
fun CardView.setElevationAnimate(elevation: Float?, enableAnim: Boolean?, durationMillis: Long?) {
    // Uses cardElevation, which CardView draws itself. It uses the same tag ids as
    // View.setElevationAnimate.
    val elevationValue = elevation ?: cardElevation
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    applyAnimateAttr(elevationValue, R.string.elevation_animation_target,
            R.string.elevation_animation) {
        if (!animationEnabled) {
            cardElevation = elevationValue; return@applyAnimateAttr null
        }
        ValueAnimator.ofFloat(cardElevation, elevationValue).also {
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                cardElevation = anim.animatedValue as Float
            }
        }
    }
}

@BindingAdapter("bind:animateCornerTotal", "bind:animateCornerLeftTop",
        "bind:animateCornerLeftBottom", "bind:animateCornerRightTop",
        "bind:animateCornerRightBottom", "bind:enableCornerAnim",
        "bind:cornerAnimDurationMillis", requireAll = false)
fun AsymmetricCardView.setCornerRadiusAnimate(
        cornerRadiusTotal: Float?,
        cornerRadiusLeftTop: Float?, cornerRadiusLeftBottom: Float?,
        cornerRadiusRightTop: Float?, cornerRadiusRightBottom: Float?,
        enableAnim: Boolean?, durationMillis: Long?) {
    // animateCornerTotal overrides every corner. Without it, each corner takes its own attribute
    // or keeps its current radius.
    val leftTop = cornerRadiusTotal ?: cornerRadiusLeftTop ?: leftTopRadius
    val leftBottom = cornerRadiusTotal ?: cornerRadiusLeftBottom ?: leftBottomRadius
    val rightTop = cornerRadiusTotal ?: cornerRadiusRightTop ?: rightTopRadius
    val rightBottom = cornerRadiusTotal ?: cornerRadiusRightBottom ?: rightBottomRadius
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    // The four targets travel together as one CornerRadiusData value, which is stored as the
    // target tag and compared with the previous one.
    applyAnimateAttr(CornerRadiusData(
            leftTop, leftBottom, rightTop, rightBottom),
            R.string.card_corners_animation_target,
            R.string.card_corners_animation) {
        if (!animationEnabled) {
            leftTopRadius = leftTop
            rightTopRadius = rightTop
            rightBottomRadius = rightBottom
            leftBottomRadius = leftBottom
            return@applyAnimateAttr null
        }
        // The start radii are captured once, after the previous animation has been cancelled, so
        // an interrupted change resumes from the current corners.
        val startLt = leftTopRadius
        val startLb = leftBottomRadius
        val startRt = rightTopRadius
        val startRb = rightBottomRadius
        ValueAnimator.ofFloat(0F, 1F).also {
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                val value = anim.animatedValue as Float
                // Each corner is blended linearly. For example, start 0 and target 16 at value
                // 0.25 gives 0 * 0.75 + 16 * 0.25 = 4.
                val antiValue = 1 - value
                leftTopRadius = startLt * antiValue + leftTop * value
                leftBottomRadius = startLb * antiValue + leftBottom * value
                rightTopRadius = startRt * antiValue + rightTop * value
                rightBottomRadius = startRb * antiValue + rightBottom * value
            }
        }
    }
}

@BindingAdapter("bind:animateCornerTotal", "bind:enableCornerAnim",
        "bind:cornerAnimDurationMillis", requireAll = false)
fun CardView.setCornerRadiusAnimate(
        cornerRadiusTotal: Float?,
        enableAnim: Boolean?, durationMillis: Long?) {
    // A single radius applies to all corners; a null binding falls back to the current one.
    val radius = cornerRadiusTotal ?: this.radius
    val duration = durationMillis ?: 400
    val animationEnabled = enableAnim ?: true

    applyAnimateAttr(radius, R.string.card_corners_animation_target,
            R.string.card_corners_animation) {
        if (!animationEnabled) {
            setRadius(radius); return@applyAnimateAttr null
        }
        // Blends from the current radius to the target.
        ValueAnimator.ofFloat(this.radius, radius).also {
            it.duration = duration
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { anim ->
                this.radius = anim.animatedValue as Float
            }
        }
    }
}

@BindingAdapter("bind:srcAnimated", "bind:srcScaleType", "bind:srcAnimType", "bind:srcAnimEnabled",
        "bind:srcAnimDuration", requireAll = false)
fun ImageView.setImageAnimated(
        image: Drawable?, scaleType: ImageView.ScaleType?, animateType: SmoothTransitionDrawable.Type?,
        enableAnimation: Boolean?, duration: Long?) {
    // Reads any transition still in progress from the current drawable.
    val existing = drawable as? SmoothTransitionDrawable
    val srcAnimType = animateType ?: SmoothTransitionDrawable.Type.DST_IN
    val animDur = duration ?: 200
    val defaultScaleType = scaleType ?: ImageView.ScaleType.CENTER_CROP
    // The old transition's end action is detached first, so it no longer sets the older image and
    // scale type; the transition is then stopped.
    existing?.setDoOnEnd(null)
    existing?.stop()

    // Only an explicit false skips the transition; null means animate.
    if (enableAnimation == false) {
        this.scaleType = defaultScaleType
        setImageDrawable(image)
        return
    }
    // Empty ColorDrawables replace a missing old or new image, so the transition always has two
    // drawables. Each side keeps its own scale type.
    val smoothDrawable = SmoothTransitionDrawable(
            drawable ?: ColorDrawable(), this.scaleType, image ?: ColorDrawable(),
            defaultScaleType, animDur, srcAnimType)
    // The view stretches the transition drawable to its bounds, and SmoothTransitionDrawable
    // receives both scale types to lay out the two images.
    this.scaleType = ImageView.ScaleType.FIT_XY
    setImageDrawable(smoothDrawable)
    // When the transition finishes, the real image and the wanted scale type replace the
    // transition drawable. This includes a null image.
    smoothDrawable.setDoOnEnd {
        this.setImageDrawable(image)
        this.scaleType = defaultScaleType
    }
    // Started after setDoOnEnd, so the end action is in place before the transition can finish.
    smoothDrawable.start()
}

// Does nothing if the target value is already applied; otherwise cancels the running
// animation, stores the new target and starts the animator produced by lazyAnimator, if any.
private fun View.applyAnimateAttr(
        target: Any?, targetId: Int, animId: Int, lazyAnimator: () -> Animator?) {
    // Uses equals, so binding an equal value again does nothing, even while that value's animation
    // is still running.
    if (getTag(targetId) == target) return
    // The target is stored before the factory runs, so a factory that returns null still counts as
    // having applied the value.
    setTag(targetId, target)
    val prev = getTag(animId) as? ValueAnimator
    // Cancelled before lazyAnimator runs, so factories that read the view's current value start
    // from the point where this animation stopped.
    prev?.cancel()
    // Null means the factory set the value directly; the cancelled animator then stays in its tag.
    val animator = lazyAnimator() ?: return
    setTag(animId, animator)
    animator.start()
}

@BindingAdapter("bind:srcStartAnim")
fun AppCompatImageView.srcStartAnim(source: Any?) {
    // Resource ids, drawables and bitmaps become a Drawable. Anything else, null included, gives
    // null, which clears the image.
    val targetImage = when (source) {
        is Int -> drawableOrNull(source)
        is Drawable -> source
        is Bitmap -> BitmapDrawable(resources, source)
        else -> null
    }
    val currentAnimation = drawable as? Animatable
    // Stops the current animated drawable only when it is being replaced. Binding the same
    // drawable again leaves it running.
    if (currentAnimation != targetImage) currentAnimation?.stop()
    (targetImage as? Animatable)?.start()
    setImageDrawable(targetImage)
}
