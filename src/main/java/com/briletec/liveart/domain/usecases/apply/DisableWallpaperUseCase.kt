/*
 * Turns the wallpaper off by clearing the layer memory cache, marking it as not applied in
 * settings and disabling the playlist.
 */
package com.briletec.liveart.domain.usecases.apply

import com.briletec.liveart.domain.repositories.SettingsRepository
import com.briletec.liveart.domain.usecases.playlist.DisablePlayListUseCase
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import javax.inject.Inject

class DisableWallpaperUseCase @Inject constructor(
    private val disablePlayListUseCase: DisablePlayListUseCase,
    private val settingsRepository: SettingsRepository,
    private val layersRepository: LayersRepository,
) {

    operator fun invoke() {
        layersRepository.clearLayersMemoryCache()
        settingsRepository.putWallpaperApplied(false)
        // -1 and null are the same "nothing applied" markers that GetAppliedWallpaperLinkUseCase
        // checks for.
        settingsRepository.putAppliedWallpaperId(-1)
        settingsRepository.putAppliedWallpaperType(null)
        disablePlayListUseCase()
    }
}
