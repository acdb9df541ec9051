/*
 * Applies a wallpaper as a fixed sequence of suspending steps inside one channelFlow. The memory
 * cache and old palette are cleared, the model's layers and info are saved, and the playlist is
 * either refreshed or disabled. Layers are then cleaned up, an analytics event is sent, a new
 * palette is computed, and the applied id and type are stored in settings. The flow emits one
 * result: Failure if saving fails, otherwise PhoneRestartRequired for music wallpapers or Success.
 */
package com.briletec.liveart.domain.usecases.apply

import com.briletec.liveart.domain.models.apply.ApplyWallpaperResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.repositories.SettingsRepository
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domain.usecases.palette.CleanupWallpaperPaletteUseCase
import com.briletec.liveart.domain.usecases.playlist.DisablePlayListUseCase
import com.briletec.liveart.domain.usecases.playlist.GetPlayListElementsUseCase
import com.briletec.liveart.domain.usecases.playlist.RefreshPlayListTimerUseCase
import com.briletec.liveart.domain.usecases.wallpapers.IsMusicWallpaperUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import com.briletec.liveart.domainandroid.usecases.layers.CleanupLayersUseCase
import com.briletec.liveart.domainandroid.usecases.palette.ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.single
import javax.inject.Inject

/**
 * Apply wallpaper use case.
 */
class ApplyWallpaperUseCase @Inject constructor(
    private val saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase: SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase,
    private val getPlayListElementsUseCase: GetPlayListElementsUseCase,
    private val refreshPlayListTimerUseCase: RefreshPlayListTimerUseCase,
    private val disablePlayListUseCase: DisablePlayListUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val isMusicWallpaperUseCase: IsMusicWallpaperUseCase,
    private val cleanupLayersUseCase: CleanupLayersUseCase,
    private val computeAndSaveWallpaperPaletteBySmallPreviewUseCase: ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase,
    private val cleanupWallpaperPaletteUseCase: CleanupWallpaperPaletteUseCase,
    private val settingsRepository: SettingsRepository,
    private val layersRepository: LayersRepository,
) {

    /**
     * Each step finishes before the next starts. last() throws if the palette cleanup flow emits
     * nothing, and single() throws unless the save flow emits exactly one value.
     */
    operator fun invoke(model: WallpaperModel): Flow<ApplyWallpaperResult> = channelFlow {
        // Clear wall cache to ensure we load new models wallpaper.
        layersRepository.clearLayersMemoryCache()
        // Cleanup previous wallpaper palette
        cleanupWallpaperPaletteUseCase().last()
        // Save layers and some wallpaper information as "applied"
        val saveResult =
            saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase(model).single()
        // On save failure the method returns before touching the playlist, palette or settings, so
        // the previously stored applied id and type stay as they were.
        if (!saveResult) {
            send(ApplyWallpaperResult.Failure)
            return@channelFlow
        }
        // Check if we applied wallpaper from playlist
        val playList = getPlayListElementsUseCase().first()
        // Membership is decided by wallpaper id alone. For example, applying id 42 while the
        // playlist holds an element whose wallpaper id is 42 refreshes the timer instead of
        // disabling the playlist.
        if (playList.any { it.wallpaper.id == model.id }) {
            // Start playlist timer
            refreshPlayListTimerUseCase()
        } else {
            // In other case disable playlist
            disablePlayListUseCase()
        }
        // Cleanup layers
        cleanupLayersUseCase().first()

        sendAnalyticsEventUseCase(
            AnalyticsEvent.WallpaperApply,
            AnalyticsEvent.WallpaperApply.Params(model.id),
        )

        // Calculate and save palette;
        computeAndSaveWallpaperPaletteBySmallPreviewUseCase(model.id).first()

        // The applied id and type are stored only after palette computation completes, and the
        // result is sent after both writes.
        settingsRepository.putAppliedWallpaperId(model.id)
        settingsRepository.putAppliedWallpaperType(model.type)

        if (isMusicWallpaperUseCase(model.type)) {
            // We need to restart only music wallpapers;
            send(ApplyWallpaperResult.PhoneRestartRequired)
        } else {
            send(ApplyWallpaperResult.Success)
        }
    }
}
