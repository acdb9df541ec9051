package com.briletec.liveart.domain.usecases.apply

import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase @Inject constructor(
    private val layersRepository: LayersRepository
) {

    operator fun invoke(model: WallpaperModel): Flow<Boolean> = flow {
        val layers = model.layers

        // A null or empty layer list counts as success with nothing written.
        if (layers.isNullOrEmpty()) {
            emit(true)
            return@flow
        }

        // The layers info is written before any image moves; if that write fails nothing is moved
        // and the flow emits false.
        if (!layersRepository.putAppliedWallpaperLayersInfo(layers)) {
            emit(false)
            return@flow
        }

        // Move cached layer images into the store for layers not stored yet
        var result = true
        for (layer in layers) {
            if (layersRepository.getLayerImageStoreFile(layer).exists())
                continue

            // A layer with no cache file, or a cache file that does not exist, ends the loop and the
            // flow emits false.
            val imageCacheFile = layersRepository.getLayerImageCacheFile(layer)
            if (imageCacheFile == null || !imageCacheFile.exists()) {
                result = false
                break
            }

            // The first failed move ends the loop and the flow emits false; layers already moved
            // stay in the store.
            result =
                layersRepository.putLayerImageStore(model = layer, fromFile = imageCacheFile)
            if (!result)
                break
        }

        emit(result)
    }
}
