/*
 * Fetches one page of wallpapers from the backend on the IO dispatcher, sending the page number
 * and page size as parameters, and turns the returned array into a list inside the result wrapper.
 */
package com.briletec.liveart.data.datasources.remote

import com.briletec.liveart.data.datasources.AppRequest
import com.briletec.liveart.data.models.ApiResult
import com.briletec.liveart.data.models.WallpaperDto
import com.briletec.liveart.utils.mapResult
import com.briletec.utils.ReflectionUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpapersRemoteDataSource @Inject constructor() {

    suspend fun get(pageNumber: Int, pageSize: Int) = withContext(Dispatchers.IO) {
        AppRequest("api/data/wallpapers").apply {
            params = mapOf(
                "pageNumber" to pageNumber,
                "pageSize" to pageSize,
            )
        }.call(null, object : ReflectionUtils.TypeReference<ApiResult<Array<WallpaperDto>?>>() {}.superType)
            .mapResult { it?.toList() }
    }
}
