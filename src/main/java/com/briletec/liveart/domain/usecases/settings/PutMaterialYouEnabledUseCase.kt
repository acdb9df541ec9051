/*
 * Stores the Material You flag by passing it straight to the repository, and GetThemeInfoUseCase
 * reads it back into ThemeInfo.
 */
package com.briletec.liveart.domain.usecases.settings

import com.briletec.liveart.domain.repositories.SettingsRepository

import javax.inject.Inject

class PutMaterialYouEnabledUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) {

    operator fun invoke(enabled: Boolean) {
        settingsRepository.putMaterialYouEnabled(enabled)
    }
}
