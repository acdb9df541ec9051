/*
 * Streams the play list with disabled elements removed. Each upstream emission is mapped through
 * the shared filter into a list in the same order.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.playlist.PlayListElement
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetEnabledPlayListElementsUseCase @Inject constructor(
    private val getPlayListElementsUseCase: GetPlayListElementsUseCase,
    private val filterEnabledPlayListElementsUseCase: FilterEnabledPlayListElementsUseCase,
) {

    operator fun invoke(): Flow<List<PlayListElement>> {
        return getPlayListElementsUseCase()
            .map { playList -> filterEnabledPlayListElementsUseCase(playList) }
    }
}
