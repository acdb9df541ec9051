/*
 * Requests that a wallpaper be applied and reports the outcome as a flow that emits exactly one
 * Boolean.
 */
package com.briletec.liveart.domain.usecases.apply

import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.repositories.WallpapersRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RequestToApplyWallpaperUseCase @Inject constructor(
    private val putWallpaperPreviewUseCase: PutWallpaperPreviewUseCase,
    private val wallpapersRepository: WallpapersRepository
) {

    /**
     * This is a cold flow, so the request runs each time the flow is collected, not when invoke is
     * called.
     */
    operator fun invoke(model: WallpaperModel): Flow<Boolean> = flow {
        val result = wallpapersRepository.putRequestedToApply(model)
        if (result.isSuccess) {
            // The preview is stored only after a successful request and before true is emitted, so
            // a collector that sees true finds it already set.
            putWallpaperPreviewUseCase(model)
            emit(true)
        } else {
            emit(false)
        }
    }
}
