/*
 * Adds a wallpaper to the play list once each of its layer images has been copied into the local
 * store. For every layer, it resolves the image URL and downloads into the layer's cache file if
 * that file is empty or a download for it is in progress. It then copies the cache file to the
 * layer's store file. The first failure is emitted and ends the flow before the play list is
 * touched. After the add, cached layers are cleaned up whatever the outcome, and only a successful
 * add sends an analytics event and computes a palette.
 */
package com.briletec.liveart.domainandroid.usecases.playlist

import com.briletec.liveart.data.mappers.by
import com.briletec.liveart.data.mappers.commonFailure
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.repositories.FilesRepository
import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domain.usecases.palette.CleanupWallpaperPaletteUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import com.briletec.liveart.domainandroid.usecases.layers.CleanupLayersUseCase
import com.briletec.liveart.domainandroid.usecases.palette.ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase
import com.briletec.utils.copyToSafe

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.channelFlow

class PutWallpaperToPlayListUseCase @Inject constructor(
    private val getImageUrlUseCase: GetImageUrlUseCase,
    private val cleanupLayersUseCase: CleanupLayersUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val computeAndSaveWallpaperPaletteBySmallPreviewUseCase: ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase,
    private val cleanupWallpaperPaletteUseCase: CleanupWallpaperPaletteUseCase,
    private val playListRepository: PlayListRepository,
    private val layersRepository: LayersRepository,
    private val filesRepository: FilesRepository
) {

    /**
     * The flow is cold: each collection repeats the downloads, the copies and the add. A null
     * layer list skips straight to the add.
     */
    operator fun invoke(model: WallpaperModel): Flow<AppResult<Unit>> = channelFlow {

        //try copy original images
        model.layers?.forEach { layer ->
            val url = getImageUrlUseCase(layer.image)

            val cacheFile = layersRepository.getLayerImageCacheFile(layer)
            // Without a cache file location the layer cannot be downloaded or copied, so the whole
            // operation fails as a local error.
            if (cacheFile == null) {
                send(AppResult.commonFailure(Source.Local))
                return@channelFlow
            }

            //download layer image
            if (filesRepository.isDownloadInProgress(url, cacheFile) || cacheFile.length() <= 0) {
                // Only the first emission of the download flow is awaited; a failure result is
                // passed on unchanged and stops the loop.
                val result = filesRepository.downloadImage(url, cacheFile, null).first()
                if (result.isFailure) {
                    send(result)
                    return@channelFlow
                }
            }

            //copy downloaded file to store
            val storeFile = layersRepository.getLayerImageStoreFile(layer)
            // File copying is blocking I/O, so it runs on the IO dispatcher.
            val copied = withContext(Dispatchers.IO) {
                cacheFile.copyToSafe(storeFile)
            }
            // Aborting here leaves any earlier layers already copied into the store in place.
            if (!copied) {
                send(AppResult.commonFailure(Source.Local))
                return@channelFlow
            }
        }

        // This Boolean decides both the follow-up work and the final emission.
        val result = playListRepository.add(model)

        //drop wallpaper cached layers
        cleanupLayersUseCase().first()

        if (result) {
            sendAnalyticsEventUseCase(
                event = AnalyticsEvent.AddToPlayList,
                params = AnalyticsEvent.AddToPlayList.Params(model.id)
            )

            //compute and save small palette
            computeAndSaveWallpaperPaletteBySmallPreviewUseCase(model.id).first()
            // last() suspends until the palette cleanup flow completes.
            cleanupWallpaperPaletteUseCase().last()
        }

        // Every path sends exactly one result, and this one wraps the add outcome tagged with a
        // local source.
        send(AppResult.by(result, source = Source.Local))
    }
}
