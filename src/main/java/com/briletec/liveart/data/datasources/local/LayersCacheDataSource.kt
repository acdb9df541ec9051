/*
 * Uses CacheManager, with a 24-hour lifetime, to cache layer image files and each wallpaper's
 * layer list as JSON. An image lookup returns the cached file or creates an empty .png entry under
 * the same key for the caller to fill. getLayerImage decodes that file on the IO dispatcher. Layer
 * lists are serialized on write and parsed from an array back into a list on read.
 */
package com.briletec.liveart.data.datasources.local

import android.graphics.drawable.Drawable
import com.briletec.liveart.domain.models.layers.LayerModel
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.utils.CacheManager
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LayersCacheDataSource @Inject constructor(
    private val json: JsonSerializer,
    private val cache: CacheManager,
    private val imageDecoder: ImageDecoder,
) {

    private val cachePeriod = 24 * 60 * 60 * 1000L // 24 hours

    suspend fun getLayerImage(layer: LayerModel): Drawable? {
        // Null only when the file can neither be found nor created; decoding then runs off the
        // calling thread.
        val file = getLayerImageFile(layer) ?: return null
        return withContext(Dispatchers.IO) { imageDecoder.getImage(file) }
    }

    fun getLayerImageFile(layer: LayerModel): File? {
        return cache.getFile(buildLayerImageCacheKey(layer))
            ?: cache.createEmptyFile(buildLayerImageCacheKey(layer), cachePeriod, ".png")
    }

    suspend fun getLayersInfo(wallpaperId: Int): List<LayerModel>? = withContext(Dispatchers.IO) {
        cache.getString(buildLayersInfoCacheKey(wallpaperId))
            ?.let { json.read<Array<LayerModel>>(it.reader()) }
            ?.toList()
    }

    fun hasLayersInfo(wallpaperId: Int): Boolean {
        return cache.containsKey(buildLayersInfoCacheKey(wallpaperId))
    }

    suspend fun putLayersInfo(wallpaperId: Int, model: List<LayerModel>): Boolean {
        return withContext(Dispatchers.IO) {
            // A null result from json.write gives false; otherwise the result of setString is
            // returned.
            json.write(model)
                ?.let { cache.setString(buildLayersInfoCacheKey(wallpaperId), it, cachePeriod, ".data") }
                ?: false
        }
    }

    private fun buildLayerImageCacheKey(layer: LayerModel): String {
        // Keys come from the image string's hashCode, so layers with the same image share one
        // entry, and different strings with equal hashes also share one.
        return "wallpaper-image-${layer.image.hashCode()}"
    }

    private fun buildLayersInfoCacheKey(wallpaperId: Int): String {
        // For example, id 42 gives "wallpaper-42".
        return "wallpaper-$wallpaperId"
    }
}
