/*
 * Treats a wallpaper as music-driven exactly when its required permissions include audio
 * recording. A null type is passed on unchanged.
 */
package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.domain.models.Permission
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import javax.inject.Inject

class IsMusicWallpaperUseCase @Inject constructor(
    private val getWallpaperPermissionsUseCase: GetWallpaperPermissionsUseCase
) {
    operator fun invoke(type: WallpaperType?): Boolean =
        getWallpaperPermissionsUseCase(type).contains(Permission.RecordAudio)
}
