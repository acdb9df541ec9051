/*
 * Reads the preview wallpaper id and type from the repository and combines them into a
 * WallpaperLink.
 */
package com.briletec.liveart.domain.usecases.apply

import com.briletec.liveart.domain.models.wallpapers.WallpaperLink
import com.briletec.liveart.domain.repositories.WallpapersRepository
import javax.inject.Inject

/**
 * Returns a link to the stored preview wallpaper, or null if there is none.
 */
class GetPreviewWallpaperRefUseCase @Inject constructor(
    private val wallpapersRepository: WallpapersRepository,
) {
    operator fun invoke(): WallpaperLink? {
        val id = wallpapersRepository.getPreviewWallpaperId().getOrNull()
        val type = wallpapersRepository.getPreviewWallpaperType().getOrNull()
        // A failed read of either value counts as missing, and an id of -1 is treated as no
        // preview, so each of these cases yields null.
        return if (id != null && id != -1 && type != null) {
            WallpaperLink(
                id = id,
                type = type
            )
        } else {
            null
        }
    }
}
