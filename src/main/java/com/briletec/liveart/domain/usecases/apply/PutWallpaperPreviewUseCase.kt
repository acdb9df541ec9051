/*
 * Marks a wallpaper as the preview by writing its id, then its type, to the wallpapers repository.
 */
package com.briletec.liveart.domain.usecases.apply

import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.repositories.WallpapersRepository
import javax.inject.Inject

class PutWallpaperPreviewUseCase @Inject constructor(
    private val wallpapersRepository: WallpapersRepository
) {

    /**
     * Only the model's id and type are used; nothing is returned to show whether either write took
     * effect.
     */
    operator fun invoke(model: WallpaperModel) {
        wallpapersRepository.putPreviewWallpaperId(model.id)
        wallpapersRepository.putPreviewWallpaperType(model.type)
    }
}
