/*
 * Refers to a wallpaper by numeric id together with its type.
 */
package com.briletec.liveart.domain.models.wallpapers

data class WallpaperLink(val id: Int, val type: WallpaperType)
