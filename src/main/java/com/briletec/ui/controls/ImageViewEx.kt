/*
 * An image view whose loading state is drawn by a ProgressDrawable set as its own drawable. A
 * loader calls startProgress, then updateProgress and stopProgress, then setImageBitmap.
 */
package com.briletec.ui.controls

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that an image loader fills: it shows a ProgressDrawable while loading and fades a
 * newly downloaded bitmap in. cacheMode holds flags (0x10: keep files cachePeriod days, 0x20: keep
 * bitmaps in memory); progressType 2 shows the download percent.
 */
class ImageViewEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var autoSize = false
    var cacheMode = 0
    var cachePeriod = 0
    var progressType = 0

    fun startProgress() {
        // Outside percent mode the ring spins. In percent mode it stays still and waits for
        // updateProgress.
        setImageDrawable(ProgressDrawable(this).apply { if (progressType != 2) start() })
    }

    /**
     * progress is a fraction: 0.42 shows 42%. Nothing happens once another drawable has replaced
     * the ring.
     */
    fun updateProgress(progress: Float) {
        (drawable as? ProgressDrawable)?.progress = progress * 100f
    }

    fun stopProgress() {
        // Clears only the ring, never an image already shown.
        if (drawable is ProgressDrawable) setImageDrawable(null)
    }

    fun setImageBitmap(bitmap: Bitmap, isNew: Boolean) {
        setImageBitmap(bitmap)
        // Only bitmaps marked new fade in from transparent; others appear at once.
        if (isNew) {
            alpha = 0f
            animate().alpha(1f).start()
        }
    }
}
