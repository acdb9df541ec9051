/*
 * Builds a flow that assembles a wallpaper's layers from cached data and emits exactly one value.
 * It reads the cached layer descriptions from the repository, resolves each one to a drawable
 * through the tiled cache use case, and emits either a full WallpaperLayers or null.
 */
package com.briletec.liveart.domainandroid.usecases.layers

import com.briletec.liveart.domainandroid.models.WallpaperLayer
import com.briletec.liveart.domainandroid.models.WallpaperLayers
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLayersCacheUseCase @Inject constructor(
    private val getTiledLayerCacheUseCase: GetTiledLayerCacheUseCase,
    private val layersRepository: LayersRepository
) {

    operator fun invoke(wallpaperId: Int): Flow<WallpaperLayers?> =
        flow {
            // With no cached layer info for this id, null is emitted and the flow completes.
            val layersDom = layersRepository.getLayersInfoCache(wallpaperId) ?: run {
                emit(null)
                return@flow
            }
            val layers = arrayListOf<WallpaperLayer>()
            layersDom.forEach {
                // A single missing layer image invalidates the whole wallpaper
                val drawable = getTiledLayerCacheUseCase.invoke(it) ?: run {
                    emit(null)
                    return@flow
                }
                // Layers keep the order of the cached list, each with its position and offset
                // bounds copied from the description.
                layers.add(
                    WallpaperLayer(
                        drawable, it.posX, it.posY,
                        it.minOffsetX, it.maxOffsetX, it.minOffsetY, it.maxOffsetY
                    )
                )
            }
            // Reached only when every layer resolved, and an empty cached list yields a
            // WallpaperLayers with no layers.
            emit(WallpaperLayers(wallpaperId, layers))
        }

}
