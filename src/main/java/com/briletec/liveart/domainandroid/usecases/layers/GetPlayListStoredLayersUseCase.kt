/*
 * Resolves a wallpaper's layers from the stored playlist and emits exactly one value: a full
 * WallpaperLayers or null. It takes the last value of the playlist elements flow and finds the
 * first element whose wallpaper id matches. Each of that wallpaper's layer models is then turned
 * into a stored drawable.
 */
package com.briletec.liveart.domainandroid.usecases.layers

import com.briletec.liveart.domain.usecases.playlist.GetPlayListElementsUseCase
import com.briletec.liveart.domainandroid.models.WallpaperLayer
import com.briletec.liveart.domainandroid.models.WallpaperLayers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class GetPlayListStoredLayersUseCase @Inject constructor(
    private val getPlayListElementsUseCase: GetPlayListElementsUseCase,
    private val getStoredTiledLayerUseCase: GetStoredTiledLayerUseCase
) {

    operator fun invoke(wallpaperId: Int): Flow<WallpaperLayers?> =
        flow {
            // last() suspends until the playlist flow completes, and throws NoSuchElementException
            // if that flow emits nothing.
            val list = getPlayListElementsUseCase().last()

            // Null is emitted when no element has this id or the matched wallpaper's layers are
            // null, and with duplicate ids the first match wins.
            val layersDom = list.firstOrNull { it.wallpaper.id == wallpaperId }
                ?.wallpaper?.layers ?: run {
                emit(null)
                return@flow
            }

            val layers = arrayListOf<WallpaperLayer>()
            layersDom.forEach {
                // A single missing layer image invalidates the whole wallpaper
                val drawable = getStoredTiledLayerUseCase(it) ?: run {
                    emit(null)
                    return@flow
                }
                layers.add(
                    WallpaperLayer(
                        drawable, it.posX, it.posY,
                        it.minOffsetX, it.maxOffsetX, it.minOffsetY, it.maxOffsetY
                    )
                )
            }
            // Layers keep the order of the wallpaper's layer list.
            emit(WallpaperLayers(wallpaperId, layers))
        }
}
