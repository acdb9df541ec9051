/*
 * Mutable, Java-serializable wallpaper record; every parameter has a default, so Kotlin also
 * provides a no-argument constructor.
 */
package com.briletec.liveart.domain.models.wallpapers

import com.briletec.liveart.domain.models.layers.LayerModel

import java.io.Serializable

data class WallpaperModel(
    var id: Int = 0,
    var type: WallpaperType? = WallpaperType.PARALLAX,
    var title: String? = null,
    var description: String? = null,
    var productId: String? = null,

    var smallImage: String? = null,
    var largeImage: String? = null,
    var layers: List<LayerModel>? = null
) : Serializable
