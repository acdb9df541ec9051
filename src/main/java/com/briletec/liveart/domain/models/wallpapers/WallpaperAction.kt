/*
 * Sealed set of outcomes a wallpaper request can produce: an error message, permissions to
 * request, no step, or apply, download or purchase.
 */
package com.briletec.liveart.domain.models.wallpapers

import com.briletec.liveart.domain.models.Permission

sealed class WallpaperAction {
    class Error(val message: String) : WallpaperAction()
    class RequestPermissions(val permissions: List<Permission>) : WallpaperAction()
    object Nothing : WallpaperAction()
    object ApplyWallpaper : WallpaperAction()
    object Download : WallpaperAction()
    object Purchase : WallpaperAction()
}
