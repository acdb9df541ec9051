/*
 * Builds the applied wallpaper's drawable layers as a flow that emits once. It resolves the
 * applied wallpaper id and tries the repository's memory cache. Only on a miss does it read the
 * applied layer info and load each layer's image from the store. It caches the assembled list
 * under that id before emitting it. Every path emits exactly one value, and that value is null
 * whenever the id, the info or any image is missing.
 */
package com.briletec.liveart.domainandroid.usecases

import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import com.briletec.liveart.domainandroid.models.WallpaperLayer
import com.briletec.liveart.domainandroid.models.WallpaperLayers
import com.briletec.liveart.domainandroid.repositories.LayersRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAppliedWallpaperLayersUseCase @Inject constructor(
    private val getAppliedWallpaperLinkUseCase: GetAppliedWallpaperLinkUseCase,
    private val layersRepository: LayersRepository,
) {

    operator fun invoke(): Flow<WallpaperLayers?> = flow {

        val wallpaper = getAppliedWallpaperLinkUseCase()

        // A missing wallpaper maps to id 0, which the next check treats as no applied wallpaper.
        val id = wallpaper?.id ?: 0

        if (id == 0){
            emit(null)
            return@flow
        }

        val wallpaperLayersCache = layersRepository.getLayersMemoryCache(id)
        if (wallpaperLayersCache != null){
            emit(WallpaperLayers(id,wallpaperLayersCache))
            return@flow
        }

        val layersInfo = layersRepository.getAppliedWallpaperLayersInfo()

        if (layersInfo == null){
            emit(null)
            return@flow
        }

        val drawableLayers = mutableListOf<WallpaperLayer>()

        // One missing image aborts the whole result with null, and nothing is cached, so the next
        // collection tries the store again.
        layersInfo.forEach {
            val image = layersRepository.getLayerImageStore(it)
            if (image==null){
                emit(null)
                return@flow
            }

            drawableLayers.add(
                WallpaperLayer(
                    image,
                    it.posX,
                    it.posY,
                    it.minOffsetX,
                    it.maxOffsetX,
                    it.minOffsetY,
                    it.maxOffsetY
                )
            )
        }

        layersRepository.putLayersMemoryCache(id,drawableLayers)

        emit(
            WallpaperLayers(
                id,
                drawableLayers
            )
        )
    }
}
