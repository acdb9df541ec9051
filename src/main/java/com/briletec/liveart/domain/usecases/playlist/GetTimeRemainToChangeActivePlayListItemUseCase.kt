/*
 * Computes how long until the next playlist change, from the current time, the last apply time and
 * the period.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.playlist.PlayListInfo
import com.briletec.liveart.domain.repositories.TimeRepository
import javax.inject.Inject

class GetTimeRemainToChangeActivePlayListItemUseCase @Inject constructor(
    private val timeRepository: TimeRepository
) {

    operator fun invoke(playListInfo: PlayListInfo): Long {
        val timeNow = timeRepository.currentTimeMillis()
        val timeAfterLastAppliedWallpaper = timeNow - playListInfo.lastAppliedTime
        // Example: with a period of 60000 and 130000 ms since the last apply, 130000 % 60000 =
        // 10000, so 50000 remains.
        return (playListInfo.periodMillis - (timeAfterLastAppliedWallpaper % playListInfo.periodMillis)).coerceAtLeast(0L)
    }

}
