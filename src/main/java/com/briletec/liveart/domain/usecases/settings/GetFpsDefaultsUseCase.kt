/*
 * Bundles the minimum, maximum and default frame rates from Fps constants into one FpsDefaults,
 * reading no stored settings.
 */
package com.briletec.liveart.domain.usecases.settings

import com.briletec.liveart.domain.models.settings.Fps
import com.briletec.liveart.domain.models.settings.FpsDefaults

import javax.inject.Inject

class GetFpsDefaultsUseCase @Inject constructor() {

    operator fun invoke() = FpsDefaults(
        min = Fps.MIN_FPS,
        max = Fps.MAX_FPS,
        default = Fps.DEFAULT_FPS
    )
}
