/*
 * Builds a link to the currently applied wallpaper from the id and type stored in settings, but
 * only while IsWallpaperEnabledUseCase reports a wallpaper as applied.
 */
package com.briletec.liveart.domain.usecases.apply

import com.briletec.liveart.domain.models.wallpapers.WallpaperLink
import com.briletec.liveart.domain.repositories.SettingsRepository
import javax.inject.Inject

class GetAppliedWallpaperLinkUseCase @Inject constructor(
    private val isWallpaperEnabledUseCase: IsWallpaperEnabledUseCase,
    private val settingsRepository: SettingsRepository
) {

    operator fun invoke(): WallpaperLink? {
        return if (isWallpaperEnabledUseCase()) {
            val appliedWallpaperId = settingsRepository.getAppliedWallpaperId()
            val appliedWallpaperType = settingsRepository.getAppliedWallpaperType()

            // Both values must be set; an id of -1 or a missing type yields null.
            if (appliedWallpaperId != -1 && appliedWallpaperType != null) {
                WallpaperLink(
                    id = appliedWallpaperId,
                    type = appliedWallpaperType
                )
            } else {
                null
            }
        } else {
            // When no wallpaper is enabled, the stored id and type are reset as a side effect
            // before null is returned.
            settingsRepository.putAppliedWallpaperId(-1)
            settingsRepository.putAppliedWallpaperType(null)
            null
        }
    }
}
