/*
 * Makes a model the current wallpaper in Settings and persists it. A null model resets the id and
 * type to -1.
 */
package com.briletec.liveart.models

class WallpaperApply(val model: WallpaperModel?) {

    fun submit(): Boolean {
        WallpaperModel.releaseCache()

        if (model == null) {
            clear()
            return true
        }

        Settings.apply {
            // A model without a type returns false after the cache has already been released, and
            // Settings is left unchanged.
            wallpaperType = model.type?.ordinal ?: return false
            wallpaperId = model.id
            save()
        }
        return true
    }

    private fun clear() {
        Settings.apply {
            wallpaperType = -1
            wallpaperId = -1
            save()
        }
    }
}
