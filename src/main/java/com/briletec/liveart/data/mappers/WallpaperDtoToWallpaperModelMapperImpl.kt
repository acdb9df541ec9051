/*
 * Copies every wallpaper DTO field into the domain wallpaper model unchanged, including the
 * product id.
 */
package com.briletec.liveart.data.mappers

import com.briletec.liveart.data.models.WallpaperDto
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import javax.inject.Inject

class WallpaperDtoToWallpaperModelMapperImpl @Inject constructor() :
    WallpaperDtoToWallpaperModelMapper {
    /**
     * Keeping productId is the only difference from the Communism implementation, which always
     * sets it to null.
     */
    override fun invoke(dto: WallpaperDto) = dto.run {
        WallpaperModel(
            id = id,
            type = type,
            title = title,
            description = description,
            productId = productId,
            smallImage = smallImage,
            largeImage = largeImage,
            layers = layers
        )
    }
}
