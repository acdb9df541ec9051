/*
 * Puts three layer data sources behind one repository. Persistent storage holds layer image files
 * and the applied wallpaper's layer list. A cache holds per-wallpaper layer info and cached
 * images, and memory holds built wallpaper layers by id. Each method forwards to a single source
 * with no fallback to another, so callers choose which tier to read and must fill each tier
 * themselves.
 */
package com.briletec.liveart.data.repositories

import android.graphics.drawable.Drawable
import com.briletec.liveart.data.datasources.local.LayersCacheDataSource
import com.briletec.liveart.data.datasources.local.LayersMemoryDataSource
import com.briletec.liveart.data.datasources.local.LayersStorageDataSource
import com.briletec.liveart.domain.models.layers.LayerModel
import com.briletec.liveart.domainandroid.models.WallpaperLayer
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import com.briletec.mvp.BaseRepository
import java.io.File
import javax.inject.Inject

class LayersRepositoryImpl @Inject constructor(
    private val layersCacheDataSource: LayersCacheDataSource,
    private val layersStorageDataSource: LayersStorageDataSource,
    private val layersMemoryDataSource: LayersMemoryDataSource,
) : BaseRepository(), LayersRepository {

    /**
     * A null list from the storage source is passed on as null, not turned into an empty list.
     */
    override fun getAllLayerImageStoreFiles(): List<File>? =
        layersStorageDataSource.getAllLayerImageFiles()

    /**
     * Returns a non-null File, while the cache variant below may return null.
     */
    override fun getLayerImageStoreFile(model: LayerModel): File =
        layersStorageDataSource.getLayerImageFile(model)

    override suspend fun getLayerImageStore(model: LayerModel): Drawable? =
        layersStorageDataSource.getLayer(model)

    /**
     * The data source's Boolean result is returned unchanged.
     */
    override suspend fun putLayerImageStore(model: LayerModel, fromFile: File): Boolean =
        layersStorageDataSource.putLayerImage(model, fromFile)

    override fun getLayerImageCacheFile(model: LayerModel): File? =
        layersCacheDataSource.getLayerImageFile(model)

    override suspend fun getLayerImageCache(model: LayerModel): Drawable? =
        layersCacheDataSource.getLayerImage(model)

    /**
     * Layer info is keyed by wallpaperId, and hasLayersInfoCache can test for it without a suspend
     * read.
     */
    override suspend fun putLayersInfoCache(wallpaperId: Int, model: List<LayerModel>): Boolean =
        layersCacheDataSource.putLayersInfo(wallpaperId, model)

    override suspend fun getLayersInfoCache(wallpaperId: Int): List<LayerModel>? =
        layersCacheDataSource.getLayersInfo(wallpaperId)

    override fun hasLayersInfoCache(wallpaperId: Int): Boolean =
        layersCacheDataSource.hasLayersInfo(wallpaperId)

    override suspend fun getAppliedWallpaperLayersInfo(): List<LayerModel>? =
        layersStorageDataSource.getAppliedWallpaperLayersInfo()

    override suspend fun putAppliedWallpaperLayersInfo(model: List<LayerModel>): Boolean =
        layersStorageDataSource.putAppliedWallpaperLayersInfo(model)

    /**
     * Memory entries are keyed by an Int id and are all dropped together by
     * clearLayersMemoryCache.
     */
    override fun getLayersMemoryCache(id: Int): List<WallpaperLayer>? =
        layersMemoryDataSource.get(id)

    override fun putLayersMemoryCache(id: Int, layers: List<WallpaperLayer>) =
        layersMemoryDataSource.put(id, layers)

    override fun clearLayersMemoryCache() =
        layersMemoryDataSource.clear()
}
