/*
 * Deletes stored layer image files that neither the current playlist nor the applied wallpaper
 * uses, then emits true. Both keep-lists hold the file names the repository maps each layer to,
 * and stored files are matched against them by name only.
 */
package com.briletec.liveart.domainandroid.usecases.layers

import com.briletec.liveart.domain.usecases.playlist.GetPlayListElementsUseCase
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class CleanupLayersUseCase @Inject constructor(
    private val getPlayListElementsUseCase: GetPlayListElementsUseCase,
    private val layersRepository: LayersRepository
) {
    operator fun invoke(): Flow<Boolean> = flow {
        val files = layersRepository.getAllLayerImageStoreFiles()
        // With no stored files there is nothing to delete, so the playlist is never read.
        if (files.isNullOrEmpty()) {
            emit(true)
            return@flow
        }
        // Only the playlist's first emission is taken as the set of layers to keep.
        val currentPlayListWallpapers = getPlayListElementsUseCase.invoke().first()
        val filesToPreserve = currentPlayListWallpapers.map { it.wallpaper.layers ?: emptyList() }
            .flatten()
            .map {
                layersRepository.getLayerImageStoreFile(it).name
            }
        val appliedFilesToPreserve = layersRepository.getAppliedWallpaperLayersInfo()?.map {
            layersRepository.getLayerImageStoreFile(it).name
        } ?: emptyList()
        // Delete stored layer files used neither by the playlist nor by the applied wallpaper
        files.toList().forEach {
            // Delete failures are swallowed by runCatching, so true is emitted even if some files
            // remain.
            if (!filesToPreserve.contains(it.name) && !appliedFilesToPreserve.contains(it.name)) runCatching {
                it.delete()
            }
        }
        emit(true)
    }
}
