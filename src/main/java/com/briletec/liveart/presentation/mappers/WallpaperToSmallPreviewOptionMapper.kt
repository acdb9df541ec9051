package com.briletec.liveart.presentation.mappers

import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase
import com.briletec.requests.http.imageloader.model.ImageOptions
import javax.inject.Inject

class WallpaperToSmallPreviewOptionMapper @Inject constructor(
    private val getImageUrlUseCase: GetImageUrlUseCase
) {
    operator fun invoke(model: WallpaperModel?): Set<ImageOptions> {
        return if(model != null) {
            // The id goes in as text, the key the preview mappers look images up by; a null model
            // gives an empty set.
            setOf(ImageOptions(model.id.toString(), url = getImageUrlUseCase(model.smallImage)))
        } else emptySet()
    }
}
