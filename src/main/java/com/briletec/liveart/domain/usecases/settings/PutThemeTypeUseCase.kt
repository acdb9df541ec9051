/*
 * Saves the chosen theme type through the settings repository, and GetThemeInfoUseCase later reads
 * it back as the type field of ThemeInfo.
 */
package com.briletec.liveart.domain.usecases.settings

import com.briletec.liveart.domain.models.settings.ThemeType
import com.briletec.liveart.domain.repositories.SettingsRepository

import javax.inject.Inject

class PutThemeTypeUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) {

    operator fun invoke(type: ThemeType) {
        settingsRepository.putTheme(type)
    }
}
