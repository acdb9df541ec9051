/*
 * Writes settings for one wallpaper id through the repository. The nullable argument is forwarded
 * unchanged, so the repository decides how to handle a null.
 */
package com.briletec.liveart.domain.usecases.settings

import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.repositories.SettingsRepository

import javax.inject.Inject

class PutWallpaperSettingsUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) {

    operator fun invoke(wallpaperId: Int, settings: WallpaperSettings?) {
        settingsRepository.putWallpaperSettings(wallpaperId, settings)
    }
}
