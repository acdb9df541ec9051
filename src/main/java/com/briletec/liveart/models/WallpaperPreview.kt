/*
 * Sends a model's type to LiveArtWallpaper as the preview type and, for three types, its id to the
 * matching drawable, without changing Settings.
 */
package com.briletec.liveart.models

import com.briletec.liveart.drawables.MonetDrawable
import com.briletec.liveart.drawables.Parallax3DDrawable
import com.briletec.liveart.drawables.ParallaxDrawable
import com.briletec.liveart.services.LiveArtWallpaper

class WallpaperPreview(val model: WallpaperModel) {
    fun submit(): Boolean {
        val wallpaperType = model.type?.ordinal ?: return false
        LiveArtWallpaper.setPreviewType(wallpaperType)

        // Other types only set the preview type.
        when (model.type) {
            WallpaperType.PARALLAX -> ParallaxDrawable.setPreviewId(model.id)
            WallpaperType.PARALLAX_3D -> Parallax3DDrawable.setPreviewId(model.id)
            WallpaperType.MONET -> MonetDrawable.setPreviewId(model.id)
            else -> {
            }
        }
        return true
    }
}
