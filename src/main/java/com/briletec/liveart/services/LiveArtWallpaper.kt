package com.briletec.liveart.services

import android.graphics.Canvas
import android.service.wallpaper.WallpaperService
import kotlin.math.max
import kotlin.math.min

class LiveArtWallpaper : WallpaperService() {

    // The engine (injected use cases, drawing the applied or preview wallpaper) is still to be written.
    override fun onCreateEngine(): Engine = Engine()

    companion object {
        /** Whether the live wallpaper is the one set on the device. */
        @JvmStatic
        var isApplied: Boolean = false

        /** Ordinal of the wallpaper type shown by the system preview, -1 when none. */
        @JvmStatic
        var previewType: Int = -1

        /**
         * Wallpapers are laid out in portrait: in landscape the canvas is drawn turned a quarter, so
         * the width is the canvas' short side and the height its long side.
         */
        @JvmStatic
        fun getActualWidth(canvas: Canvas): Int = min(canvas.width, canvas.height)

        @JvmStatic
        fun getActionHeight(canvas: Canvas): Int = max(canvas.width, canvas.height)

        // Renamed for the JVM, where these getters would clash with the functions above.
        val Canvas.actualWidth: Int
            @JvmName("actualWidthOf") get() = getActualWidth(this)

        val Canvas.actionHeight: Int
            @JvmName("actionHeightOf") get() = getActionHeight(this)
    }
}
