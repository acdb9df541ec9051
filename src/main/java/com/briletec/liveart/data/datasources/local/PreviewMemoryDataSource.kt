/*
 * Keeps the wallpaper preview id and type in static fields on the drawable and wallpaper classes,
 * so every reader of those classes sees the same values.
 */
package com.briletec.liveart.data.datasources.local

import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.presentation.drawables.MonetDrawable
import com.briletec.liveart.presentation.drawables.Parallax3DDrawable
import com.briletec.liveart.presentation.drawables.ParallaxDrawable
import com.briletec.liveart.services.LiveArtWallpaper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreviewMemoryDataSource @Inject constructor(){
    private var previewType = -1
    private var previewId = -1

    /**
     * Reads only ParallaxDrawable, which matches the others because the setter writes one id to
     * all three.
     */
    fun getPreviewWallpaperId(): Int = ParallaxDrawable.previewId

    fun putPreviewWallpaperId(id: Int) {
        ParallaxDrawable.previewId = id
        Parallax3DDrawable.previewId = id
        MonetDrawable.previewId = id
    }

    /**
     * An out-of-range ordinal such as -1 gives null.
     */
    fun getPreviewWallpaperType(): WallpaperType? =
        WallpaperType.values().getOrNull(LiveArtWallpaper.previewType)

    fun putPreviewWallpaperType(type: WallpaperType?) {
        // Null is stored as -1, which the getter maps back to null.
        LiveArtWallpaper.previewType = type?.ordinal ?: -1
    }
}
