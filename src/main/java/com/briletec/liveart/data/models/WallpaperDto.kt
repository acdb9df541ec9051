/*
 * Holds one wallpaper's fields as mutable, mostly nullable properties; a new instance defaults to
 * id 0, the PARALLAX type and no layers.
 */
package com.briletec.liveart.data.models

import com.briletec.liveart.domain.models.layers.LayerModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperType

data class WallpaperDto(
    var id: Int = 0,
    var type: WallpaperType? = WallpaperType.PARALLAX,
    var title: String? = null,
    var description: String? = null,
    var productId: String? = null,
    var smallImage: String? = null,
    var largeImage: String? = null,
    var layers: List<LayerModel>? = null
)
