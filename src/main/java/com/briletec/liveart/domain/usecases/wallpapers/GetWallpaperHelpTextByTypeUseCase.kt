/*
 * Supplies optional help text for a wallpaper type from string resources.
 */
package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.R
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.repositories.ResourcesRepository
import javax.inject.Inject

class GetWallpaperHelpTextByTypeUseCase @Inject constructor(
    private val resourcesRepository: ResourcesRepository
) {

    /**
     * Only SUPREMATISM has help text. Null or any other type returns null, meaning no help exists
     * for it.
     */
    operator fun invoke(type: WallpaperType?): String? = when (type) {
        WallpaperType.SUPREMATISM -> resourcesRepository.string(R.string.suprematism_help)
        else -> null
    }
}
