/*
 * Returns the stored settings for a wallpaper id; when there are none, it creates a default
 * WallpaperSettings, stores it under that id and then returns that same instance, so later reads
 * find it.
 */
package com.briletec.liveart.domain.usecases.settings

import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.repositories.SettingsRepository

import javax.inject.Inject

class GetWallpaperSettingsOrCreateNewUseCase @Inject constructor(
    private val getWallpaperSettingsUseCase: GetWallpaperSettingsUseCase,
    private val settingsRepository: SettingsRepository
) {

    operator fun invoke(wallpaperId: Int): WallpaperSettings {
        return getWallpaperSettingsUseCase(wallpaperId) ?: WallpaperSettings().also {
            settingsRepository.putWallpaperSettings(wallpaperId, it)
        }
    }
}
