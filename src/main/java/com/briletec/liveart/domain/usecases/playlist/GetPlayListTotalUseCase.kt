/*
 * Combines the playlist elements, its status and the can-disable check into one model, sent once
 * per collection.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.playlist.PlayListTotalModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.last

class GetPlayListTotalUseCase @Inject constructor(
    private val getPlayListElementsUseCase: GetPlayListElementsUseCase,
    private val getPlayListInfoUseCase: GetPlayListInfoUseCase,
    private val canDisablePlayListElementsUseCase: CanDisablePlayListElementsUseCase
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<PlayListTotalModel> = channelFlow {
        // last() waits for the elements flow to finish, so any disable it triggers is stored
        // before the status is read next; swapping the calls could report a playlist as enabled
        // after it was switched off.
        val playListElements = getPlayListElementsUseCase().last()
        val playListInfo = getPlayListInfoUseCase()
        val canDisableElements = canDisablePlayListElementsUseCase(playListElements)

        send(
            PlayListTotalModel(
                playListElements,
                playListInfo,
                canDisableElements
            )
        )
    }
}
