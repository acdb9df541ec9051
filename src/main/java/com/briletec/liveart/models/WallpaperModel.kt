/*
 * Describes one wallpaper: it picks the motion sensor its type needs and moves its layer list
 * through two storage stages. The first is a time-limited cache entry keyed by id, and the second
 * is one external file holding the applied wallpaper. cacheLayers fills the cache with each
 * layer's image and then the layer JSON. saveLayersFromCacheAsApplied copies the images and that
 * JSON into the applied file. The companion keeps one in-memory list of built Layer objects tagged
 * with an id, rebuilds layers from the cache or the applied file, and deletes saved layer files
 * that nothing still references.
 */
package com.briletec.liveart.models

import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import com.briletec.liveart.R
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.wallpapers.Layer
import com.briletec.requests.data.Cache
import com.briletec.requests.http.imageloader.model.ImageOptions
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.ui.utils.string
import com.briletec.utils.CacheManager
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.Utils
import com.briletec.utils.readTextOrNull
import com.briletec.utils.writeSafe
import java.io.File
import java.io.Serializable
import java.io.StringReader

data class WallpaperModel(
    var id: Int = 0,
    var type: WallpaperType? = WallpaperType.PARALLAX,
    var title: String? = null,
    var description: String? = null,
    var productId: String? = null,
    var smallImage: String? = null,
    var largeImage: String? = null,
    var layers: List<LayerModel>? = null
) : Serializable {

    /**
     * A null type or any type not listed here needs no sensor, so this returns null.
     */
    val sensorType: Int?
        get() = when (type) {
            WallpaperType.PARALLAX, WallpaperType.TWO_SQUARES, WallpaperType.KANAGAWA_WAVE -> Sensor.TYPE_GRAVITY
            WallpaperType.KANDINSKY, WallpaperType.PARALLAX_3D, WallpaperType.PROUN -> Sensor.TYPE_GYROSCOPE
            else -> null
        }

    /**
     * The true fallback only covers types with no sensor. If a sensor is needed but no
     * SensorManager is available, the comparison is null != null and the result is false.
     */
    val isSupported: Boolean
        get() = sensorType?.let { sensorType ->
            ContextCompat.getSystemService(Utils.context, SensorManager::class.java)?.getDefaultSensor(sensorType) != null
        } ?: true

    val isMusicWallpaper: Boolean
        get() = type?.isMusic ?: false

    val helpText: String?
        get() = when (type) {
            WallpaperType.SUPREMATISM -> string(R.string.suprematism_help)
            else -> null
        }

    enum class ImageType { SMALL, LARGE }

    val smallImageOption: ImageOptions
        get() = ImageOptions(id, ImageType.SMALL, AppUtils.addHost(smallImage), Cache.STATIC)
    val largeImageOption: ImageOptions
        get() = ImageOptions(id, ImageType.LARGE, AppUtils.addHost(largeImage), Cache.STATIC)

    /**
     * Layers count as cached only when the layer JSON entry for this id exists and every layer
     * reports its image cached under the same id.
     */
    fun hasCache(): Boolean {
        val localLayers = layers
        if (localLayers.isNullOrEmpty()) return true
        if (!CacheManager.containsKey(buildKey(id))) return false
        return localLayers.all { it.hasCache(id) }
    }

    /**
     * The applied file is shared by all wallpapers, so this checks only that it exists, not whose
     * layers it holds.
     */
    fun hasSaved(): Boolean {
        val localLayers = layers
        if (localLayers.isNullOrEmpty()) return true
        if (!buildFile().exists()) return false
        return localLayers.all { it.hasSaved() }
    }

    suspend fun cacheLayers(onProgressChanged: ((Float) -> Unit)? = null): Boolean {
        val layers = layers ?: return true
        if (layers.isEmpty()) return true

        val layersCount = layers.count()
        // Each layer gets an equal share of the 0..1 progress range.
        val typeProgressCoefficient = 1f / layersCount

        // With 4 layers, index 2 at 0.5 reports 2 * 0.25 + 0.5 / 4 = 0.625.
        layers.forEachIndexed { index, layer ->
            // Overall progress: finished layers plus the current layer's share
            val imageProgressChanged: ((Float) -> Unit) = { progress ->
                val layerCoefficient = progress / layersCount
                onProgressChanged?.invoke(index * typeProgressCoefficient + layerCoefficient)
            }
            // The loop stops at the first failed image and skips the JSON write, so hasCache stays
            // false for this id.
            if (!layer.cacheImage(id, imageProgressChanged)) return false
        }

        val json = Serializer.get(JsonSerializer::class)?.write(layers) ?: return false
        // The JSON entry expires after CACHE_PERIOD and is stored with a .data suffix.
        return CacheManager.setString(buildKey(id), json, CACHE_PERIOD, ".data")
    }

    fun saveLayersFromCacheAsApplied(): Boolean {
        if (layers.isNullOrEmpty()) return true
        // Images are saved before the JSON copy, so the applied file never lists layers whose
        // images failed to save.
        if (!saveLayersImagesFromCache()) return false

        val file = buildFile()
        val localLayersCash = CacheManager.getFile(buildKey(id)) ?: return false
        // The cached JSON file overwrites any previously applied wallpaper.
        return runCatching { localLayersCash.copyTo(file, true) }.isSuccess
    }

    fun saveLayersImagesFromCache(): Boolean {
        layers?.forEach { layer ->
            if (!layer.saveImageFromCache(id)) return false
        }
        return true
    }

    /**
     * Unlike saveLayersFromCacheAsApplied, this writes the in-memory layers straight to the
     * applied file and saves no images.
     */
    fun saveSelfAsApplied(): Boolean {
        val localLayers = layers ?: return true
        if (localLayers.isEmpty()) return true

        val file = buildFile()
        return runCatching {
            val json = Serializer.get(JsonSerializer::class)?.write(localLayers) ?: return false
            file.writeSafe(json)
        }.getOrDefault(false)
    }

    companion object {
        /**
         * Holds a single slot: submitting a list for a new id replaces the previous one.
         */
        private var layersCache: List<Layer>? = null
        var cacheId: Int = -1
        fun cacheBy(id: Int): List<Layer>? {
            return if (id == cacheId) layersCache else null
        }

        fun submitNewCache(id: Int, layers: List<Layer>) {
            if (layersCache != layers) {
                releaseCache()
            }
            cacheId = id
            layersCache = layers
        }

        fun releaseCache() {
            cacheId = -1
            layersCache = null
        }

        /**
         * Returns null if the JSON entry is gone, fails to parse, or any single layer image is
         * missing, so callers get all layers or none.
         */
        fun loadCacheLayers(id: Int, slice: Boolean = true): List<Layer>? {
            val json = CacheManager.getString(buildKey(id)) ?: return null
            @Suppress("UNCHECKED_CAST")
            val layerModels = (Serializer.get(JsonSerializer::class)?.read(
                StringReader(json),
                object : ReflectionUtils.TypeReference<Array<LayerModel>>() {}.superType
            ) as Array<LayerModel>?)?.toList() ?: return null
            val layers = mutableListOf<Layer>()
            layerModels.forEach { model ->
                val image = model.loadCacheImage(id, slice) ?: return null
                layers.add(Layer(image, model))
            }
            return layers
        }

        private fun loadLayerModels(): List<LayerModel>? {
            val json = buildFile().readTextOrNull() ?: return null
            @Suppress("UNCHECKED_CAST")
            return (Serializer.get(JsonSerializer::class)?.read(
                StringReader(json),
                object : ReflectionUtils.TypeReference<Array<LayerModel>>() {}.superType
            ) as Array<LayerModel>?)?.toList()
        }

        /**
         * Reads the applied file, which carries no id, so the result is whatever wallpaper was
         * applied last.
         */
        suspend fun loadLayers(slice: Boolean = true): List<Layer>? {
            val layerModels = loadLayerModels() ?: return null
            val layers = mutableListOf<Layer>()
            layerModels.forEach { model ->
                val image = model.loadImage(slice) ?: return null
                layers.add(Layer(image, model))
            }
            return layers
        }

        fun buildFile() = File(Utils.context.getExternalFilesDir(null), "applied_wallpaper.data")

        fun buildKey(id: Int) = "wallpaper-$id"

        /**
         * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
         */
        const val CACHE_PERIOD = 24 * 60 * 60 * 1000L

        /**
         * Keeps the saved layer files of the given models and of the applied wallpaper, and
         * deletes every other saved layer file. Failed deletes are ignored.
         */
        fun cleanupSavedLayers(extraExceptions: List<WallpaperModel>) {
            val exceptions = mutableSetOf<String>()

            extraExceptions.forEach {
                exceptions.addAll(it.layers?.map { layer -> layer.buildFile().name } ?: listOf())
            }
            exceptions.addAll(loadLayerModels()?.map { layer -> layer.buildFile().name } ?: listOf())

            LayerModel.allSavedLayers()?.toList()?.forEach { file ->
                if (!exceptions.contains(file.name)) {
                    runCatching { file.delete() }
                }
            }
        }
    }
}
