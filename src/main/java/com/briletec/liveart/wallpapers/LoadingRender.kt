/*
 * Draws the loading string in white, centred horizontally on the canvas.
 */
package com.briletec.liveart.wallpapers

import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import androidx.core.graphics.withTranslation
import com.briletec.liveart.R
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.ui.utils.string
import com.briletec.utils.getSp

internal class LoadingRender {

    private val whiteTextPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = getSp(16f)
    }

    /**
     * Resolved on first draw rather than at construction.
     */
    private val loadingText by lazy { string(R.string.loading) }

    fun draw(canvas: Canvas) {
        val textWidth = whiteTextPaint.measureText(loadingText)
        val dx = (LiveArtWallpaper.getActualWidth(canvas) - textWidth) * 0.5f
        // drawText treats y = 0 as the baseline, so dy positions the baseline, not the top, of the
        // text.
        val dy = (LiveArtWallpaper.getActionHeight(canvas) - whiteTextPaint.textSize) * 0.5f
        canvas.withTranslation(dx, dy) {
            drawText(loadingText, 0f, 0f, whiteTextPaint)
        }
    }
}
