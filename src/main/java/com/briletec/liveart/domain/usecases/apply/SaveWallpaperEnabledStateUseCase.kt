/*
 * Records in the settings repository that a wallpaper is applied; it takes no input and always
 * writes true.
 */
package com.briletec.liveart.domain.usecases.apply

import com.briletec.liveart.domain.repositories.SettingsRepository
import javax.inject.Inject

class SaveWallpaperEnabledStateUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) {

    operator fun invoke() {
        settingsRepository.putWallpaperApplied(true)
    }
}
