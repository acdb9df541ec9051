/*
 * A singleton that holds built layers for one wallpaper at a time in memory. A put replaces the id
 * and layers together, and get returns them only for the matching id.
 */
package com.briletec.liveart.data.datasources.local

import com.briletec.liveart.domainandroid.models.WallpaperLayer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LayersMemoryDataSource @Inject constructor() {

    private var wallpaperId: Int = -1
    private var layers: List<WallpaperLayer>? = null

    fun get(id: Int): List<WallpaperLayer>? {
        // If id 5 is stored, get(7) returns null even though layers are held.
        return if (id == wallpaperId) layers else null
    }

    fun put(id: Int, layers: List<WallpaperLayer>) {
        if (this.layers != layers) clear()
        this.wallpaperId = id
        this.layers = layers
    }

    fun clear() {
        wallpaperId = -1
        layers = null
    }
}
