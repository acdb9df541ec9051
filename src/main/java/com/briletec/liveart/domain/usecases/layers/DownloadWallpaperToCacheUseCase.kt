/*
 * Downloads each layer image of a wallpaper into its cache file, one layer at a time, and emits
 * one AppResult through a channel flow. Layers whose cache file already has bytes and has no
 * download in progress are skipped. The first failure is sent and ends the flow. Layer info is
 * written to the cache only after every image is in place.
 */
package com.briletec.liveart.domain.usecases.layers

import com.briletec.liveart.data.mappers.commonFailure
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.repositories.FilesRepository
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase
import com.briletec.liveart.domainandroid.repositories.LayersRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

class DownloadWallpaperToCacheUseCase @Inject constructor(
    private val getImageUrlUseCase: GetImageUrlUseCase,
    private val isLayerImageDownloadInProgressUseCase: IsLayerImageDownloadInProgressUseCase,
    private val layersRepository: LayersRepository,
    private val filesRepository: FilesRepository
) {

    operator fun invoke(
        model: WallpaperModel,
        onProgress: ((Float) -> Unit)? = null
    ): Flow<AppResult<Unit>> =
        channelFlow {
            val layers = model.layers
            if (layers == null || layers.isEmpty()) {
                send(AppResult.success(Unit, Source.Remote))
                return@channelFlow
            }

            // Read before any download, so it shows whether an info entry existed before this run.
            val info = layersRepository.getLayersInfoCache(model.id)

            val vv = layers.size
            // Each layer owns an equal slice of progress; with 4 layers step is 0.25, and layer
            // index 2 at download progress 0.5 reports 0.5 + 0.125 = 0.625, spanning 0 to 1
            // overall if p runs 0 to 1.
            val step = (1f/vv)

            onProgress?.invoke(0f)
            layers.forEachIndexed { v, layer ->
                val file = layersRepository.getLayerImageCacheFile(layer)
                if (file == null) {
                    send(AppResult.commonFailure(Source.Remote))
                    return@channelFlow
                }

                val isDownloading = isLayerImageDownloadInProgressUseCase(layer)
                // A zero-length file, or one with a download flagged in progress, goes on to
                // downloadImage.
                if (file.length() > 0 && !isDownloading) {
                    // image file downloaded, skip to next
                    return@forEachIndexed
                }

                val imageFileUrl = getImageUrlUseCase(layer.image)
                // Only the first emission of the download flow is taken as its result.
                val result = filesRepository.downloadImage(imageFileUrl, file, { p ->
                    onProgress?.invoke((v * step) + (p / vv))
                }).first()

                if (!result.isSuccess) {
                    send(result)
                    return@channelFlow
                }
            }

            // Info is written only when none existed before; an existing entry is left as is.
            if (info == null) {
                val successInfo = layersRepository.putLayersInfoCache(model.id, layers)
                if (!successInfo) {
                    send(AppResult.commonFailure(Source.Remote))
                    return@channelFlow
                }
            }

            send(AppResult.success(Unit, Source.Remote))
        }

}
