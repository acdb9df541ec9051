/*
 * Supplies the cross-promotion apps list either from a network service or from a JSON copy kept in
 * a cache source. getRemote fetches through AppsService. getLocal reads the cached copy through
 * listCacheKey, and putLocal writes or clears it, all on the IO dispatcher. listCacheKey pairs a
 * writer and a reader that turn the model into and out of JSON with the registered JsonSerializer.
 * A caller can therefore refresh from the network and store the result for later local reads.
 */
package com.briletec.liveart.data.repositories

import com.briletec.liveart.data.datasources.AppsService
import com.briletec.liveart.data.mappers.of
import com.briletec.liveart.data.mappers.toAppResultBase
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.apps.AppsModel
import com.briletec.liveart.domain.repositories.AppRepository
import com.briletec.liveart.utils.CacheKey
import com.briletec.liveart.utils.JsonCache
import com.briletec.liveart.utils.fromCache
import com.briletec.liveart.utils.toCache
import com.briletec.mvp.BaseRepository
import com.briletec.requests.cache.CacheSource
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.ReflectionUtils
import java.io.StringReader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppRepositoryImpl @Inject constructor(
    private val cacheSource: CacheSource,
) : BaseRepository(), AppRepository {
    
    // JSON cache entry kept for ten years
    private val listCacheKey = CacheKey<AppsModel>(
        "cross-promotion-apps-cache",
        "application/json",
        JsonCache.CACHE_PERIOD,
        {
            // A serialization failure is printed and turned into null, so the writer never throws
            // into the caching code.
            try {
                Serializer.get(JsonSerializer::class)?.write(it)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        },
        { value: String? ->
            try {
                // A missing cached string or no registered JsonSerializer both read back as null.
                // The anonymous TypeReference carries the generic AppsModel type to the reader.
                val serializer = Serializer.get(JsonSerializer::class)
                if (value != null && serializer != null) {
                    serializer.read(
                        StringReader(value),
                        object : ReflectionUtils.TypeReference<AppsModel>() {}.superType
                    )
                } else {
                    null
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
    )
    
    override suspend fun getRemote(): AppResult<AppsModel> = withContext(Dispatchers.IO) {
        AppsService
            .crossPromotionApps()
            .call<AppsModel>()
            .toAppResultBase()
    }
    
    override suspend fun getLocal(): AppResult<AppsModel> = withContext(Dispatchers.IO) {
        // Whatever fromCache returns, including a failed read from the key's reader, is wrapped
        // and tagged as coming from Source.Local.
        AppResult.of(cacheSource.fromCache(listCacheKey), Source.Local)
    }
    
    override suspend fun putLocal(model: AppsModel?): AppResult<Unit> = withContext(Dispatchers.IO) {
        try {
            withContext<Unit>(Dispatchers.IO) {
                // A null model deletes the entry by its key value, so putLocal(null) clears the
                // local copy instead of storing an empty one.
                when {
                    model != null -> cacheSource.toCache(listCacheKey, model)
                    else -> cacheSource.removeCache(listCacheKey.value)
                }
            }
            AppResult.success(Unit, Source.Local)
        } catch (e: Throwable) {
            AppResult.failure(e, Source.Local)
        }
    }
    
}
