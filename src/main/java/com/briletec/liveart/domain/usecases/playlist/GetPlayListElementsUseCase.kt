/*
 * Emits the stored playlist once per collection, and as a side effect switches the playlist off
 * when its size fails the enable check while it is still enabled; the list itself is emitted
 * unchanged either way.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.playlist.PlayListElement
import com.briletec.liveart.domain.repositories.PlayListRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPlayListElementsUseCase @Inject constructor(
    private val canPlayListEnableUseCase: CanPlayListEnableUseCase,
    private val disablePlayListUseCase: DisablePlayListUseCase,
    private val playListRepository: PlayListRepository
) {

    operator fun invoke(): Flow<List<PlayListElement>> = flow {
        val playList = playListRepository.get()

        if (!canPlayListEnableUseCase(playList.size)) {
            if (playListRepository.isEnabled()) {
                disablePlayListUseCase()
            }
        }

        emit(playList)
    }
}
