/*
 * Reports whether a wallpaper's layers are fully cached: the info cache must have an entry, and
 * every layer file must be non-empty with no download in progress. A wallpaper with no layers
 * counts as cached.
 */
package com.briletec.liveart.domain.usecases.layers

import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domainandroid.repositories.LayersRepository

import javax.inject.Inject

class HasCachedLayersUseCase @Inject constructor(
    private val isLayerImageDownloadInProgressUseCase: IsLayerImageDownloadInProgressUseCase,
    private val layersRepository: LayersRepository
) {

    operator fun invoke(model: WallpaperModel): Boolean {
        if (model.layers.isNullOrEmpty()) {
            return true
        }
        val info = layersRepository.hasLayersInfoCache(model.id)
        val image = model.layers?.all { layer ->
            val file = layersRepository.getLayerImageCacheFile(layer)
            // A missing cache file counts as length 0, which makes the whole result false.
            val fileExist = (file?.length() ?: 0) > 0
            return@all fileExist && !isLayerImageDownloadInProgressUseCase(layer)
        } ?: true
        return info && image
    }

}
