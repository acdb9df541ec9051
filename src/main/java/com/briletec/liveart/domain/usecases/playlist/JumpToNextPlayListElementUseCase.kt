/*
 * Advances the wallpaper to the next enabled playlist element and reports success as a single
 * Boolean per collection. It stops with false when the playlist is disabled or has no enabled
 * elements, and it both disables the playlist and emits false when no active element is found or
 * applying the chosen wallpaper fails.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.apply.ApplyWallpaperResult
import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.liveart.domain.usecases.apply.ApplyWallpaperUseCase
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.last

@OptIn(ExperimentalCoroutinesApi::class)
class JumpToNextPlayListElementUseCase @Inject constructor(
    private val getEnabledPlayListElementsUseCase: GetEnabledPlayListElementsUseCase,
    private val getActivePlayListElementUseCase: GetActivePlayListElement,
    private val disablePlayListUseCase: DisablePlayListUseCase,
    private val calculatePlayListJumpIndexUseCase: CalculatePlayListJumpIndexUseCase,
    private val applyWallpaperUseCase: ApplyWallpaperUseCase,
    private val playListRepository: PlayListRepository
) {

    operator fun invoke(): Flow<Boolean> = channelFlow {

        if (!playListRepository.isEnabled()) {
            send(false)
            return@channelFlow
        }

        val elements = getEnabledPlayListElementsUseCase().last()
        var currentIndex: Int

        if (elements.isEmpty()) {
            send(false)
            return@channelFlow
        }

        val activeElement = getActivePlayListElementUseCase(elements).last()

        // indexOfFirst yields -1 when the active element's wallpaper id matches no enabled
        // element, and that -1 is then passed on as the current index.
        currentIndex = if (activeElement == null) {
            -1
        } else elements.indexOfFirst { activeElement.wallpaper?.id == it.wallpaper.id }

        if (activeElement == null) {
            disablePlayListUseCase()
            send(false)
            return@channelFlow
        }

        // Step 1 asks for the element after currentIndex; the returned index is used directly to
        // pick from elements.
        val jumpIndex = calculatePlayListJumpIndexUseCase(currentIndex, 1, elements)
        val result = applyWallpaperUseCase(elements[jumpIndex].wallpaper).last()

        if (result is ApplyWallpaperResult.Failure) {
            disablePlayListUseCase()
            send(false)
            return@channelFlow
        }

        send(true)
    }
}
