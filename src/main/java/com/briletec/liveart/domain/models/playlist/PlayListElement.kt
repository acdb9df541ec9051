/*
 * Data class pairing a wallpaper with a mutable enabled flag.
 */
package com.briletec.liveart.domain.models.playlist

import com.briletec.liveart.domain.models.wallpapers.WallpaperModel

data class PlayListElement(val wallpaper: WallpaperModel, var enabled: Boolean)
