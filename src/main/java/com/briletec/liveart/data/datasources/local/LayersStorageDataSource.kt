/*
 * Stores layer images and the applied wallpaper's layer list in the app's external files
 * directory. Image files are named with a fixed prefix plus the hashCode of the image string.
 * putLayerImage fills them by copying a given file, and getLayer decodes them. The layer list is
 * written as JSON to applied_wallpaper.data and read back as a list. Disk work runs on
 * Dispatchers.IO.
 */
package com.briletec.liveart.data.datasources.local

import android.content.Context
import android.graphics.drawable.Drawable
import com.briletec.liveart.domain.models.layers.LayerModel
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.utils.copyToSafe
import com.briletec.utils.readTextOrNull
import com.briletec.utils.writeSafe
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LayersStorageDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    private val json: JsonSerializer,
    private val imageDecoder: ImageDecoder,
) {

    companion object {
        private const val LAYER_PREFIX = "wallpaper-image-"
    }

    suspend fun getLayer(layer: LayerModel): Drawable? {
        val imageFile = getLayerImageFile(layer)
        // A missing file returns null without decoding.
        return if (imageFile.exists()) {
            withContext(Dispatchers.IO) { imageDecoder.getImage(imageFile) }
        } else null
    }

    /**
     * The result is null when the external directory is unavailable. The prefix filter leaves out
     * applied_wallpaper.data and other files.
     */
    fun getAllLayerImageFiles(): List<File>? =
        getStorageFileDir()?.listFiles()?.filterTo(ArrayList()) { it.name.startsWith(LAYER_PREFIX) }

    fun getLayerImageFile(layer: LayerModel): File {
        // If the external directory is null, File takes the name alone as a relative path.
        return File(
            getStorageFileDir(),
            "${LAYER_PREFIX}${layer.image.hashCode()}.png"
        )
    }

    suspend fun putLayerImage(model: LayerModel, fromFile: File): Boolean {
        val layerImageFile = getLayerImageFile(model)
        // The success flag from copyToSafe is returned as is.
        return withContext(Dispatchers.IO) { fromFile.copyToSafe(layerImageFile) }
    }

    suspend fun getAppliedWallpaperLayersInfo(): List<LayerModel>? = withContext(Dispatchers.IO) {
        // No readable text gives null; otherwise the JSON array becomes a list.
        buildAppliedWallpaperLayersInfoFile()
            .readTextOrNull()
            ?.let { json.read<Array<LayerModel>>(it.reader()) }
            ?.toList()
    }

    suspend fun putAppliedWallpaperLayersInfo(model: List<LayerModel>): Boolean = withContext(Dispatchers.IO) {
        // A null serialization gives false; otherwise the result of writeSafe is returned.
        json.write(model)?.let { buildAppliedWallpaperLayersInfoFile().writeSafe(it) } ?: false
    }

    /**
     * Passing null asks for the root of the app-specific external files directory, which can be
     * null.
     */
    private fun getStorageFileDir() = context.getExternalFilesDir(null)

    private fun buildAppliedWallpaperLayersInfoFile() =
        File(getStorageFileDir(), "applied_wallpaper.data")
}
