/*
 * Maps string keys to WallpaperSettings. Keys are built either from a wallpaper id ("id=5") or
 * from a WallpaperType ordinal ("type=2"), so both kinds share one map without colliding. The Pair
 * overloads choose the key by the type's usePrefsByType flag.
 */
package com.briletec.liveart.models

import kotlin.Pair

class UserPreferences : HashMap<String, WallpaperSettings> {

    companion object {
        fun keyById(id: Int) = "id=$id"
        fun keyByType(type: WallpaperType) = "type=${type.ordinal}"
    }

    operator fun get(key: Int) = get(keyById(key))
    operator fun get(key:WallpaperType) = get(keyByType(key))

    operator fun set(key: Int, value: WallpaperSettings) {
        put(keyById(key), value)
    }
    operator fun set(key: WallpaperType, value: WallpaperSettings) {
        put(keyByType(key), value)
    }

    fun remove(key: Int) = remove(keyById(key))
    fun remove(key: WallpaperType) = remove(keyByType(key))

    /**
     * For Pair(7, t), when t.usePrefsByType is true the key is "type=" plus t's ordinal, and the
     * settings are shared by every wallpaper of that type. Otherwise the key is "id=7".
     */
    operator fun get(pair: Pair<Int, WallpaperType>) = if(pair.second.usePrefsByType) get(pair.second) else get(pair.first)
    operator fun set(pair: Pair<Int, WallpaperType>, value: WallpaperSettings) = if(pair.second.usePrefsByType) set(pair.second, value) else set(pair.first, value)
    fun remove(pair: Pair<Int, WallpaperType>) {
        if(pair.second.usePrefsByType) remove(pair.second) else remove(pair.first)
    }

    constructor(initialCapacity: Int, loadFactor: Float) : super(initialCapacity, loadFactor)
    constructor(initialCapacity: Int) : super(initialCapacity)
    constructor() : super()
    constructor(m: MutableMap<out String, WallpaperSettings>) : super(m)
}
