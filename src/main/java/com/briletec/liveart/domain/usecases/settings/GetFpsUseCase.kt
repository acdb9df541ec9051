/*
 * Returns the stored frame rate by delegating straight to the settings repository, adding no
 * checks or defaults.
 */
package com.briletec.liveart.domain.usecases.settings

import com.briletec.liveart.domain.repositories.SettingsRepository

import javax.inject.Inject

class GetFpsUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) {

    operator fun invoke() = settingsRepository.getFps()
}
