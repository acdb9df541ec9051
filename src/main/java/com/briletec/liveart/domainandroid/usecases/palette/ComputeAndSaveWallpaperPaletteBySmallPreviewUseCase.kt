/*
 * Computes a wallpaper's colour palette from its small preview image and stores it, emitting
 * exactly one result. Each step takes only the first value of its flow: first the wallpaper
 * record, then the image, then the palette, then the repository write.
 */
package com.briletec.liveart.domainandroid.usecases.palette

import com.briletec.liveart.data.mappers.commonFailure
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.repositories.PaletteRepository
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalOrRemoteWallpaperUseCase
import com.briletec.liveart.domainandroid.usecases.images.GetLocalOrRemoteImageUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

class ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase @Inject constructor(
    private val getLocalOrRemoteWallpaperUseCase: GetLocalOrRemoteWallpaperUseCase,
    private val getLocalOrRemoteImageUseCase: GetLocalOrRemoteImageUseCase,
    private val computeBitmapPaletteUseCase: ComputeBitmapPaletteUseCae,
    private val paletteRepository: PaletteRepository,
) {
    operator fun invoke(wallpaperId: Int): Flow<AppResult<Unit>> = channelFlow {
        val wallpaperResult = getLocalOrRemoteWallpaperUseCase(wallpaperId).first()
        val wallpaper = wallpaperResult.getOrNull()
        // A failed wallpaper lookup and a wallpaper with no small image both end the flow with a
        // local common failure.
        val smallImage = wallpaper?.smallImage
            ?: return@channelFlow send(AppResult.commonFailure(Source.Local))
        // A null bitmap ends the flow the same way, before any palette work is done.
        val imageBitmap = getLocalOrRemoteImageUseCase(smallImage).first()
            ?: return@channelFlow send(AppResult.commonFailure(Source.Local))
        val palette = computeBitmapPaletteUseCase(imageBitmap).first()
        // The repository's own result is sent as it is, so its success or failure becomes the
        // flow's only item.
        send(
            paletteRepository.putLocalStore(wallpaperId, palette),
        )
    }
}
