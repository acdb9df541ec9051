/*
 * Looks up the wallpaper the repository holds as requested to apply and passes it to
 * ApplyWallpaperUseCase, re-emitting that use case's result. When the lookup fails or finds
 * nothing, a single Failure is emitted instead.
 */
package com.briletec.liveart.domain.usecases.apply

import com.briletec.liveart.domain.models.apply.ApplyWallpaperResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.repositories.WallpapersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class ApplyRequestedWallpaperUseCase @Inject constructor(
    private val applyWallpaperUseCase: ApplyWallpaperUseCase,
    private val wallpapersRepository: WallpapersRepository
) {

    operator fun invoke(): Flow<ApplyWallpaperResult> = channelFlow {
        val wallpaperModel: WallpaperModel? = wallpapersRepository.getRequestedToApply().getOrNull()
        when (wallpaperModel) {
            null -> {
                send(ApplyWallpaperResult.Failure)
            }

            else -> {
                // Only the first result of the apply flow is taken, so the returned flow emits
                // exactly one value on both branches.
                val result = applyWallpaperUseCase.invoke(wallpaperModel).first()
                send(result)
            }
        }
    }
}
