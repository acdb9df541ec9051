/*
 * Copies a wallpaper DTO into the domain wallpaper model field for field, except that the product
 * id is always dropped.
 */
package com.briletec.liveart.data.mappers

import com.briletec.liveart.data.models.WallpaperDto
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import javax.inject.Inject

class CommunismWallpaperDtoToWallpaperModelMapperImpl @Inject constructor() :
    WallpaperDtoToWallpaperModelMapper {
    /**
     * Because productId is set to null, every model built here has no product id, unlike
     * WallpaperDtoToWallpaperModelMapperImpl, which copies it.
     */
    override fun invoke(dto: WallpaperDto) = dto.run {
        WallpaperModel(
            id = id,
            type = type,
            title = title,
            description = description,
            productId = null,
            smallImage = smallImage,
            largeImage = largeImage,
            layers = layers
        )
    }
}
