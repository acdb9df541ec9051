/*
 * Deletes a wallpaper from the playlist, first moving on from it if it is the one currently
 * applied, and emits whether the repository reported a deletion. After a successful delete, the
 * playlist is turned off when fewer than two elements remain.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.last

class DeletePlayListElementUseCase @Inject constructor(
    private val getAppliedWallpaperLinkUseCase: GetAppliedWallpaperLinkUseCase,
    private val jumpToNextPlayListElementUseCase: JumpToNextPlayListElementUseCase,
    private val canPlayListEnableUseCase: CanPlayListEnableUseCase,
    private val playListRepository: PlayListRepository,
) {

    operator fun invoke(wallpaperId: Int): Flow<Boolean> = channelFlow {
        val needPlayListJump = getAppliedWallpaperLinkUseCase()?.id == wallpaperId
        if (needPlayListJump)
            // The jump finishes before the delete, so the element being removed is still in the
            // list to step from.
            jumpToNextPlayListElementUseCase().last()
        val deleted = playListRepository.delete(wallpaperId)
        if (deleted) {
            val playListSize = playListRepository.get().size
            if (!canPlayListEnableUseCase(playListSize))
                playListRepository.putEnabled(false)
        }
        send(deleted)
    }
}
