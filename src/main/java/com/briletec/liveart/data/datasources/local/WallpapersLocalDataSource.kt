/*
 * Stores wallpaper data on the device in two ways: the wallpaper list goes through the injected
 * cache source under one fixed list key, while a single wallpaper marked for applying is written
 * as JSON to a file in the app's external files directory. Every operation runs on the IO
 * dispatcher; the put methods and the file read report failure as a Boolean or Result instead of
 * throwing.
 */
package com.briletec.liveart.data.datasources.local

import android.content.Context
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.utils.JsonCache
import com.briletec.liveart.utils.fromCache
import com.briletec.liveart.utils.toCache
import com.briletec.requests.cache.CacheSource
import com.briletec.requests.serializers.JsonSerializer
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpapersLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    private val json: JsonSerializer,
    private val cacheSource: CacheSource
) {

    private val listCacheKey = JsonCache.newKeyOfList<WallpaperModel>("wallpapers-cache")

    /**
     * getExternalFilesDir can return null when shared storage is unavailable, and File then treats
     * the name as a relative path.
     */
    private val storeDir = context.getExternalFilesDir(null)
    private val requestedToApplyFile = File(storeDir, "requested-to-apply.data")

    suspend fun getList(): List<WallpaperModel>? =
        withContext(Dispatchers.IO) { cacheSource.fromCache(listCacheKey) }

    // A null list clears the cached entry.
    suspend fun putList(model: List<WallpaperModel>?): Boolean {
        try {
            withContext(Dispatchers.IO) {
                if (model != null) cacheSource.toCache(listCacheKey, model)
                else cacheSource.removeCache(listCacheKey.value)
            }
            // Any throwable from the cache call yields false instead of propagating.
            return true
        } catch (e: Throwable) {
            return false
        }
    }

    suspend fun getRequestedToApply(): Result<WallpaperModel> = withContext(Dispatchers.IO) {
        runCatching {
            // A missing file makes readText throw, which surfaces as a failed Result.
            val text = requestedToApplyFile.readText()
            val model = json.read<WallpaperModel>(text.reader())
            return@runCatching model
        }
    }

    // A null model deletes the stored file.
    suspend fun putRequestedToApply(model: WallpaperModel?) = withContext(Dispatchers.IO) {
        // The Result holds delete's outcome for a null model, otherwise true only when a new file
        // was created and written.
        return@withContext runCatching {
            if (model == null) requestedToApplyFile.delete()
            else {
                val json = json.write(model)
                // Deleting first matters because createNewFile returns false when the file already
                // exists.
                requestedToApplyFile.delete()
                if (requestedToApplyFile.createNewFile()) {
                    requestedToApplyFile.writeText(json!!)
                    true
                } else false
            }
        }
    }
}
