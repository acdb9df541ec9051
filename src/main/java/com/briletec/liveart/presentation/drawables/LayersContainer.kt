package com.briletec.liveart.presentation.drawables

import com.briletec.liveart.domainandroid.models.WallpaperLayer

/**
 * Holds the wallpaper layers
 *
 * @property layers - list of [WallpaperLayer]
 */
interface LayersContainer {
    /**
     * Assigning a new list also replaces the renders derived from it.
     */
    var layers: List<WallpaperLayer>
}
