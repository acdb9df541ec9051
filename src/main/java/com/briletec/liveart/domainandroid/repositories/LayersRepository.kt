/*
 * Declares layer storage at three levels. Layer info lists are kept for the applied wallpaper and
 * cached per wallpaper id. Layer images live in a cache and a store, each keyed by LayerModel.
 * Assembled drawable layer lists sit in memory per wallpaper id. Only some members suspend; the
 * file accessors and the memory-cache calls are plain.
 */
package com.briletec.liveart.domainandroid.repositories

import android.graphics.drawable.Drawable

import com.briletec.liveart.domain.models.layers.LayerModel
import com.briletec.liveart.domainandroid.models.WallpaperLayer

import java.io.File

interface LayersRepository {

    suspend fun getAppliedWallpaperLayersInfo():List<LayerModel>?

    suspend fun putAppliedWallpaperLayersInfo(model:List<LayerModel>):Boolean

    suspend fun getLayersInfoCache(wallpaperId: Int): List<LayerModel>?

    suspend fun putLayersInfoCache(wallpaperId:Int,model:List<LayerModel>): Boolean

    suspend fun getLayerImageCache(model: LayerModel): Drawable?

    suspend fun putLayerImageStore(model: LayerModel, fromFile: File): Boolean

    suspend fun getLayerImageStore(model: LayerModel): Drawable?

    fun hasLayersInfoCache(wallpaperId: Int): Boolean

    fun clearLayersMemoryCache()

    fun putLayersMemoryCache(id: Int, layers:List<WallpaperLayer>)

    fun getAllLayerImageStoreFiles():List<File>?

    fun getLayerImageCacheFile(model: LayerModel):File?

    fun getLayerImageStoreFile(model: LayerModel):File

    /**
     * GetAppliedWallpaperLayersUseCase reads this before touching the store and fills it through
     * putLayersMemoryCache once every layer image has loaded.
     */
    fun getLayersMemoryCache(id: Int): List<WallpaperLayer>?
}
