package com.briletec.liveart.models.playlist

import com.briletec.liveart.models.WallpaperModel

/**
 * Pairs a wallpaper model with an enabled flag as one playlist entry.
 */
data class PlayListElement(
    var wallpaper: WallpaperModel,
    var enabled: Boolean,
)
