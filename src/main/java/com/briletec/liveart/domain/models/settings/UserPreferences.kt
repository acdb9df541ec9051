/*
 * Maps wallpaper ids to their settings under string keys, so id 5 is stored as "id=5" by every
 * Int-keyed accessor.
 */
package com.briletec.liveart.domain.models.settings

class UserPreferences : HashMap<String, WallpaperSettings>() {
    companion object {
        fun keyById(id: Int): String = "id=$id"
    }

    operator fun get(key: Int) = this[keyById(key)]
    operator fun set(key: Int, value: WallpaperSettings) {
        put(keyById(key), value)
    }
    fun remove(key: Int) = this.remove(keyById(key))
}
