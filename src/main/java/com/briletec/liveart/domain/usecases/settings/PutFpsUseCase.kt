/*
 * Saves the chosen frame rate by passing it unchanged to the settings repository, with no
 * conversion or extra step.
 */
package com.briletec.liveart.domain.usecases.settings

import com.briletec.liveart.domain.repositories.SettingsRepository

import javax.inject.Inject

class PutFpsUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) {

    operator fun invoke(fps: Int) {
        settingsRepository.putFps(fps)
    }
}
