/*
 * Builds a PlayList whose state is read from and written to the global Settings object. Each
 * setter calls Settings.save() right after assigning, so every single change is stored on its own.
 */
package com.briletec.liveart.models.playlist

import com.briletec.liveart.models.Settings
import com.briletec.liveart.models.WallpaperApply
import com.briletec.liveart.models.WallpaperModel

fun SettingsPlayList() : PlayList {
    return PlayList(object : PlayList.Source {
        override var lastAppliedTime: Long
            get() = Settings.lastAppliedTime
            set(value) {
                Settings.lastAppliedTime = value
                Settings.save()
            }

        override var playListPeriod: Long
            get() = Settings.playListPeriod
            set(value) {
                Settings.playListPeriod = value
                Settings.save()
            }

        override var playListEnabled: Boolean
            get() = Settings.playListEnabled
            set(value) {
                Settings.playListEnabled = value
                Settings.save()
            }

        // A wallpaper counts as applied only when its id equals the one stored in Settings.
        override fun isApplied(wallpaperId: Int)
            = Settings.wallpaperId == wallpaperId

        // The returned Boolean comes only from saveSelfAsApplied, after the apply request has been
        // submitted.
        override fun apply(model:WallpaperModel): Boolean {
            WallpaperApply(model).submit()
            return model.saveSelfAsApplied()
        }
    })
}
