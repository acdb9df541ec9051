/*
 * Lists the permissions a wallpaper type needs before use; it has no injected dependencies.
 */
package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.domain.models.Permission
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import javax.inject.Inject

class GetWallpaperPermissionsUseCase @Inject constructor() {

    operator fun invoke(type: WallpaperType?): List<Permission> {
        return when (type) {
            // SUPREMATISM alone needs audio recording. Null or other types get an empty list, so
            // there is nothing to request.
            WallpaperType.SUPREMATISM -> listOf(Permission.RecordAudio)
            else -> emptyList()
        }
    }
}
