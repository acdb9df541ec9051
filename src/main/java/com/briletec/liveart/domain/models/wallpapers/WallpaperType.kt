/*
 * Wallpaper kinds; Gson reads and writes this enum through EnumJsonAdapter.
 */
package com.briletec.liveart.domain.models.wallpapers

import com.google.gson.annotations.JsonAdapter
import com.briletec.requests.serializers.EnumJsonAdapter

import java.io.Serializable

@JsonAdapter(EnumJsonAdapter::class)
enum class WallpaperType : Serializable {
    /**
     * PARALLAX is the default type in WallpaperModel.
     */
    PARALLAX,
    KANDINSKY,
    TWO_SQUARES,
    SUPREMATISM,
    SEVERAL_CIRCLES,
    PARALLAX_3D,
    KANAGAWA_WAVE,
    MONET,
    PROUN
}
