/*
 * Groups a wallpaper id with the list of its drawable layers.
 */
package com.briletec.liveart.domainandroid.models

data class WallpaperLayers(
    val wallpaperId:Int,
    val layers:List<WallpaperLayer>
)
