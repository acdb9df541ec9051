/*
 * Draws a white 16sp localized loading label, placed using the wallpaper service's canvas width
 * and height helpers.
 */
package com.briletec.liveart.presentation.utils.wallpapers

import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import com.briletec.liveart.R
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.ui.utils.string
import com.briletec.utils.getSp

class LoadingRender {

    private val whiteTextPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = getSp(16f)
    }
    /**
     * Lazy, so the string resource is resolved on the first draw.
     */
    private val loadingText by lazy { string(R.string.loading) }

    fun draw(canvas: Canvas) {
        val textWidth = whiteTextPaint.measureText(loadingText)

        val offsetX = (LiveArtWallpaper.getActualWidth(canvas) - textWidth) * 0.5f
        // drawText puts the baseline at y 0, so after the translate the baseline sits at offsetY.
        val offsetY = (LiveArtWallpaper.getActionHeight(canvas) - whiteTextPaint.textSize) * 0.5f
        val saveCount = canvas.save()
        canvas.translate(offsetX, offsetY)
        try {
            canvas.drawText(loadingText, 0f, 0f, whiteTextPaint)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }
}
