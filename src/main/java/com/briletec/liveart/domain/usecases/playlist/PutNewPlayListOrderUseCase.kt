/*
 * Reorders the stored playlist. It takes the last list emitted by the elements use case, arranges
 * its elements by the given wallpaper ids and stores the result. It then emits that list, or null
 * if the repository rejects it.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.playlist.PlayListElement
import com.briletec.liveart.domain.repositories.PlayListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.last
import javax.inject.Inject

class PutNewPlayListOrderUseCase @Inject constructor(
        private val getPlayListElementsUseCase: GetPlayListElementsUseCase,
        private val playListRepository: PlayListRepository
) {

    operator fun invoke(newOrder: List<Int>): Flow<List<PlayListElement>?> = channelFlow {
        // define actual PlayList
        val playList = getPlayListElementsUseCase().last()
        // change list order
        val newPlayList = mutableListOf<PlayListElement>()
        // The output follows newOrder, not the old list, so ids with no matching element are
        // skipped, elements whose id is absent are dropped, and a repeated id adds the same
        // element twice; e.g. old [1,2,3] with newOrder [3,9,1] gives [3,1].
        newOrder.forEach { orderId ->
            playList.find { orderId == it.wallpaper.id }?.let { newPlayList.add(it) }
        }
        // putting new PlayList
        if (playListRepository.put(newPlayList)) {
            // if successful, returns new PlayList
            send(newPlayList)
        } else {
            // otherwise send null
            send(null)
        }
    }

}
