/*
 * Keeps only the play list elements whose enabled flag is set, in their original order. An empty
 * input gives an empty list.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.playlist.PlayListElement
import javax.inject.Inject

class FilterEnabledPlayListElementsUseCase @Inject constructor(
) {

    operator fun invoke(playList: List<PlayListElement>): List<PlayListElement> {
        return playList.filter { it.enabled }
    }
}
