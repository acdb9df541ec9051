/*
 * Maps a wallpaper type to its description text from string resources, read through the injected
 * resources repository; callers invoke the class like a function.
 */
package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.R
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.repositories.ResourcesRepository
import javax.inject.Inject

class GetWallpaperDescriptionByTypeUseCase @Inject constructor(
    private val resourcesRepository: ResourcesRepository
) {

    /**
     * A null type, or any type without a case here, yields an empty string rather than null. A new
     * wallpaper type therefore needs its own case, or it silently gets no description.
     */
    operator fun invoke(type: WallpaperType?): String = when (type) {
        WallpaperType.KANDINSKY -> resourcesRepository.string(R.string.kandinsky_descr)
        WallpaperType.TWO_SQUARES -> resourcesRepository.string(R.string.two_square_descr)
        WallpaperType.SUPREMATISM -> resourcesRepository.string(R.string.suprematism_descr)
        WallpaperType.SEVERAL_CIRCLES -> resourcesRepository.string(R.string.several_circles_descr)
        WallpaperType.KANAGAWA_WAVE -> resourcesRepository.string(R.string.kanagawa_descr)
        WallpaperType.PROUN -> resourcesRepository.string(R.string.lissitzky_descr)
        else -> ""
    }
}
