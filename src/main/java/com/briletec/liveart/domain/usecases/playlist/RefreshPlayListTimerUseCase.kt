/*
 * Restarts the playlist timer by saving the current wall-clock time, in milliseconds, as the
 * repository's last applied time.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.repositories.PlayListRepository
import javax.inject.Inject

class RefreshPlayListTimerUseCase @Inject constructor(
        private val playListRepository: PlayListRepository
) {

    operator fun invoke() =
            playListRepository.putLastAppliedTime(System.currentTimeMillis())

}
