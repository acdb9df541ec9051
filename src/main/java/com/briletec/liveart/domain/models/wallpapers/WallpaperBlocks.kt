/*
 * Holds wallpaper products in five separate lists; being a data class, two blocks are equal only
 * when all five lists are equal.
 */
package com.briletec.liveart.domain.models.wallpapers

data class WallpaperBlocks(
    val all: List<WallpaperProductModel>,
    val parallax: List<WallpaperProductModel>,
    val live: List<WallpaperProductModel>,
    val monet: List<WallpaperProductModel>,
    val music: List<WallpaperProductModel>
)
