/*
 * Data-binding adapters for image views. srcAnimated moves from the shown drawable to a new one
 * through SmoothTransitionDrawable and then swaps in the plain image. srcStartAnim sets a drawable
 * from a resource id, Drawable or Bitmap, and starts it when it is Animatable.
 */
package com.briletec.databinding

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.briletec.ui.drawables.SmoothTransitionDrawable
import com.briletec.ui.utils.drawableOrNull

@BindingAdapter(
    "bind:srcAnimated",
    "bind:srcScaleType",
    "bind:srcAnimType",
    "bind:srcAnimEnabled",
    "bind:srcAnimDuration",
    requireAll = false
)
fun setImageAnimated(
    view: ImageView,
    image: Drawable?,
    scaleType: ImageView.ScaleType?,
    animateType: SmoothTransitionDrawable.Type?,
    enableAnimation: Boolean?,
    duration: Long?
) {
    // An unfinished transition is stopped and its end callback cleared, so its delayed swap cannot
    // overwrite the new image.
    val existing = view.drawable as? SmoothTransitionDrawable
    // The requested scale type, or CENTER_CROP when it is unset, is what the image ends with on
    // both paths below.
    val defaultScaleType = scaleType ?: ImageView.ScaleType.CENTER_CROP
    existing?.doOnEnd = null
    existing?.stop()

    // Only an explicit false disables animation; a null flag still animates.
    if (enableAnimation == false) {
        // The previous transition was already stopped above, so the new image is set at once.
        view.scaleType = defaultScaleType
        view.setImageDrawable(image)
        return
    }
    // A missing start or end image is an empty ColorDrawable, so a transition to or from nothing
    // still runs.
    val smoothDrawable = SmoothTransitionDrawable(
        view.drawable ?: ColorDrawable(), view.scaleType, image ?: ColorDrawable(),
        defaultScaleType, duration ?: 200, animateType ?: SmoothTransitionDrawable.Type.DST_IN
    )
    // FIT_XY lets the transition drawable fill the view and apply each side's scale type itself.
    view.scaleType = ImageView.ScaleType.FIT_XY
    // view.scaleType was passed above as the start image's scale type before FIT_XY overwrote it;
    // swapping those steps would make the transition start from FIT_XY.
    view.setImageDrawable(smoothDrawable)
    // At the end, the plain image and the requested scale type replace the transition drawable.
    smoothDrawable.doOnEnd = {
        view.setImageDrawable(image)
        view.scaleType = defaultScaleType
    }
    // Started only after doOnEnd is set, so the end callback is in place. Unset options give
    // duration 200 and Type.DST_IN.
    smoothDrawable.start()
}

@BindingAdapter("bind:srcStartAnim")
fun srcStartAnim(view: AppCompatImageView, source: Any?) {
    // An Int goes to drawableOrNull; any other type, or null, clears the image.
    val targetImage = when (source) {
        is Int -> drawableOrNull(source)
        is Drawable -> source
        is Bitmap -> BitmapDrawable(view.resources, source)
        else -> null
    }
    // The running animatable is stopped only when a different drawable replaces it; rebinding the
    // same one keeps it running.
    val currentAnimation = view.drawable as? Animatable
    if (currentAnimation != targetImage) currentAnimation?.stop()
    (targetImage as? Animatable)?.start()
    view.setImageDrawable(targetImage)
}
