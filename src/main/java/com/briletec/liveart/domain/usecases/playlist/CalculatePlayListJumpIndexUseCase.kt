/*
 * Steps forward from the applied index by jumpCount places, wrapping around the list, and returns
 * -1 for an empty list.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.playlist.PlayListElement
import javax.inject.Inject

class CalculatePlayListJumpIndexUseCase @Inject constructor() {

    operator fun invoke(
        appliedIndex: Int,
        jumpCount: Int,
        items: List<PlayListElement>,
    ): Int {
        if (items.isEmpty())
            return -1
        val index = appliedIndex.coerceIn(items.indices)
        // Size 3, index 2, jump 4 gives (2 + 1) % 3 = 0.
        return (index + jumpCount % items.size) % items.size
    }
}
