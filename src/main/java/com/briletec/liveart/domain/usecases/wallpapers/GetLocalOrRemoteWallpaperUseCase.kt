/*
 * Turns the wallpaper-list flow from GetLocalOrRemoteWallpapersUseCase into a flow for a single
 * id, keeping each emission's source.
 */
package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetLocalOrRemoteWallpaperUseCase @Inject constructor(
    private val getLocalOrRemoteWallpapersUseCase: GetLocalOrRemoteWallpapersUseCase
) {

    operator fun invoke(wallpaperId: Int): Flow<AppResult<WallpaperModel?>> {
        return getLocalOrRemoteWallpapersUseCase().map {
            // On success it picks the first model with a matching id, or null if none matches. A
            // failure is rebuilt with the same value and source.
            if (it.isSuccess) AppResult.success(
                it.getOrNull()?.find { it.id == wallpaperId },
                it.src
            )
            else AppResult(it.value, it.src)
        }
    }
}
