/*
 * Produces the image-loader request for a wallpaper's large image, keyed by its id as text; a null
 * model yields an empty set, so nothing is requested.
 */
package com.briletec.liveart.presentation.mappers

import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase
import com.briletec.requests.http.imageloader.model.ImageOptions
import javax.inject.Inject

class WallpaperToLargePreviewOptionMapper @Inject constructor(
    private val getImageUrlUseCase: GetImageUrlUseCase
) {
    operator fun invoke(model: WallpaperModel?): Set<ImageOptions> {
        return if(model != null) {
            setOf(ImageOptions(model.id.toString(), url = getImageUrlUseCase(model.largeImage)))
        } else emptySet()
    }
}
