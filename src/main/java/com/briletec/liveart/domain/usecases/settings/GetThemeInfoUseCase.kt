/*
 * Combines the stored theme type and the Material You flag into one ThemeInfo, making two separate
 * repository reads on each call.
 */
package com.briletec.liveart.domain.usecases.settings

import com.briletec.liveart.domain.models.settings.ThemeInfo
import com.briletec.liveart.domain.repositories.SettingsRepository

import javax.inject.Inject

class GetThemeInfoUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) {

    operator fun invoke() = ThemeInfo(
        type = settingsRepository.getTheme(),
        useMaterialYou = settingsRepository.isMaterialYouEnabled()
    )
}
