/*
 * Decides whether one more element may be disabled by counting the enabled elements and checking
 * that one fewer would still allow the playlist to be enabled.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.playlist.PlayListElement
import javax.inject.Inject

class CanDisablePlayListElementsUseCase @Inject constructor(
    private val canPlayListEnableUseCase: CanPlayListEnableUseCase,
    private val filterEnabledPlayListElementsUseCase: FilterEnabledPlayListElementsUseCase,
) {

    operator fun invoke(playList: List<PlayListElement>): Boolean {
        val enabledItemsSize = filterEnabledPlayListElementsUseCase(playList).size
        // Three enabled elements leave two, which passes, while two leave one, which fails.
        return canPlayListEnableUseCase(enabledItemsSize - 1)
    }
}
