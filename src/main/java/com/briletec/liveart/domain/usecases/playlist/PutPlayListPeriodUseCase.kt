/*
 * Stores the playlist period by passing it straight to the repository and returning whatever
 * putPlayListPeriod returns.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.repositories.PlayListRepository
import javax.inject.Inject

class PutPlayListPeriodUseCase @Inject constructor(
        private val playListRepository: PlayListRepository
) {

    operator fun invoke(period: Long) = playListRepository.putPlayListPeriod(period)
}
