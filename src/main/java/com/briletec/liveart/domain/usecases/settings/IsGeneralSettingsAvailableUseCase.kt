/*
 * Reports whether a wallpaper type offers general settings: true only for PARALLAX, PARALLAX_3D
 * and MONET, false for every other type.
 */
package com.briletec.liveart.domain.usecases.settings

import com.briletec.liveart.domain.models.wallpapers.WallpaperType

import javax.inject.Inject

class IsGeneralSettingsAvailableUseCase @Inject constructor() {

    operator fun invoke(type: WallpaperType): Boolean {
        return type == WallpaperType.PARALLAX || type == WallpaperType.PARALLAX_3D || type == WallpaperType.MONET
    }
}
