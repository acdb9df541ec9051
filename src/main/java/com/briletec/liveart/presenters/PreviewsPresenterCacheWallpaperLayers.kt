/*
 * Caches a wallpaper's layers and writes each progress report to the list item with the same id.
 * The item is looked up again on every report, and the report is skipped when no item matches.
 */
package com.briletec.liveart.presenters

import com.briletec.databinding.observable.value
import com.briletec.liveart.models.WallpaperModel

private suspend fun PreviewsPresenter.cacheWallpaperLayers(wallpaper: WallpaperModel) = wallpaper.cacheLayers { progress ->
    val index = model.items.indexOfFirst { it.id == wallpaper.id }
    if (index != -1)
        model.items[index].progressPercent.value = progress
}
