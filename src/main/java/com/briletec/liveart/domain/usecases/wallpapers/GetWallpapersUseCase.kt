/*
 * Combines the local and remote wallpaper sources for the given types into one flow of results,
 * and passes the same type set to both.
 */
package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

class GetWallpapersUseCase @Inject constructor(
    private val getLocalWallpapersUseCase: GetLocalWallpapersUseCase,
    private val getRemoteWallpapersUseCase: GetRemoteWallpapersUseCase
) {

    // Emits successful local results first, then every remote result.
    operator fun invoke(types: Set<WallpaperType> = emptySet()): Flow<AppResult<List<WallpaperModel>>> = channelFlow {
        getLocalWallpapersUseCase(types).collectLatest {
            if (it.isSuccess) {
                send(it)
            }
        }
        // This runs only after the local flow completes, because collectLatest suspends until
        // then; if the local flow never ends, no remote results arrive.
        getRemoteWallpapersUseCase(types).collectLatest {
            send(it)
        }
    }
}
