/*
 * A playlist can be enabled only when it holds at least two elements.
 */
package com.briletec.liveart.domain.usecases.playlist

import javax.inject.Inject

class CanPlayListEnableUseCase @Inject constructor() {

    operator fun invoke(playListSize: Int): Boolean {
        return playListSize >= 2
    }
}
