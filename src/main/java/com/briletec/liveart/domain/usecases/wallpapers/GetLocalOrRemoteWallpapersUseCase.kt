package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperType

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class GetLocalOrRemoteWallpapersUseCase @Inject constructor(
    private val getLocalWallpapersUseCase: GetLocalWallpapersUseCase,
    private val getRemoteWallpapersUseCase: GetRemoteWallpapersUseCase
) {

    // Emits the local result if there is one, otherwise falls back to the remote one
    operator fun invoke(types: Set<WallpaperType> = setOf()): Flow<AppResult<List<WallpaperModel>>> = channelFlow {
        // Only the first successful local emission is taken; a failed read (nothing cached) or an
        // empty flow counts as no local data.
        val localWallpapers = getLocalWallpapersUseCase(types).firstOrNull { it.isSuccess }
        if (localWallpapers != null) send(localWallpapers)
        else {
            // first() throws if the remote flow completes without emitting, and that exception
            // ends this flow.
            val remoteWallpapers = getRemoteWallpapersUseCase(types).first()
            send(remoteWallpapers)
        }
    }
}
