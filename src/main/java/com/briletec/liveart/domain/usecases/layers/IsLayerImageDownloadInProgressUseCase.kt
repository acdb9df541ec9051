/*
 * Tells whether a layer's image is being downloaded right now, by resolving its cache file and
 * image URL and asking FilesRepository about that pair.
 */
package com.briletec.liveart.domain.usecases.layers

import com.briletec.liveart.domain.models.layers.LayerModel
import com.briletec.liveart.domain.repositories.FilesRepository
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase
import com.briletec.liveart.domainandroid.repositories.LayersRepository

import javax.inject.Inject

class IsLayerImageDownloadInProgressUseCase @Inject constructor(
    private val getImageUrlUseCase: GetImageUrlUseCase,
    private val filesRepository: FilesRepository,
    private val layersRepository: LayersRepository
) {

    operator fun invoke(layer: LayerModel): Boolean {
        val file = layersRepository.getLayerImageCacheFile(layer)
        // With no cache file there is nothing to match a download against, so none is reported.
        if (file == null) {
            return false
        }
        val imageFileUrl = getImageUrlUseCase(layer.image)
        return filesRepository.isDownloadInProgress(imageFileUrl, file)
    }

}
