/*
 * Converts a wallpaper DTO into the domain model; the two implementations differ only in how they
 * set productId.
 */
package com.briletec.liveart.data.mappers

import com.briletec.liveart.data.models.WallpaperDto
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel

interface WallpaperDtoToWallpaperModelMapper {
    operator fun invoke(dto: WallpaperDto): WallpaperModel
}
