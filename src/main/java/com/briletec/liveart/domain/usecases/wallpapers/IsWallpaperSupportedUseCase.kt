/*
 * Reports whether the device can run a wallpaper by checking that it has every sensor the
 * wallpaper needs. Types that need no sensors, including null, count as supported.
 */
package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.repositories.OSRepository
import javax.inject.Inject

class IsWallpaperSupportedUseCase @Inject constructor(
    private val getWallpaperSensorsUseCase: GetWallpaperSensorsUseCase,
    private val osRepository: OSRepository
) {

    operator fun invoke(type: WallpaperType?): Boolean =
        getWallpaperSensorsUseCase(type).all { osRepository.hasSensor(it) }
}
