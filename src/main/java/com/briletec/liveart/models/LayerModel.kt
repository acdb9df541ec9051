/*
 * Holds one wallpaper layer, given by its remote image path and its position and offset bounds,
 * and moves that image between the network, a one-day cache entry and a file in app external
 * storage. cacheImage downloads into a cache entry keyed by wallpaper id and image hash, and
 * saveImageFromCache copies it into the saved file. loadAndSaveLayer downloads straight into that
 * file. The loaders read the bitmap back and can split it into tiles. buildKey and buildFile set
 * the names every path relies on, so changing them leaves existing cache entries and saved files
 * unreachable.
 */
package com.briletec.liveart.models

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.briletec.liveart.utils.AppUtils
import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.http.HttpFileRequest
import com.briletec.requests.http.HttpImageRequest
import com.briletec.ui.utils.asDrawable
import com.briletec.utils.CacheManager
import com.briletec.utils.Utils
import java.io.File
import java.io.Serializable
import kotlin.math.ceil

data class LayerModel(
    var image: String? = null,
    var posX: Float = 0f,
    var posY: Float = 0f,
    var minOffsetX: Float = 0f,
    var maxOffsetX: Float = 0f,
    var minOffsetY: Float = 0f,
    var maxOffsetY: Float = 0f
) : Serializable {

    fun hasCache(id: Int) = CacheManager.containsKey(buildKey(id))
    /**
     * Checks only the file from buildFile, so the result does not depend on any wallpaper id.
     */
    fun hasSaved() = buildFile().exists()

    companion object {

        private const val LAYER_PREFIX = "wallpaper-image-"
        private const val TILE_SIZE = 1024

        fun storeDir(): File? = Utils.context.getExternalFilesDir(null)

        // Returns null when storeDir is null or the listing fails; the prefix matches names made
        // by buildFile.
        fun allSavedLayers(): List<File>? =
            storeDir()?.listFiles()?.filter { it.name.startsWith(LAYER_PREFIX) }

    }

    /**
     * Returns false when no cache file can be created, otherwise the request's success. On error
     * the cache entry is removed, so hasCache does not report a partial download.
     */
    suspend fun cacheImage(id: Int, onProgressChanged: ((progress: Float) -> Unit)? = null): Boolean {

        // cached file lives for one day
        val file = CacheManager.createEmptyFile(buildKey(id), 86400000L, ".data")
            ?: return false

        val request = HttpFileRequest(AppUtils.addHost(image))
        request.file = file

        request.progressMode = 2

        val callback = object : RequestCallback {
            override fun onProgress(request: Request?, progress: Float) {
                super.onProgress(request, progress)
                onProgressChanged?.invoke(progress)
            }

            override fun onError(response: ResponseInfo<*>) {
                super.onError(response)
                CacheManager.removeData(buildKey(id))
            }
        }

        val response = request.call<Any>(callback)

        return response.isSuccess
    }

    /**
     * Overwrites any saved file; returns false when nothing is cached or the copy throws.
     */
    fun saveImageFromCache(wallpaperId: Int): Boolean {
        val file = buildFile()
        val cached = CacheManager.getFile(buildKey(wallpaperId)) ?: return false
        return try {
            cached.copyTo(file, true)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Writes straight to the saved file and deletes it on error, so hasSaved stays false after a
     * failed download.
     */
    suspend fun loadAndSaveLayer(): Boolean {
        val file = buildFile()

        val request = HttpFileRequest(AppUtils.addHost(image))
        request.file = file

        val callback = object : RequestCallback {
            override fun onError(response: ResponseInfo<*>) {
                super.onError(response)
                runCatching { file.delete() }
            }
        }

        val response = request.call<Any>(callback)

        return response.isSuccess
    }

    fun loadCacheImage(id: Int, slice: Boolean = true): Drawable? {
        return CacheManager.getBitmap(buildKey(id))?.let {
            if (slice) it.toTiledDrawable() else it.asDrawable()
        }
    }

    suspend fun loadImage(slice: Boolean = true): Drawable? {
        // Reads the saved file's absolute path; returns null when the request yields no bitmap.
        return HttpImageRequest(buildFile().absolutePath).call<Bitmap>().data?.let {
            if (slice) it.toTiledDrawable() else it.asDrawable()
        }
    }

    fun buildFile(): File {
        // A null image uses hash 0, so all such layers share one file name.
        return File(storeDir(), "$LAYER_PREFIX${image?.hashCode() ?: 0}.png")
    }

    fun buildKey(id: Int): String {
        // Including the id gives the same image used by two wallpapers two separate cache entries.
        return "$LAYER_PREFIX${id}-${image?.hashCode() ?: 0}.png"
    }

    // Splits a large bitmap into tiles laid out in a LayerDrawable
    private fun Bitmap.toTiledDrawable(): Drawable {

        val res = Utils.context.resources

        // The bitmap stays whole when either side is at most TILE_SIZE, even if the other side is
        // larger.
        if (width <= TILE_SIZE || height <= TILE_SIZE)
            return BitmapDrawable(res, this)

        // For example, a width of 2500 gives ceil(2.44) = 3 columns, with tile widths 1024, 1024
        // and 452.
        val horiz = ceil(width.toFloat() / TILE_SIZE.toFloat()).toInt()
        val vert = ceil(height.toFloat() / TILE_SIZE.toFloat()).toInt()

        val rows = mutableListOf<TileData>()

        var xIndex = 0

        repeat(horiz) { column ->

            xIndex++

            var yIndex = 0

            repeat(vert) { row ->

                yIndex++

                val x = column * (TILE_SIZE)
                val y = row * (TILE_SIZE)

                val w = minOf(TILE_SIZE, width - x)
                val h = minOf(TILE_SIZE, height - y)

                val chunked = Bitmap.createBitmap(this, x, y, w, h)

                // tiles are shifted back slightly to overlap their neighbours
                val newLeft = maxOf(x - xIndex, 0)
                val newTop = maxOf(y - yIndex, 0)

                val newRight = width - x - w
                val newBottom = height - y - h

                val insets = Rect(newLeft, newTop, newRight, newBottom)

                rows.add(TileData(chunked, insets))
            }
        }

        val totalWidth = width
        val totalHeight = height

        // Reports the full source size, so layout treats the tiles as one image.
        val drawable = object : LayerDrawable(rows.map { it.bitmap.asDrawable() }.toTypedArray()) {
            override fun getIntrinsicWidth(): Int {
                return totalWidth
            }

            override fun getIntrinsicHeight(): Int {
                return totalHeight
            }
        }

        // Index order matches rows, which were added column by column, so each inset reaches its
        // own tile.
        rows.forEachIndexed { index, tileData ->
            drawable.setLayerInset(
                index,
                tileData.insets.left,
                tileData.insets.top,
                tileData.insets.right,
                tileData.insets.bottom
            )
        }

        // Recycles the source bitmap, so callers must not use it after tiling.
        recycle()

        return drawable
    }

    private class TileData(val bitmap: Bitmap, val insets: Rect)
}
