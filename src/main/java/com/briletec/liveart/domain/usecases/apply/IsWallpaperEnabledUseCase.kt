/*
 * Reports whether a wallpaper is currently applied by reading the applied flag from settings.
 */
package com.briletec.liveart.domain.usecases.apply

import com.briletec.liveart.domain.repositories.SettingsRepository
import javax.inject.Inject

class IsWallpaperEnabledUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) {

    operator fun invoke(): Boolean {
        return settingsRepository.isWallpaperApplied()
    }
}
