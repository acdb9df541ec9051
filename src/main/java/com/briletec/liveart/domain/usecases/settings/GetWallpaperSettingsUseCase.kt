/*
 * Fetches one wallpaper id's settings from the repository. A null passes through unchanged, and
 * GetWallpaperSettingsOrCreateNewUseCase treats it as the cue to create defaults.
 */
package com.briletec.liveart.domain.usecases.settings

import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.repositories.SettingsRepository

import javax.inject.Inject

class GetWallpaperSettingsUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) {

    operator fun invoke(wallpaperId: Int): WallpaperSettings? {
        return settingsRepository.getWallpaperSettings(wallpaperId)
    }
}
