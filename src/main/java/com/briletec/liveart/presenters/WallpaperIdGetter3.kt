/*
 * Returns the nullable id of the wallpaper captured at construction, read afresh each time it is
 * invoked.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.domain.models.wallpapers.WallpaperModel

private class WallpaperIdGetter3(private val wallpaper: WallpaperModel) : () -> Int? {
    override fun invoke(): Int? = wallpaper.id
}
