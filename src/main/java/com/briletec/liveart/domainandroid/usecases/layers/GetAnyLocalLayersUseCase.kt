/*
 * Emits a wallpaper's layers from the cache, falling back to the playlist's stored layers only
 * when the cache's first value is null.
 */
package com.briletec.liveart.domainandroid.usecases.layers

import com.briletec.liveart.domainandroid.models.WallpaperLayers
import javax.inject.Inject
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

class GetAnyLocalLayersUseCase @Inject constructor(
    private val getLayersCacheUseCase: GetLayersCacheUseCase,
    private val getPlayListStoredLayersUseCase: GetPlayListStoredLayersUseCase
) {
    operator fun invoke(wallpaperId: Int) = channelFlow<WallpaperLayers?> {
        // Exactly one value is sent, and it is null when neither source has the layers.
        send(getLayersCacheUseCase(wallpaperId).first()
            ?: getPlayListStoredLayersUseCase.invoke(wallpaperId).first())
    }
}
