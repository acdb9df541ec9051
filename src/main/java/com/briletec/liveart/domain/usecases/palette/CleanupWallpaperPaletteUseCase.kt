/*
 * Deletes the stored palette files of wallpapers that are neither currently applied nor in the
 * playlist, and emits a single AppResult. It reads the applied wallpaper id and the playlist ids
 * first, then the repository's file map, and deletes only the entries whose key matches neither.
 */
package com.briletec.liveart.domain.usecases.palette

import com.briletec.liveart.data.mappers.commonFailure
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.repositories.PaletteRepository
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import com.briletec.liveart.domain.usecases.playlist.GetPlayListElementsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.last

class CleanupWallpaperPaletteUseCase @Inject constructor(
    private val getAppliedWallpaperLinkUseCase: GetAppliedWallpaperLinkUseCase,
    private val getPlayListElementsUseCase: GetPlayListElementsUseCase,
    private val paletteRepository: PaletteRepository
) {

    operator fun invoke(): Flow<AppResult<Unit>> = channelFlow {

        val applied = getAppliedWallpaperLinkUseCase()?.id
        // last() suspends until the playlist flow completes and keeps only its final list, so a
        // flow that never ends would hold the cleanup here.
        val playList = getPlayListElementsUseCase().last().map { it.wallpaper.id }
        val filesResult = paletteRepository.getAllFiles()

        // When listing fails, nothing is deleted and the repository's own value and source are
        // passed on unchanged.
        if (filesResult.isFailure) {
            send(
                if (filesResult.isSuccess) AppResult.success(
                    value = Unit,
                    source = filesResult.src
                )
                else AppResult(
                    value = filesResult.value,
                    src = filesResult.src
                )
            )
            return@channelFlow
        }
        val files = filesResult.getOrNull()
        // Delete palette files of wallpapers that are neither applied nor in the playlist
        val result = files?.filter {
            (applied == null || it.key != applied) && it.key !in playList
        }?.map {
            runCatching {
                it.value.delete()
            }
        }
        // Success requires that no deletion threw. An empty map counts as success and a null map
        // as failure; for example, three deletions with one throwing give commonFailure.
        if (result?.none { it.isFailure } == true) {
            send(AppResult.success(
                value = Unit,
                source = Source.Local
            ))
        } else send(AppResult.commonFailure(
            source = Source.Local
        ))
    }
}
