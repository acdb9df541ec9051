package com.briletec.ui.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.briletec.utils.Utils

/**
 * Set bounds to the intrinsic width and height
 */
fun Drawable.applyIntrinsicBound(): Drawable {
    // Drawables without intrinsic size report -1, giving bounds of -1 by -1.
    return withBounds(intrinsicWidth, intrinsicHeight)
}

/**
 * Set bound for drawable
 */
fun Drawable.withBounds(width: Int, height: Int): Drawable {
    setBounds(0, 0, width, height)
    return this
}

/**
 * Create drawable from bitmap
 */
fun Bitmap.asDrawable(): BitmapDrawable {
    // Resources come from the global context, so density follows the application, not any
    // activity.
    return BitmapDrawable(Utils.context.resources, this)
}
